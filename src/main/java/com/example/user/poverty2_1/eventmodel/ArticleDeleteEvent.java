/*
 * Event object carrying one article deletion string in a public field.
 */
package com.example.user.poverty2_1.eventmodel;

public class ArticleDeleteEvent {
    public String articleDelete = "";

    public ArticleDeleteEvent(String articleDelete){
        this.articleDelete = articleDelete;
    }

}
