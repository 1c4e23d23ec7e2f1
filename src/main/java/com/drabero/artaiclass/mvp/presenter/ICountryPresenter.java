/*
 * Single request for the country and region list, given a Context.
 */
package com.drabero.artaiclass.mvp.presenter;

import android.content.Context;

/**
 * 国家地区
 */
public interface ICountryPresenter {
    void request(Context context);
}
