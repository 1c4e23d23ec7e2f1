package com.drabero.componentclassroom.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;


import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.util.FileUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.google.gson.JsonObject;


import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;

import server.BackendServer;

/** What the classroom job tests share: the detail of a lesson, its package on the device, and a look at views. */
final class Classroom {

    private Classroom() {
    }

    /** Starts the backend stand-in on the app's port, which other test runs on this machine may hold for a while. */
    static void backend() throws Exception {
        long end = System.currentTimeMillis() + 900_000;
        while (true) {
            try {
                BackendServer.start(AppHost.BACKEND_PORT);
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Opens a lesson's detail as My courses does, and waits until it has loaded. */
    static CourseDetailActivity detail(AppHost host, String courseId) {
        CourseDetailActivity detail = (CourseDetailActivity) host.start(new Intent(AppHost.app(), CourseDetailActivity.class)
                .putExtra("courseId", courseId).putExtra("type", "体验课 第1课").putExtra("date", "今天"));
        assertTrue("the detail loads", AppHost.waitFor(() -> shown(detail, R.id.rl_download_bg) || shown(detail, R.id.ll_content), 30_000));
        return detail;
    }

    /** The detail with its package downloaded and unzipped by the download button; the device can play its media. */
    static CourseDetailActivity downloaded(AppHost host, String courseId) {
        CourseDetailActivity detail = detail(host, courseId);
        detail.findViewById(R.id.iv_download).performClick();
        assertTrue("the package downloads and unzips", until(host, () -> shown(detail, R.id.ll_content), 60_000));
        AppHost.media(new File(FileUtil.getCourseSavePath(AppHost.app())));
        return detail;
    }

    /** Runs the device until the condition holds. */
    static boolean until(AppHost host, java.util.function.BooleanSupplier condition, long millis) {
        return AppHost.waitFor(() -> {
            host.step();
            return condition.getAsBoolean();
        }, millis);
    }

    static boolean shown(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** A value a view keeps to itself, such as the stars a rating bar draws. */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device has an app that takes what is shared (the share sheet's target). */
    static void shareTarget() {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.chat";
        app.activityInfo.name = "com.example.chat.ShareActivity";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
    }

    /** The stand-in's course detail for the student, as the app would get it. */
    static JsonObject course(String studentId, String courseId) {
        return AppHost.call("ts/v1/teaching/student/course/getCourseDetail", "studentId=" + studentId + "&courseId=" + courseId)
                .getAsJsonObject("data");
    }
}
