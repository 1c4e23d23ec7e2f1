/*
 * Opens the native page named in a parameter string. execute parses the string into a map, stores
 * its page entry in mPage, and passes the map with the host activity to the operation that
 * WebOperatorFactory returns for that name.
 */
package com.drabero.artaiclass.model.event.webview;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.drabero.artaiclass.h5callnative.WebOperatorFactory;
import com.drabero.artaiclass.model.event.webview.base.Event;
import com.drabero.component.util.CommonUtil;

import java.util.Map;

public class OpenNativePageEvent extends Event {
    private static final String PAGE = "page";
    private String mPage;
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public String execute(String params) {
        if (!TextUtils.isEmpty(params)){
            Map<String,String> parMap = CommonUtil.getParameterMap(params);
            // With a null map, no page key or an empty page value, nothing is dispatched.
            if (parMap != null && parMap.containsKey(PAGE)){
                mPage = parMap.get(PAGE);
                if (!TextUtils.isEmpty(mPage)){
                    // Any Throwable from the lookup or the operation is printed, not rethrown.
                    try {
                        h5CallNativeFun(parMap);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        // Returns null in every case, whether or not a page was opened.
        return null;
    }

    /**
     * 跳转到相应的页面
     * @param parMap
     * @throws Throwable
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void h5CallNativeFun(Map<String, String> parMap) throws Throwable {
        WebOperatorFactory.getOperataion(mPage).operation(getActivity(),parMap);
    }
}
