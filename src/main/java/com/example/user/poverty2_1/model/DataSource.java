/*
 * Wraps a list of Table entries in its info field.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class DataSource {

    public List<Table> info;

}
