/*
 * Lets the picture selector load each image through Glide, which binds the load to the given
 * context and draws the url's result straight into the view.
 */
package com.drabero.artaiclass.picturelib;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.libs.engine.ImageEngine;

/**
 * The picture selector's image loading, done by Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The single instance holds no state, so every caller shares it.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
