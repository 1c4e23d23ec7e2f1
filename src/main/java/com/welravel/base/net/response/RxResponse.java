/*
 * Supplies RxJava transformers that turn Retrofit results into app data. Each one first passes
 * upstream errors through CustomExeption.handleException. For string responses it then records the
 * server clock from the Date header, parses the body, and either emits the parsed envelope or
 * fails with an ApiExeption carrying the status and message. Work, including parsing and download
 * file writes, runs on the io scheduler, while results are delivered on the Android main thread.
 * The download transformer streams a ResponseBody into a file at a given offset, reports progress
 * in 100 KB steps, and emits the path only when the byte count adds up.
 */
package com.welravel.base.net.response;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welravel.base.net.bean.BaseEmptyBean;
import com.welravel.base.net.excepiton.ApiExeption;
import com.welravel.base.net.excepiton.CustomExeption;
import com.welravel.base.net.type.Parser;
import com.welravel.base.utils.TimeManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 响应体处理
 */
public class RxResponse {

    /**
     * Local error codes passed to ApiExeption in place of a server status: JSON_PARSE_ERROR when
     * the body is not valid JSON, UNKNOWN_ERROR when parsing fails for any other reason.
     */
    public static final int JSON_PARSE_ERROR = 1000;
    public static final int UNKNOWN_ERROR = 1001;

