/*
 * A stateless singleton that turns an APK path into a view intent typed as an Android package
 * archive and starts it; how the file is exposed as a URI depends on the running Android version.
 */
package com.drabero.artaiclass.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class UpgradeUtils {

    private static final UpgradeUtils INSTANCE = new UpgradeUtils();

    private UpgradeUtils() {
    }

    public static UpgradeUtils getInstance() {
        return INSTANCE;
    }

    /** From Android 7 on the file is shared through the app's FileProvider ("<package>.fileprovider"). */
    public void installAPK(Context context, String apkFilePath) {
        File apk = new File(apkFilePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority has to match a FileProvider declared in the manifest, and
            // getUriForFile throws IllegalArgumentException for a file outside that provider's
            // configured paths.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Without this grant the installer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
