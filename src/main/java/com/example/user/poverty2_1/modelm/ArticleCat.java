/*
 * Three-level category tree: a top entry holds an id, a name and a ChildCat list, and each
 * ChildCat holds a name and a GrandChildCat list of name, id and duty.
 */
package com.example.user.poverty2_1.modelm;

import java.io.Serializable;
import java.util.List;

public class ArticleCat implements Serializable {

    public String oId;
    public String oName;
    public List<ChildCat> oCate;

    public class ChildCat {

        public List<GrandChildCat> oCate;
        public String name;
    }

    public class GrandChildCat {

        public String oName;
        public String oId;
        public String duty;
    }

}
