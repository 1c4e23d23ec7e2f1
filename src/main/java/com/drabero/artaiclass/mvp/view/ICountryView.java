/*
 * Single callback handing the view the country list items on success.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.CountryBean;

import java.util.List;

/**
 * 国家地区
 */
public interface ICountryView {
    void requestSuccess(List<CountryBean.PayloadBean.ListBean> data);
}
