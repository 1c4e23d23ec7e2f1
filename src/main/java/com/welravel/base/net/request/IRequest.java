package com.welravel.base.net.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/***
 * 请求方法具体实现方式
 */
public interface IRequest {


    /***
     * <pre>
     * 对方法做出一层包装，使用RxJava对回包数据进行解析
     * ( 错误码将统一进行解析，success()直接返回解析后的data )
     * </pre>
     *
     * @param url    相对URL
     * @param clazz  Bean类
     * @param back   回调接口
     * @param <T>
     * @return Disposable
     */
    <T> Disposable get(@NonNull String url, @NonNull Class<T> clazz, @Nullable CallBack<T> back);
    <T> Disposable get(@NonNull String url, @NonNull Map<String, String> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back);
    <T> Disposable post(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back);
    /***
     * post方式发送
     * @param url
     * @param params
     * @param clazz  列表结构bean
     * @param back
     * @param <T>
     * @return
     */
    <T> Disposable postForList(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<List<T>> back);
    <T> Disposable postForCustomBean(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack back);
    <T> Disposable postJson(@NonNull String url, @NonNull String json, @NonNull Class<T> clazz, @Nullable CallBack<T> back);
    <T> Disposable postJson(@NonNull String url, @NonNull Map<String, Object> json, @NonNull Class<T> clazz, @Nullable CallBack<T> back);
    /**
     * Downloads from byte 0, the same as the overload with downloadPosition 0.
     */
    Disposable downloadFile(@NonNull String url, @NonNull String filePath, @Nullable DownloadCallback<String> callback);
    /**
     * downloadPosition is the byte offset to resume from. RequestImpl sends it as an HTTP Range
     * header.
     */
    Disposable downloadFile(@NonNull String url, @NonNull String filePath, long downloadPosition, @Nullable DownloadCallback<String> callback);
    /**
     * In RequestImpl, complete() follows both a successful stream and a failure, so it is the one
     * place to release per-request state. Passing a null callback still runs the request.
     */
    interface  CallBack<E> {

        /***
         * 请求成功后回调方法
         * @param result 解析后结果数据
         */
        void success(E result);


        /***
         * 请求失败后回调此方法
         * @param code 错误码
         * @param e    错误信息
         */
        void failed(String code, String e);


        /***
         * 请求结束后回调此方法
         */
        void complete();

        /***
         * 请求开始后回调此方法<p>
         * 可通过 disposable 中断请求
         * @use
         * <code>
         *     <pre>
         *         //RxJava 回调断开示例
         *         @Override
         *        public void start(Disposable disposable) {
         *            if (!disposable.isDisposed()) disposable.dispose();
         *        }
         *     </pre>
         * </code>
         */
        void start(Disposable disposable);
    }
    /**
     * failed() takes T for both arguments, so with DownloadCallback<String> the code arrives as a
     * string. It is empty when the error is not an ApiExeption. onProgress gives bytes received so
     * far and the total length.
     */
    interface  DownloadCallback<T>{

        /***
         * 请求成功后回调方法
         * @param result 成功  String 的文件路径
         */
        void success(T result);


        /***
         * 请求失败后回调此方法
         * @param code   异常code
         * @param e      错误信息
         */
        void failed(T code, T e);


        /***
         * 请求结束后回调此方法
         */
        void complete();

        /***
         * 请求开始后回调此方法<p>
         * 可通过 disposable 中断请求
         * @use
         * <code>
         *     <pre>
         *         //RxJava 回调断开示例
         *         @Override
         *        public void start(Disposable disposable) {
         *            if (!disposable.isDisposed()) disposable.dispose();
         *        }
         *     </pre>
         * </code>
         */
        void start(Disposable disposable);

        /***
         * 下载进度回调
         * @param currentBytes
         * @param contentLength
         */
        void onProgress(long currentBytes, long contentLength);
    }
}