    // 所有接口的 根转换
    public static <T> ObservableTransformer<T, T> handResponse() {
        // Applies only error mapping and threading and leaves items untouched. subscribeOn(io)
        // runs the upstream request off the main thread, and observeOn(mainThread) hands every
        // item and error to the subscriber on the UI thread.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 转换字符串参数
     */
    public static <E, T> ObservableTransformer<E, IResponse<T>> handleResultObservable(final Class<T> clazz) {
        // The error mapping sits before flatMap, so it only sees failures of the request itself;
        // an ApiExeption raised while parsing reaches the subscriber unchanged. A successful
        // envelope is emitted once and the stream completes, while a status other than 0 becomes
        // an error.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new ResponseFuntionObservable<>(clazz))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as handleResultObservable, except that the data field is parsed as a JSON
     * array of clazz, so the emitted envelope carries a List of T.
     */
    public static <E, T> ObservableTransformer<E, IResponse<List<T>>> handleListResultObservable(final Class<T> clazz) {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new ListResponseFuntionObservable<>(clazz))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses the whole body straight into clazz and makes no status check, so a server-side
     * failure still arrives through onNext for the subscriber to inspect. Only HTTP failures
     * without a body and parse failures become errors.
     */
    public static <E, T> ObservableTransformer<E, T> handleCustomObservable(final Class<T> clazz) {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new CustomResponseFuntionObservable<>(clazz))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 返回Flowable的解析
     */
    public static <T> FlowableTransformer<T, T> handleResulFlowable() {
        // For upstreams that already emit response envelopes: it unwraps the data of a successful
        // envelope and turns a failed one into an ApiExeption.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionFlowable())
                .flatMap(new ResponseFuntionFlowable<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Downloads from the start of the file with no progress listener.
     */
    public static ObservableTransformer<ResponseBody, String> handleDownloadObservable(final String filePath) {
        return handleDownloadObservable(filePath, 0, null);
    }

    /**
     * start is the number of bytes already on disk. The body is written from that offset and
     * fullLength counts those bytes in, so resuming after 3000 bytes with a 7000-byte body gives a
     * full length of 10000. The listener is called on the io thread, not the main thread.
     */
    public static ObservableTransformer<ResponseBody, String> handleDownloadObservable(final String filePath,
                                                                                       final long start,
                                                                                       final DownloadListener listener) {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                        long currentBytes = start;
                        long length = responseBody.contentLength();
                        long fullLength = length + currentBytes;
                        // The free-space check compares only the remaining body length against
                        // free space, not the full file size.
                        if (!isEnoughForDownload(length)) {
                            return Observable.error(new ApiExeption(2001, "存储空间不足"));
                        }
                        // Only reached when space is sufficient, so an empty path fails with code
                        // 2000 after the storage check has run.
                        if (TextUtils.isEmpty(filePath)) {
                            return Observable.error(new ApiExeption(2000, "文件名字为空"));
                        }
                        InputStream inputStream = null;
                        RandomAccessFile randomAccessFile = null;
                        try {
                            File file = new File(filePath);
                            // Missing parent directories are created before the file itself,
                            // because createNewFile needs them to exist.
                            if (!file.exists()){
                                File fileDir=file.getParentFile();
                                if (!fileDir.exists()  || !fileDir.isDirectory()){
                                    fileDir.mkdirs();
                                }
                                file.createNewFile();
                            }
                            // Mode rwd writes file content synchronously to the device on every
                            // write.
                            randomAccessFile = new RandomAccessFile(file,"rwd");
                            long tempLength = 0;
                            // A fresh download preallocates the file to its full size. A resumed
                            // one keeps the existing length and overwrites from the offset onward.
                            if (start==0) {
                                randomAccessFile.setLength(fullLength);
                            }
                            randomAccessFile.seek(start);
                            byte[] buffer = new byte[1024*2];
                            inputStream = responseBody.byteStream();
                            int length2;
                            while (( length2 = inputStream.read(buffer)) != -1) {
                                randomAccessFile.write(buffer,0,length2);
                                currentBytes += length2;
                                // tempLength holds the last reported 100 KB step, so onProgress
                                // fires only when currentBytes crosses into a new step rather than
                                // on every 2 KB read.
                                if (listener!=null){
                                    long showCur = calculateDownloadSize(currentBytes);
                                    if (tempLength<showCur) {
                                        tempLength = showCur;
                                        listener.onProgress(fullLength, currentBytes);
                                    }
                                }
                            }
                            // A final call reports the end count, which the step filter above may
                            // have skipped.
                            if (listener!=null){
                                listener.onProgress(fullLength, currentBytes);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (randomAccessFile != null) {
                                try {
                                    randomAccessFile.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Success means exactly fullLength bytes were counted, offset included.
                        // Any shortfall, such as from an interrupted stream, fails with code 2002.
                        if (fullLength == currentBytes) {
                            return Observable.create(emitter -> {
                                try {
                                    if (filePath != null) {
                                        emitter.onNext(filePath);
                                    }
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                            });
                        } else {
                            return Observable.create(emitter -> {
                                emitter.onError(new ApiExeption(2002, "文件不完整"));
                            });
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 记录服务器时间及与本地时间的差值
    private static synchronized void managerServerTime(long serverTime) {
        // Only a newer server time replaces the stored one, so responses that arrive out of order
        // cannot move the clock backwards. TIME_DISTANCE is local time minus server time: a local
        // clock of 1,000,500 ms against a server time of 1,000,000 ms stores 500. The method is
        // synchronized because responses on io threads may call it together and both fields must
        // change as a pair.
        if (serverTime > TimeManager.serverTime) {
            TimeManager.TIME_DISTANCE = System.currentTimeMillis() - serverTime;
            TimeManager.serverTime = serverTime;
        }
    }


    /**
     * Wraps one envelope in a cold Observable. A null envelope completes without emitting, so the
     * subscriber gets onComplete with no onNext.
     */
    private static <T> Observable<IResponse<T>> createDataObservable(IResponse<T> data) {
        return Observable.create(emitter -> {
            try {
                //数据不为空时发送
                if (data != null) {
                    emitter.onNext(data);
                }
                //结束数据流
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Same as createDataObservable for any type; it is used by the custom parser, where Gson
     * yields null for an empty body.
     */
    private static <T> Observable<T> createCustomDataObservable(T data) {
        return Observable.create(emitter -> {
            try {
                //数据不为空时发送
                if (data != null) {
                    emitter.onNext(data);
                }
                //结束数据流
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Unlike the Observable helpers, null data still emits an item: a one-element list holding a
     * BaseEmptyBean, cast unchecked to T, so downstream always receives exactly one value. BUFFER
     * keeps the item until the subscriber requests it.
     */
    private static <T> Flowable<T> createDataFlowable(T data) {
        return Flowable.create(emitter -> {
            try {
                if (data != null) {
                    emitter.onNext(data);
                } else {
                    List<BaseEmptyBean> base = new ArrayList<>();
                    base.add(new BaseEmptyBean());
                    emitter.onNext((T) base);
                }
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Free space is measured on the external storage root as available blocks times block size;
     * for example, 1000 blocks of 4096 bytes give 4,096,000 bytes. A length equal to the free
     * space still passes.
     */
    public static boolean isEnoughForDownload(long currentLength) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long totalBlocks = stat.getBlockCountLong();
        long l1 = availableBlocks * blockSize;
        return l1 >= currentLength;
    }
    /**
     * 计算下载进度的刻度（每100KB一档）
     * @param cacheSize 已下载的字节数
     */
    private static long calculateDownloadSize(long cacheSize) {
        // Integer division by 102,400 bytes: 250,000 bytes gives 2, and anything under 102,400
        // gives 0, so the first progress report comes after the first full 100 KB.
        return cacheSize/100/1024;
    }

    /**
     * 将response 的code解析出来
     */
    private static class ResponseFuntionFlowable<T extends IResponse<T>> implements Function<IResponse<T>, Flowable<T>> {
        /**
         * Emits the envelope's data when its status is 0, and otherwise fails with the envelope's
         * status and message.
         */
        @Override
        public Flowable<T> apply(IResponse<T> f) {
            if ( f.isSuccess() ) {
                return RxResponse.createDataFlowable(f.getData());
            } else {
                return Flowable.error(new ApiExeption(f.getStatus(), f.getMsg()));
            }
        }
    }

    /**
     * 对返回的字符串数据格式化，如果code是0的话，创建一个Observable数据流
     */
    private static class ListResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<List<T>>>> {
        /**
         * Element type used to parse each item of the data array.
         */
        private Class<T> clazz;

        ListResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<List<T>>> apply(Response<String> response) {
            // The HTTP Date header, when present, feeds the shared server clock before the body is
            // examined, even for responses that later fail.
            Date serverDate = response.headers().getDate("Date");
            if (serverDate != null) {
                managerServerTime(serverDate.getTime());
            }
            String content = response.body();
            // A null body with a raw response means the HTTP call itself failed, so the HTTP code
            // and reason phrase become the error and no parse is attempted.
            if (content == null && response.raw() != null) {
                okhttp3.Response raw = response.raw();
                return Observable.error(new ApiExeption(raw.code(), raw.message()));
            }
            try {
                //首先解析最外层
                IResponse<List<T>> data = Parser.fromJsonArray(content, clazz);
                if (data.isSuccess()) {
                    return RxResponse.createDataObservable(data);
                } else {
                    return Observable.error(new ApiExeption(data.getStatus(), data.getMsg()));
                }
            } catch (JsonSyntaxException e) {
                return Observable.error(new ApiExeption(JSON_PARSE_ERROR, "数据解析出错"));
            } catch (Exception e1) {
                return Observable.error(new ApiExeption(UNKNOWN_ERROR, e1.getMessage()));
            }
        }
    }

    /**
     * 对返回的字符串数据格式化，如果code是0的话，创建一个Observable数据流
     */
    private static class ResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<T>>> {
        /**
         * Target type of the data object inside the envelope.
         */
        private Class<T> clazz;

        ResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        /**
         * Same flow as the list variant, except that data is parsed as a single object through
         * Parser.fromJsonObject.
         */
        @Override
        public ObservableSource<IResponse<T>> apply(Response<String> response) {
            Date serverDate = response.headers().getDate("Date");
            if (serverDate != null) {
                managerServerTime(serverDate.getTime());
            }
            String content = response.body();
            if (content == null && response.raw() != null) {
                okhttp3.Response raw = response.raw();
                return Observable.error(new ApiExeption(raw.code(), raw.message()));
            }
            try {
                //首先解析最外层
                IResponse<T> data = Parser.fromJsonObject(content, clazz);
                if (data.isSuccess()) {
                    return RxResponse.createDataObservable(data);
                } else {
                    return Observable.error(new ApiExeption(data.getStatus(), data.getMsg()));
                }
            } catch (JsonSyntaxException e) {
                return Observable.error(new ApiExeption(JSON_PARSE_ERROR, "数据解析出错"));
            } catch (Exception e1) {
                return Observable.error(new ApiExeption(UNKNOWN_ERROR, e1.getMessage()));
            }

        }
    }

    /**
     * Receives the total expected size and the bytes written so far, both counting the resume
     * offset.
     */
    public interface DownloadListener {
        void onProgress(long fullLength,long currentBytes);
    }

    /**
     * 所有自定义实体类的格式化
     */
    private static class CustomResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<T>> {
        private Class<T> clazz;

        CustomResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<T> apply(Response<String> response) {
            Date serverDate = response.headers().getDate("Date");
            if (serverDate != null) {
                managerServerTime(serverDate.getTime());
            }
            String content = response.body();
            if (content == null && response.raw() != null) {
                okhttp3.Response raw = response.raw();
                return Observable.error(new ApiExeption(raw.code(), raw.message()));
            }

            try {
                T data;
                // A new Gson instance is made for each response, and the body is mapped straight
                // onto clazz with no envelope layer.
                Gson gson = new Gson();
                data = gson.fromJson(content, clazz);
                //这里不对返回码做任何检查，检查等逻辑交给最终的回调类
                return RxResponse.createCustomDataObservable(data);
            } catch (JsonSyntaxException e) {
                return Observable.error(new ApiExeption(JSON_PARSE_ERROR, "数据解析出错"));
            } catch (Exception e1) {
                return Observable.error(new ApiExeption(UNKNOWN_ERROR, e1.getMessage()));
            }
        }
    }

    /**
     * Replaces any upstream error with the result of CustomExeption.handleException and keeps it
     * an error, so subscribers see the mapped exception rather than the raw one.
     */
    private static class ErrorResumeFunctionFlowable<T> implements Function<Throwable, Flowable<T>> {
        @Override
        public Flowable<T> apply(Throwable t) {
            return Flowable.error(CustomExeption.handleException(t));
        }
    }

    /**
     * Observable counterpart of the Flowable mapper. It only ever emits an error, so its declared
     * result type fits every Observable transformer in this class.
     */
    private static class ErrorResumeFunctionObservable<T> implements Function<Throwable, ObservableSource<? extends IResponse<T>>> {
        @Override
        public ObservableSource<? extends IResponse<T>> apply(Throwable t) {
            return Observable.error(CustomExeption.handleException(t));
        }
    }
}
