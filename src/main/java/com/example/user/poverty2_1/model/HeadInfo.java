/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.user.poverty2_1.model;

public class HeadInfo {

}
