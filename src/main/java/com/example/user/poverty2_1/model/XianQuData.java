/*
 * Specialises BaseData with a list of XiangZhenData as its type argument.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class XianQuData extends BaseData<List<XiangZhenData>> {

}
