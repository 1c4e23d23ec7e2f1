/*
 * Declares the download presenter calls for fetching an STS token, downloading, stopping, checking
 * success, reading the course name and unzipping.
 */
package com.drabero.componentclassroom.mvp.presenter;

import android.content.Context;

public interface IDownloadPresenter {

    void downLoad();

    void getStsPrivateToken(Context context, String filePath);

    String getCourseName();

    void stopDownload();

    boolean getDownloadSuccess();

    void unZipFile(String string);
}
