/*
 * One native action, run against a web activity with named string arguments.
 */
package com.drabero.artaiclass.h5callnative;

import com.drabero.artaiclass.webview.BaseWebActivity;

import java.util.Map;

public interface IOperation {
    void operation( BaseWebActivity baseWebActivity, Map<String, String> args) throws Exception;
}
