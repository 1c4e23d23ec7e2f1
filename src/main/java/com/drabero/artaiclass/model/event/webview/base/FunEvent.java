/*
 * Runs the native operation named in a parameter string. execute parses the string into a map,
 * reads its method entry into mMethod, and passes the whole map with the host activity to the
 * operation that WebOperatorFactory returns for that name.
 */
package com.drabero.artaiclass.model.event.webview.base;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.drabero.artaiclass.h5callnative.WebOperatorFactory;
import com.drabero.component.util.CommonUtil;

import java.util.Map;

public class FunEvent extends Event {

    private static final String METHOD = "method";
    private String mMethod;
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public String execute(String params) {
        if (!TextUtils.isEmpty(params)){
            Map<String,String> parMap = CommonUtil.getParameterMap(params);
            // A null map, a missing method key or an empty value ends the call with no dispatch.
            if (parMap != null && parMap.containsKey(METHOD)){
                mMethod = parMap.get(METHOD);
                if (!TextUtils.isEmpty(mMethod)){
                    // Any Throwable from the lookup or the operation is printed and swallowed.
                    try {
                        h5CallNativeFun(parMap);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        // Always null, so the caller gets no result whether or not an operation ran.
        return null;
    }

    /**
     * H5 调用原生对应得方法
     * @param parMap
     * @throws Throwable
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void h5CallNativeFun(Map<String, String> parMap) throws Throwable {
        WebOperatorFactory.getOperataion(mMethod).operation(getActivity(),parMap);
    }
}
