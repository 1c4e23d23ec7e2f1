/*
 * Records microphone audio to an AAC file through one shared instance obtained from getInstance.
 * initMediaRecorder configures a MediaRecorder, makes sure the save directory exists, names the
 * file after the current time and starts recording. stopRecord tears the recorder down and sets it
 * back to null so a later init can start again. filePath and fileName survive stopping, so
 * getAudioPath keeps pointing at the last recording until the next init. showTimeCount formats an
 * elapsed-seconds count and shares no state with the rest.
 */
package com.drabero.component.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述：录音设置
 */
public class MediaRecorderUtil {
      /**
       * Non-null only between a successful initMediaRecorder and stopRecord; initMediaRecorder
       * uses null as its only guard against starting twice.
       */
      private MediaRecorder recorder;
      private File file;
      /**
       * volatile so the double-checked locking in getInstance never hands another thread a partly
       * constructed instance.
       */
      private static volatile MediaRecorderUtil recorderUtil = null;
      private String filePath;
      private String fileName;

      /**
       * AAC格式
       * 采样率 44100，比特率 128000
       */
      private static final int SAMPLING_RATE = 44100;
      private static final int ENCODING_BIT_RATE = 128000;

      private MediaRecorderUtil() {
      }

      /**
       * 提供单例使用
       */
      public static MediaRecorderUtil getInstance() {
            // The unlocked check skips locking once the instance exists; the second check inside
            // the lock stops two threads that both saw null from creating two instances.
            if (recorderUtil == null) {
                  synchronized (MediaRecorderUtil.class) {
                        if (recorderUtil == null) {
                              recorderUtil = new MediaRecorderUtil();
                        }
                  }
            }
            return recorderUtil;
      }

      /**
       * 初始化音频录播机
       */
      public void initMediaRecorder(Context context) {
            // A call while a recorder already exists does nothing, so the current recording
            // continues and no new file is named.
            if (recorder == null) {
                  try {
                        recorder = new MediaRecorder();
                        //音频输入源
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        //设置输出格式
                        recorder.setOutputFormat(MediaRecorder.OutputFormat
                              .AAC_ADTS);
                        //采样频率
                        recorder.setAudioSamplingRate(SAMPLING_RATE);
                        //设置比特率  一般是 64000 96000 128000 192000
                        recorder.setAudioEncodingBitRate(ENCODING_BIT_RATE);
                        //设置声道数量
                        recorder.setAudioChannels(2);

                        // MediaRecorder needs the output file after the output format and before
                        // prepare, so the directory and name are resolved here, mid-configuration.
                        createRecorderFile(context);

                        //以当前时间命名录制文件
                        fileName = getCurrentTime();
                        // The stamp has second resolution, so two recordings started within the
                        // same second get the same name.
                        recorder.setOutputFile(filePath + "/"+fileName+".AAC");
                        //AAC格式,设置音频编码
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder
                              .AAC);
                        //准备、开始
                        recorder.prepare();
                        recorder.start();
                  } catch (IllegalStateException e) {
                        // On failure the half-built recorder is released and set back to null, so
                        // the next initMediaRecorder builds a fresh one.
                        stopRecord();
                        e.printStackTrace();
                  } catch (IOException e) {
                        stopRecord();
                        e.printStackTrace();
                  }
            }
      }

      /**
       * 停止录音,释放资源
       */
      public void stopRecord() {
            try {
                  // If no recorder exists, this first call throws and the outer catch only logs
                  // it.
                  recorder.setOnErrorListener(null);
                  recorder.setOnInfoListener(null);
                  recorder.setPreviewDisplay(null);
                  try {
                        // stop throws a RuntimeException when start never succeeded or nothing was
                        // captured; catching it here lets reset and release still run.
                        recorder.stop();
                  } catch (RuntimeException e) {
                        LoggerUtil.i("Exception", Log.getStackTraceString(e));
                  }
                  recorder.reset();
                  recorder.release();
                  recorder = null;
            }catch (Exception e){
                  LoggerUtil.i("Exception", Log.getStackTraceString(e));
            }
      }


      /**
       * 创建一个录制使用的文件
       *
       */
      public void createRecorderFile(Context context) {
            filePath = FileUtil.getAudioSavePath(context);
            file = new File(filePath);

            if (!file.exists()) {
                  // mkdir creates only the last directory level and its result is not checked.
                  file.mkdir();
            }
      }

      /**
       * 以当前时间命名文件名称
       *
       */
      public   String getCurrentTime(){
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = format.format(new Date(System.currentTimeMillis()));
            return date;
      }

      public String getAudioPath(){
            // Rebuilds the path from the name chosen by the most recent initMediaRecorder call.
            File file2  = new File(filePath,fileName+".AAC");
            return file2.getAbsolutePath();
      }

      public String showTimeCount(long time) {
            // time is in seconds: 3725 gives 01:02:05, 125 gives 02:05 and 45 gives 00:45.
            if (time >= 3600) {
                  return String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
            } else if (time < 3600 && time >= 60) {
                  return String.format("%02d:%02d", time / 60, time % 60);
            } else {
                  return String.format("00:%02d", time % 60);
            }
      }
}
