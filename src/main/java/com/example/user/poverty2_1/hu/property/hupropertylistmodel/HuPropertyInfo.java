/*
 * Bundles one HuPropertyConfig with lists of HuPropertyMap, HuPropertyChart and HuPropertyList
 * entries; the config and all three lists are created at construction, and the lists start empty.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

import java.util.ArrayList;
import java.util.List;

public class HuPropertyInfo {
    public HuPropertyConfig config = new HuPropertyConfig();
    public List<HuPropertyMap> map = new ArrayList<>();
    public List<HuPropertyChart> chart = new ArrayList<>();
    public List<HuPropertyList> list = new ArrayList<>();
}
