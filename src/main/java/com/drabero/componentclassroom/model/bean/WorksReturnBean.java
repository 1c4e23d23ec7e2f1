package com.drabero.componentclassroom.model.bean;

import com.welravel.base.net.bean.BaseEmptyBean;

/**
 * A reply whose content the classroom does not read.
 */
public class WorksReturnBean extends BaseEmptyBean {
}
