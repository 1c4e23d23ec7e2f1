/*
 * Colors the crop screen's title bar and status bar with the app color and its title text dark
 * grey, and turns on the library's status-bar font color switch. MyPictureSelector passes one of
 * these to each crop it launches.
 */
package com.drabero.artaiclass.picturelib;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabero.artaiclass.R;

public class PictureCropParameterStyle extends com.luck.picture.libs.style.PictureCropParameterStyle {


    public PictureCropParameterStyle(Context context) {
        cropTitleBarBackgroundColor = ContextCompat.getColor(context, R.color.public_app_color);
        cropStatusBarColorPrimaryDark = ContextCompat.getColor(context, R.color.public_app_color);
        cropTitleColor = ContextCompat.getColor(context, R.color.public_c_222222);
        isChangeStatusBarFontColor = true;
    }
}
