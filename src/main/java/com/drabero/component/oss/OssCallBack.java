/*
 * Listener for one transfer: a URL or path on success, a code and message on failure, and percent
 * progress.
 */
package com.drabero.component.oss;

public interface OssCallBack {

	void onSuccess(String url) ;

	void onFailuer(int code,String message) ;

	void onProgress(int currentProgress) ;

}
