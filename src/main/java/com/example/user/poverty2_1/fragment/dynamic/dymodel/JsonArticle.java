/*
 * Reply holder pairing an int code with a list of Article; neither has an initialiser, so info
 * stays null until it is filled.
 */
package com.example.user.poverty2_1.fragment.dynamic.dymodel;

import com.example.user.poverty2_1.modelm.Article;

import java.util.List;

public class JsonArticle {

    public int code;

    public List<Article> info;
}
