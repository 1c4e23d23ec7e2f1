// Stand-in for UMeng Share's media.UMWeb (com.umeng.socialize): a web page to share, as its title, description and link.
package com.umeng.socialize.media;

import android.content.Intent;
import android.text.TextUtils;

public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The preview a target app may show. Not used: the system share sheet takes the text only. */
    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /** Puts the page into a share intent as text: the description, then the link. */
    public void putInto(Intent send) {
        send.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, mTitle)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(mDescription) ? mUrl : mDescription + "\n" + mUrl);
    }
}
