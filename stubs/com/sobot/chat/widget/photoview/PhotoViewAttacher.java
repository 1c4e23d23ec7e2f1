// Stand-in for the Sobot SDK's photoview PhotoViewAttacher (com.sobot.chat.widget.photoview): holds the photo tap listener type.
package com.sobot.chat.widget.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * @param x where the photo was tapped, as a share of its shown width (0 to 1)
         * @param y the same for its height
         */
        void onPhotoTap(View view, float x, float y);
    }
}
