/*
 * Declares an empty class with no fields or methods.
 */
package com.welravel.base.net.bean;

public class BaseEmptyBean {
}
