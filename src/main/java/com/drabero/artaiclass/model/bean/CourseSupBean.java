/*
 * Empty type with no fields or methods.
 */
package com.drabero.artaiclass.model.bean;

public class CourseSupBean {
}
