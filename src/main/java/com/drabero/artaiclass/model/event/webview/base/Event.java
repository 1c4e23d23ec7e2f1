package com.drabero.artaiclass.model.event.webview.base;

import android.content.Context;

import com.drabero.artaiclass.webview.BaseWebActivity;

/**
 * One message from an H5 page: the bridge URL it came in, its type and the page's activity.
 */
public abstract class Event implements IEvent {

    private String mAction;
    private String mUrl;
    private Context mContext;
    private BaseWebActivity mActivity;

    /** The extra array is not used by any event; this runs execute(params). */
    @Override
    public String execute(String params, String[] exM) {
        return execute(params);
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public BaseWebActivity getActivity() {
        return mActivity;
    }

    public void setActivity(BaseWebActivity activity) {
        mActivity = activity;
    }
}
