package com.drabero.artaiclass.model.bean;

/**
 * The profile as stored by u/v1/user/updateProfile: the same fields as the request it answers.
 */
public class UpdateProfileResponeBean extends UpdateProfileRequestBean {
}
