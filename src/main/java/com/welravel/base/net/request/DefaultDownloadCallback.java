/*
 * Implements every DownloadCallback method as a no-op, so a caller can subclass it and override
 * only the events it needs.
 */
package com.welravel.base.net.request;

import io.reactivex.disposables.Disposable;

public class DefaultDownloadCallback<T> implements IRequest.DownloadCallback<T> {

    @Override
    public void success(T result) {

    }

    /**
     * The code and the message share the type parameter T. RequestImpl uses it with String.
     */
    @Override
    public void failed(T code, T message) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void start(Disposable disposable) {

    }

    @Override
    public void onProgress(long currentBytes, long contentLength) {

    }
}
