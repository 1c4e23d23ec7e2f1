package com.drabero.componentclassroom.model.bean;

/**
 * The classroom's name for the app's account reply; it has the same fields.
 */
public class AccountBean extends com.drabero.artaiclass.model.bean.AccountBean {
}
