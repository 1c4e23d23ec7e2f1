// Stand-in for PictureSelector's engine.ImageEngine (com.luck.picture.libs): how the picker loads the images it shows.
package com.luck.picture.libs.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * Loads the image at url (a file path or URI string) into imageView.
     */
    void loadImage(Context context, String url, ImageView imageView);
}
