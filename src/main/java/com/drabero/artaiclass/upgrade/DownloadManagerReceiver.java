/*
 * Waits for the system download with a given id to finish, toasts when it succeeded, and remembers
 * its local URI so the file can be deleted once a package is installed.
 */
package com.drabero.artaiclass.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.util.SDCardUtils;

public class DownloadManagerReceiver extends BroadcastReceiver {
    /**
     * Id returned by DownloadManager.enqueue; completion broadcasts for other downloads are
     * ignored.
     */
    private long mId;
    /**
     * Set from the download's row whenever its completion is seen, whatever its status; a
     * package-added broadcast before that deletes nothing.
     */
    private String apkPath;

    public DownloadManagerReceiver(long id) {
        mId = id;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
           DownloadManager  mDm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
               //获取当前下载的值
               long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
               //如果下载的ID等于之前下载ID,则说明下载完成
               if (downloadId == mId) {
                   DownloadManager.Query query = new DownloadManager.Query();
                   query.setFilterById(mId);
                   // Filtering by id yields at most this download's row; moveToFirst is false if
                   // it no longer exists.
                   Cursor cursor =mDm.query(query);
                   //下载成功则提示安装
                   if (cursor.moveToFirst()) {
                       apkPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                       int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                       if (status == DownloadManager.STATUS_SUCCESSFUL){
                           MyToast.getInstance().showLongToast(context,"升级包下载完成，请点击通知栏安装！");
                       }
                   }
                   cursor.close();
               }
           } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)){
           if (!TextUtils.isEmpty(apkPath)){
               SDCardUtils.getInstance().deleteFile(apkPath);
           }
        }
    }
}
