package com.drabero.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules the course download, the player, the H5 bridge and the date displays rest on, called
 * the way the presenters and screens call them.
 */
@RunWith(AndroidJUnit4.class)
public class CourseFileRulesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static class Progress implements SDCardUtils.IProgress {
        final List<Integer> percents = new ArrayList<>();
        String error;
        boolean done;

        @Override
        public void onProgress(int percent) {
            percents.add(percent);
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onDone() {
            done = true;
        }
    }

    /** A downloaded course zip unpacks into its folder, which then counts as on disk and parses. */
    @Test
    public void courseZipUnpacksAndItsScriptParses() throws IOException {
        String savePath = FileUtil.getCourseSavePath(context);
        String zipName = CommonUtil.getCourseName("https://bucket.example/courses/c42.zip");
        assertEquals("c42.zip", zipName);
        assertEquals("", CommonUtil.isClassNeedDownload(context, zipName));

        byte[] audio = new byte[50000];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(savePath + zipName))) {
            zip.putNextEntry(new ZipEntry("c42/"));
            zip.putNextEntry(new ZipEntry("c42/content.json"));
            zip.write("{\"videoCall\":\"call.mp4\",\"steps\":[{\"scene\":\"retry\",\"tag\":\"t1\",\"retry_count\":2}]}"
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("c42/media/voice/a.mp3"));
            zip.write(audio);
        }
        assertTrue(CommonUtil.isFileExit(savePath, zipName));

        Progress progress = new Progress();
        SDCardUtils.getInstance().unZip(savePath + zipName, savePath, progress);

        assertTrue(progress.done);
        assertNull(progress.error);
        assertEquals(100, (int) progress.percents.get(progress.percents.size() - 1));
        for (int i = 1; i < progress.percents.size(); i++) {
            assertTrue(progress.percents.get(i) > progress.percents.get(i - 1));
        }
        assertEquals(audio.length, new File(savePath + "c42/media/voice/a.mp3").length());

        String coursePath = CommonUtil.isClassNeedDownload(context, zipName);
        assertEquals(savePath + "c42" + File.separator, coursePath);
        CoursePlayStepBean bean = new Gson().fromJson(JsonUtil.getJson(coursePath + "content.json"), CoursePlayStepBean.class);
        assertEquals("call.mp4", bean.getVideoCall());
        assertEquals("retry", bean.getSteps().get(0).getScene());
        assertEquals(2, bean.getSteps().get(0).getRetry_count());

        SDCardUtils.getInstance().deleteDirectory(savePath + "c42");
        assertEquals("", CommonUtil.isClassNeedDownload(context, zipName));
        assertNull(JsonUtil.getJson(coursePath + "content.json"));
    }

    /** A broken zip reports an error and no completion, and leaves no course folder behind. */
    @Test
    public void corruptZipReportsErrorOnly() throws IOException {
        String savePath = FileUtil.getCourseResourcePath(context);
        try (FileOutputStream out = new FileOutputStream(savePath + "bad.zip")) {
            out.write("PK\u0003\u0004 this is not a zip".getBytes(StandardCharsets.ISO_8859_1));
        }
        Progress progress = new Progress();
        SDCardUtils.getInstance().unZip(savePath + "bad.zip", savePath, progress);

        assertFalse(progress.done);
        assertTrue(progress.error != null && !progress.error.isEmpty());
        assertFalse(CommonUtil.isFileFolderExit(savePath, "bad.zip"));
    }

    @Test
    public void datesFormatInTheDeviceTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Date date = new Date(1500000000123L);
            assertEquals("2017/07/14/ 10:40", DateUtil.getFormatDateTime(date, "yyyy/MM/dd/ HH:mm"));
            assertEquals("07-14 10:40", DateUtil.getFormatDateTime(date, "MM-dd HH:mm"));
            assertEquals(20170714, Integer.parseInt(DateUtil.getFormatDateTime(date, "yyyyMMdd")));
            assertEquals("2017年07月14日", DateUtil.getFormatDateTime(date, "yyyy年MM月dd日"));

            String today = DateUtil.getFormatDateTime(new Date(), "yyyyMMdd");
            String sixYearsAgo = DateUtil.getFormatDateTime(DateUtil.getSixYearAgo(), "yyyyMMdd");
            assertEquals(Integer.parseInt(today.substring(0, 4)) - 6, Integer.parseInt(sixYearsAgo.substring(0, 4)));
            assertEquals(today.substring(4, 6), sixYearsAgo.substring(4, 6));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** The bridge reads type and method, and decodes the json value itself. */
    @Test
    public void bridgeUrlParameters() {
        String json = "{\"id\":\"88\",\"radio\":\"1\"}";
        Map<String, String> map = CommonUtil.getParameterMap(
                "artaiclass://h5?type=fun&method=otherpay&json=" + Uri.encode(json) + "&empty");
        assertEquals("fun", map.get("type"));
        assertEquals("otherpay", map.get("method"));
        assertEquals(json, Uri.decode(map.get("json")));
        assertEquals("", map.get("empty"));
        assertNull(CommonUtil.getParameterMap("artaiclass://h5"));
    }
}
