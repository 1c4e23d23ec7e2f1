// Stand-in for UMeng Share's media.UMImage (com.umeng.socialize): an image to share, from a resource, a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UMImage {

    private final Context mContext;
    private final int mResId;
    private final String mUrl;
    private final Bitmap mBitmap;

    public UMImage(Context context, int resId) {
        this(context, resId, null, null);
    }

    public UMImage(Context context, String url) {
        this(context, 0, url, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, 0, null, bitmap);
    }

    private UMImage(Context context, int resId, String url, Bitmap bitmap) {
        mContext = context;
        mResId = resId;
        mUrl = url;
        mBitmap = bitmap;
    }

    /** The preview a target app may show. Not used: the system share sheet takes the image itself. */
    public void setThumb(UMImage thumb) {
    }

    /**
     * Puts this image into a share intent: a URL is shared as its link; a resource or bitmap is
     * saved as a PNG under the app's cache and handed over through its FileProvider
     * (authority: package name + ".fileprovider", path cache/share/).
     */
    public void putInto(Intent send) throws IOException {
        if (mUrl != null) {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, mUrl);
            return;
        }
        Bitmap bitmap = mBitmap != null ? mBitmap : drawResource();
        File file = new File(mContext.getCacheDir(), "share/share.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("The image could not be saved for sharing");
            }
        }
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        send.setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private Bitmap drawResource() throws IOException {
        Drawable drawable = ContextCompat.getDrawable(mContext, mResId);
        if (drawable == null) {
            throw new IOException("No image resource " + mResId);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
