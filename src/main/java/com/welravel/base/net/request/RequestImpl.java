/*
 * Implements IRequest as a lazily created singleton. Each call builds a Retrofit request from
 * RxNet's service, runs the result through an RxResponse transformer that parses it into the
 * caller's class, and subscribes at once, returning the Disposable. Every subscribed request
 * drives the callback in one order: first start with the Disposable, then success for each parsed
 * item, then complete. On an error, failed runs instead, followed by complete. ApiExeption errors
 * report their numeric code as a string, and other errors report an empty code and the throwable's
 * message. A null callback silences all of these calls while the request still runs.
 */
package com.welravel.base.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.base.net.RxNet;
import com.welravel.base.net.excepiton.ApiExeption;
import com.welravel.base.net.response.IResponse;
import com.welravel.base.net.response.RxResponse;
import com.welravel.base.net.type.Parser;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * <pre>
 * 基于RxJava的IRequest实现
 * 此类主要作用，是给IRequest 接口自定义回调方法后的实现
 * </pre>
 */
@Deprecated
public class RequestImpl implements IRequest {

    /**
     * volatile ensures the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile RequestImpl mInstance = null;

    private RequestImpl() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null. The second
     * check stops two threads that both saw null from creating two instances.
     */
    public static RequestImpl getInstance() {
        if (mInstance == null) {
            synchronized (RequestImpl.class) {
                if (mInstance == null) {
                    mInstance = new RequestImpl();
                }
            }
        }
        return mInstance;
    }



    /**
     * 设置解析数据基类
     * @see IResponse
     * @param clazz
     */
    public void init(@NonNull Class<? extends IResponse> clazz) {
        // Passes the IResponse subclass to Parser through a static call. Nothing is stored in this
        // singleton.
        Parser.setDataStructureClass(clazz);
    }

    @Override
    public <T> Disposable get(@NonNull String url, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        // An empty map adds no query parameters.
        return get(url, new HashMap<>(), clazz, back);
    }

