/*
 * Empty Serializable type with no fields or methods.
 */
package com.example.user.poverty2_1.entity;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
}
