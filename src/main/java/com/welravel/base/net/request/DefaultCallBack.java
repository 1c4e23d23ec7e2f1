package com.welravel.base.net.request;

import io.reactivex.disposables.Disposable;

/***
 * 默认回调 - 用于单独覆盖某个方法
 * <br/>
 * params: T 支持自定义 Bean
 *         List<T>  支持 List bean
 * <br/>
 * @see IRequest#postForCustomBean(String, java.util.Map, Class, IRequest.CallBack)
 */
public class DefaultCallBack<T> implements IRequest.CallBack<T> {

    /**
     * Every method is empty, so a subclass overrides only the callbacks it needs.
     */
    @Override
    public void success(T result) {

    }

    @Override
    public void failed(String code, String message) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void start(Disposable disposable) {

    }
}
