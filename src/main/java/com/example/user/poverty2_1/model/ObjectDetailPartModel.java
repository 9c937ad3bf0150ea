/*
 * Tagged entry whose Type enum selects between Text and Image; type starts null, while the strings
 * start empty and imgs starts as an empty raw List.
 */
package com.example.user.poverty2_1.model;

import java.util.ArrayList;
import java.util.List;

public class ObjectDetailPartModel {

    public static final int Column = 3; // 三列的数据

    public enum Type {
        Text,
        Image,
    }

    public Type type;
    public String strKey = ""; // key
    public String strValue = ""; // Text时的Value；Image时的url
    public List imgs = new ArrayList();
}