    @Override
    public <T> Disposable get(@NonNull String url, @NonNull Map<String, String> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {

        // subscribe runs right here, so the request starts as soon as this method is called rather
        // than when the caller uses the Disposable.
        return RxNet.getReqeustService()
                .get(url, params)
                .compose(RxResponse.handleResultObservable(clazz))

                .subscribe(response -> {
                            // response is the parsed wrapper, and only its data part reaches the
                            // caller.
                            if (back !=null) back.success(response.getData());
                        }, e    -> {
                            if (e instanceof ApiExeption) {
                                if (back != null) {
                                    // Reports getMessage(), whereas post and postForCustomBean
                                    // report getDisplayMessage() for the same case.
                                    back.failed(String.valueOf(((ApiExeption) e).getCode()), e.getMessage());
                                    back.complete();
                                }
                            } else{
                                if (back != null) {
                                    // Errors that are not ApiExeption get an empty string as the
                                    // code.
                                    back.failed("", e.getMessage());
                                    back.complete();
                                }
                            }
                        }, () -> {
                            // RxJava runs only one of the error and completion handlers, so
                            // complete() is reached once per request either way.
                            if (back != null) back.complete();
                           }, disposable -> {
                // start receives the Disposable before any other callback, so the caller can
                // cancel the request.
                if (back!=null) back.start(disposable);
            });

    }

    @Override
    public <T> Disposable post(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        return RxNet.getReqeustService()
                .post(url, params)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(response -> {
                    if (back !=null) back.success(response.getData());
                }, e    -> {
                    if (e instanceof ApiExeption) {
                        if (back != null) {
                            // The message comes from getDisplayMessage(), which is never null.
                            back.failed(String.valueOf(((ApiExeption) e).getCode()), ((ApiExeption) e).getDisplayMessage());
                            back.complete();
                        }
                    } else{
                        if (back != null) {
                            back.failed("", e.getMessage());
                            back.complete();
                        }
                    }
                }, () -> {
                    if (back != null) back.complete();
                }, disposable -> {
                    if (back!=null) back.start(disposable);
                });
    }

    @Override
    public <T> Disposable postForList(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<List<T>> back) {
        return RxNet.getReqeustService()
        .post(url, params)
        .compose(RxResponse.handleListResultObservable((clazz)))
        .subscribe(response -> {
        // handleListResultObservable parses the data part as a list of clazz items, and that list
        // is passed on.
        if (back !=null) back.success(response.getData());
                        }, e    -> {
                            if (e instanceof ApiExeption) {
                                if (back != null) {
                                    back.failed(String.valueOf(((ApiExeption) e).getCode()), e.getMessage());
                                    back.complete();
                                }
                            } else{
                                if (back != null) {
                                    back.failed("", e.getMessage());
                                    back.complete();
                                }
                            }
                        }, () -> {
                            if (back != null) back.complete();
                        }, disposable -> {
                            if (back!=null) back.start(disposable);
                        });
    }

    @Override
    public <T> Disposable postForCustomBean(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack back) {
        return RxNet.getReqeustService()
                .post(url, params)
                .compose(RxResponse.handleCustomObservable(clazz))
                .subscribe(data -> {
                    if (back != null) {
                        try {
                            // The raw CallBack receives whatever handleCustomObservable emits, not
                            // a getData() value. An exception thrown inside the caller's success()
                            // is caught and turned into failed(null, message) instead of reaching
                            // the error handler. complete() still depends on the stream
                            // completing.
                            back.success(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            back.failed(null, e.getMessage());
                        }
                    }
                }, e -> {
                    if (e instanceof ApiExeption) {
                        if (back != null) {
                            back.failed(String.valueOf(((ApiExeption) e).getCode()), ((ApiExeption) e).getDisplayMessage());
                            back.complete();
                        }
                    } else{
                        if (back != null) {
                            back.failed("", e.getMessage());
                            back.complete();
                        }
                    }
                }, () -> {
                    if (back != null) back.complete();
                }, disposable -> {
                    if (back!=null) back.start(disposable);
                });
    }

    @Override
    public <T> Disposable postJson(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        // Stays null if building the JSON fails, and then postJson(String) rejects the call as
        // empty.
        String jsonString = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Each entry becomes one top-level property. For example, {a=1, b=x} gives
            // {"a":1,"b":"x"}, with keys in some order. An empty map gives {}, which is not empty
            // and is still sent.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postJson(url, jsonString, clazz, back);
    }

    @Override
    public <T> Disposable postJson(@NonNull String url, @NonNull String json, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        // Null or empty JSON is rejected before any request is made: failed and complete run
        // synchronously, and start is never called.
        if (TextUtils.isEmpty(json)) {
            if (back != null) {
                back.failed("", "数据转换异常，请求失败");
                back.complete();
            }
            // Callers get null instead of a Disposable here, so they must check it before
            // disposing.
            return null;
        }

        // The explicit charset makes OkHttp encode the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return RxNet.getReqeustService()
                .postJson(url, body)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(response -> {
                    if (back !=null) back.success(response.getData());
                }, e    -> {
                    if (e instanceof ApiExeption) {
                        if (back != null) {
                            back.failed(String.valueOf(((ApiExeption) e).getCode()), e.getMessage());
                            back.complete();
                        }
                    } else{
                        if (back != null) {
                            back.failed("", e.getMessage());
                            back.complete();
                        }
                    }
                }, () -> {
                    if (back != null) back.complete();
                }, disposable -> {
                    if (back!=null) back.start(disposable);
                });

    }

    @Override
    public Disposable downloadFile(@NonNull String url, @NonNull String filePath, @Nullable DownloadCallback<String> callback) {
        // Position 0 downloads from the first byte.
        return downloadFile(url, filePath, 0, callback);
    }

    @Override
    public Disposable downloadFile(@NonNull String url, @NonNull String filePath, long downloadPosition, @Nullable DownloadCallback<String> callback) {
        // Builds an open-ended byte range. For example, position 1024 gives bytes=1024-, which
        // asks for everything from byte 1024 to the end.
        String range = "bytes=" + downloadPosition + "-";
        return RxNet.getReqeustService()
                .downloadFile(range,url)
                .compose(RxResponse.handleDownloadObservable(filePath, downloadPosition, (progress, total) -> {
                    // Progress values are passed on unchanged from the download transformer, which
                    // also receives filePath and the start position.
                    if (callback != null) callback.onProgress(progress, total);
                }))
                .subscribe(data -> {
                    if (callback != null) callback.success(data);
                }, e -> {
                    if (e instanceof ApiExeption) {
                        if (callback != null) {
                            // The code is converted to a string to fit failed(T, T) with T being
                            // String.
                            callback.failed(String.valueOf(((ApiExeption) e).getCode()), e.getMessage());
                            callback.complete();
                        }
                    } else{
                        if (callback != null) {
                            callback.failed("", e.getMessage());
                            callback.complete();
                        }
                    }
                }, () -> {
                    if (callback != null) callback.complete();
                }, disposable -> {
                    if (callback != null) callback.start(disposable);
                });

    }

}
