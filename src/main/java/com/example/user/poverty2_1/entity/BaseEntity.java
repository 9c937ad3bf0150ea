/*
 * Empty Serializable base class, so every subclass inherits serializability.
 */
package com.example.user.poverty2_1.entity;

import java.io.Serializable;

/**
 * 自定义超类，存放基础的属性和方法，其他类继承它
 *
 */
public class BaseEntity implements Serializable {

	public BaseEntity() {
	}
}
