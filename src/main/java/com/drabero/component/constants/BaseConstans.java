/*
 * Holds the storage key for the login token, also declared in Constans.
 */
package com.drabero.component.constants;

public class BaseConstans {
    /**
     * Token存储键
     */
    public static final String MMKV_TOKEN_KEY = "TOKEN_KEY";
}
