/*
 * Pairs a string code with a list of HelpPeopleModel entries in info.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class HelpPeopleJson {

    public String code;
    public List<HelpPeopleModel> info;
}
