/*
 * Wraps an OSS client built from STS credentials to upload local files under generated object keys
 * and to download objects to disk. Every upload key comes from randomFileName, and a successful
 * upload reports host plus that key as its URL. The blocking uploads and the download run on the
 * caller's thread. The list upload preprocesses each file on an RxJava io thread, then starts one
 * SDK asynchronous put per file from the main thread. All methods share the client, bucket and
 * host that the constructor sets once.
 */
package com.drabero.component.oss;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drabero.component.SDKProvider;
import com.drabero.component.util.ImageUtils;
import com.drabero.component.util.SDCardUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OssService {

    private OSS mOSS;

    private String mBucket;

    private String host;

    /**
     * randomFileName puts .aac keys under ANDROID_AAC and every other key under this prefix.
     */
    private final String ANDROID_IMAGE = "android-images/";

    private final String ANDROID_AAC = "android-aac/";

    public OssService(OssKeys ossKeys) {
        try {
            mBucket = ossKeys.getBucketName();
            host = ("http://" + ossKeys.getRealmName() + "/");

            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossKeys.getAccessKeyId(), ossKeys.getAccessKeySecret(), ossKeys.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000); // 连接超时
			conf.setSocketTimeout(15 * 1000); // socket超时
			conf.setMaxConcurrentRequest(5); // 最大并发请求数
			conf.setMaxErrorRetry(2); // 失败后最大重试次数
			mOSS = new OSSClient(SDKProvider.getSDKContext(), ossKeys.getEndpoint(), credentialProvider, conf);
			OSSLog.enableLog();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

    /**
     * A null type makes randomFileName take the extension from the path.
     */
    public String syncUploadFile( String filePath) {
		return syncUploadFile(null, filePath);
	}

    /**
     * Blocks until the put finishes and returns host + key; an empty path and any client or
     * service failure both return an empty string.
     */
    public String syncUploadFile(String fileType, String filePath) {

        if (TextUtils.isEmpty(filePath)) {
			Log.e("oss", "upload filePath is Null !");
			return "";
		}

		String fileUri = randomFileName(fileType, filePath);

		try {
            PutObjectRequest put = new PutObjectRequest(mBucket, fileUri, filePath);
			mOSS.putObject(put);
			return host + fileUri;
		} catch (ClientException | ServiceException e) {
			e.printStackTrace();
		}
		return "";
	}

	public void syncUploadFile(String filePath, OssCallBack ossCallBack) {
		syncUploadFile(null, filePath, ossCallBack);
	}

	/**
	 * Blocking variant that reports through the callback; an empty path only logs, and the
	 * callback is not called.
	 */
	public void syncUploadFile(String fileType, String filePath, OssCallBack ossCallBack) {
		if (TextUtils.isEmpty(filePath)) {
			Log.e("oss", "upload filePath is Null !");
			return ;
		}

		String fileUri = randomFileName(fileType, filePath);
		try {
            PutObjectRequest put = new PutObjectRequest(mBucket, fileUri, filePath);
			put.setProgressCallback((request, currentSize, totalSize) -> {
				if (ossCallBack != null) {
					// Multiplying before dividing gives a truncated percent, e.g. 512 of 2048
					// bytes gives 25.
					int progress = (int) (100 * currentSize / totalSize);
					ossCallBack.onProgress( progress) ;
				}
			});
			PutObjectResult result = mOSS.putObject(put);
			// Only HTTP 200 counts as success; any other status is passed on as the failure code.
			if (result.getStatusCode() == 200) {
                if (ossCallBack != null) {
                    ossCallBack.onSuccess(host + fileUri);
                }
			} else {
                if (ossCallBack != null) {
                    ossCallBack.onFailuer(result.getStatusCode(), "upload file error");
                }
			}
		} catch (ClientException | ServiceException e) {
            if (ossCallBack != null) {
                // A thrown exception has no HTTP status here, so 999 marks it.
                ossCallBack.onFailuer(999, e.getMessage());
            }
			e.printStackTrace();
		}
	}

	/**
	 * concatMap takes entries one at a time in list order on an io thread, fixing EXIF rotation of
	 * .jpg files in place. Each entry then goes on the main thread to the private asyncUploadFile,
	 * so the shared callback gets one result per file. The Disposable is dropped, so the pipeline
	 * cannot be cancelled.
	 */
	@SuppressLint("CheckResult")
    public void asyncUploadFile(List<OssFileEntity> fileEntityList, final OssCallBack ossCallBack) {
		if (fileEntityList.isEmpty()) {
			Log.e("oss", "upload fileList is Null !");
			return;
		}
		Observable.fromIterable(fileEntityList).concatMap(
                ossFile -> {
                    // The type must equal ".jpg" exactly, so an entry with an empty type or ".JPG"
                    // is uploaded unrotated even when its path ends in .jpg.
                    if (!TextUtils.isEmpty(ossFile.getPath()) && ".jpg".equals(ossFile.getFileType()) && !ImageUtils.isCompressImage(ossFile.getPath())) {
                        int orientation = ImageUtils.getExifOrientation(ossFile.getPath());
                        if (orientation != 0) {
                            // 按拍摄方向旋转图片并覆盖原文件
                            Bitmap bitmap = null;
                            try {
                                File file = new File(ossFile.getPath());
                                if (file.exists() && file.length() > 0) {
                                    bitmap = ImageUtils.rotaingImageView(orientation, BitmapFactory.decodeFile(ossFile.getPath()));
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // The rotated image goes to a sibling rotated_ file first,
                                        // so the original is deleted only once a non-empty
                                        // replacement exists; otherwise the temp file is removed
                                        // and the original is uploaded as it is.
                                        File tmp = new File(file.getParent(), "rotated_" + file.getName());
                                        ImageUtils.createNewFile(tmp.getPath(), bitmap);
                                        if (tmp.exists() && tmp.length() > 0 && file.delete()) {
                                            tmp.renameTo(file);
                                        } else {
                                            tmp.delete();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Rotation errors are swallowed, so the entry is still emitted and
                                // uploaded.
                                e.printStackTrace();
                            } finally {
                                if (bitmap != null) {
                                    // Recycled in finally so the decoded pixels are freed whether
                                    // or not the write succeeded.
                                    bitmap.recycle();
                                }
                            }
                        }
                    }
                    return Observable.just(ossFile);
                }
		).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ossFile -> {
			// Only starts the SDK put and does not wait for it to finish.
			asyncUploadFile(ossFile, ossCallBack);
		}, throwable -> {
            // Reached for errors that escape the mapping function; such an error ends the stream,
            // so later entries are not uploaded.
            Log.e("oss", "asyncUpload file error: " + throwable.getMessage());
			throwable.printStackTrace();
		});
	}

    /**
     * The key is computed before the put starts so that onSuccess can build the URL from it; a
     * null entry only logs.
     */
    private void asyncUploadFile(OssFileEntity fileEntity, final OssCallBack ossCallBack) {
        if (fileEntity == null) {
			Log.e("oss", "upload filePath is Null !");
			return;
		}

        String fileUri = randomFileName(fileEntity.getFileType(), fileEntity.getPath());
        PutObjectRequest put = new PutObjectRequest(mBucket, fileUri, fileEntity.getPath());
		put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback((request, currentSize, totalSize) -> {
			if (ossCallBack != null) {
				int progress = (int) (100 * currentSize / totalSize);
				ossCallBack.onProgress(progress);
            }
        }
        );
		mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
			    if (ossCallBack != null) {
                    ossCallBack.onSuccess(host + fileUri);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException e, ServiceException serviceException) {
                if (ossCallBack != null) {
                    // 本地异常与服务异常可能只有其一
                    int code = serviceException != null ? serviceException.getStatusCode() : 999;
                    String message = (e != null ? e.getMessage() : "") + (serviceException != null ? serviceException.toString() : "");
                    ossCallBack.onFailuer(code, message);
                }
            }
        });
    }

	/**
	 * 获取文件流
	 * @param ossKey          服务器端文件名与后缀, eg: photoName.jpg
	 * @param targetFile 下载文件
	 */
    public void downloadObjectToFile(String ossKey, File targetFile, OssCallBack ossCallBack) {
        // Both streams are declared outside the try so the catch can tell whether the target was
        // opened and finally can close whatever was opened.
        FileOutputStream fos = null;
        InputStream inputStream = null;
        try {
		    // 构造下载文件请求
            GetObjectRequest get = new GetObjectRequest(mBucket, ossKey);
		    // 设置进度回调
            get.setProgressListener((request, currentSize, totalSize) -> {
                if (ossCallBack != null) {
				    int progress = (int) (100 * currentSize / totalSize);
				    ossCallBack.onProgress(progress);
                }
            });

		    // 同步执行下载请求，返回结果
            GetObjectResult getObject = mOSS.getObject(get);
		    // 获取文件输入流
			inputStream = getObject.getObjectContent();
            // If the object is at least as large as the free space SDCardUtils reports, the method
            // returns without any callback; finally still closes the input stream.
            if (getObject.getContentLength() >= SDCardUtils.getInstance().getFreeDisk()){
                return ;
            }

		    // 将文件流写入到设置的路径
            fos = new FileOutputStream(targetFile);
	        byte[] buffer = new byte[4096];
		    int len;
		    while ((len = inputStream.read(buffer, 0, 4096)) != -1) {
                fos.write(buffer, 0, len);
            }
		    // Closing before the success callback means the file is fully written when it is
		    // reported; the closes in finally serve the error and early-return paths.
		    inputStream.close();
            fos.flush();
            fos.close();
            if (ossCallBack != null) {
                ossCallBack.onSuccess(targetFile.getAbsolutePath());
            }
        } catch (ClientException | IOException | ServiceException e) {
            // A non-null fos means the target was opened, so a possibly partial file is deleted;
            // failures before that point leave an existing file untouched.
            if (fos != null) {
                targetFile.delete();
            }
            if (ossCallBack != null) {
                ossCallBack.onFailuer(999, e.getMessage());
            }
            e.printStackTrace();
        } finally {
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
	            }
            }
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
		    }
	    }
	}
    }

    private String randomFileName(String filePath) {
		return randomFileName(null, filePath);
	}

    /**
     * Builds prefix/date/name+type. An empty type becomes the path's text from its last dot, or
     * ".jpg" when there is no dot or the dot is the first character. So /sdcard/rec.aac gives .aac
     * under android-aac/, because the match ignores case, and /sdcard/photo gives .jpg under
     * android-images/.
     */
    private String randomFileName(String fileType, String filePath) {
		if (TextUtils.isEmpty(fileType)) {
			int suffixIndex = filePath.lastIndexOf(".");
			if (suffixIndex > 0) {
				fileType = filePath.substring(suffixIndex);
			} else {
				fileType = ".jpg";
			}
		}

		// A random UUID without dashes gives 32 lowercase hex characters, making each key unique
		// per call.
		String fileName = UUID.randomUUID().toString().replace("-", "").toLowerCase();

        // The date folder follows the device's default time zone, and a new formatter each call
        // means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		if (fileType.equalsIgnoreCase(".AAC")) {
			return ANDROID_AAC + simpleDateFormat.format(new Date()) + "/" + fileName + fileType;
		} else {
			return ANDROID_IMAGE + simpleDateFormat.format(new Date()) + "/" + fileName + fileType;
		}
	}

}
