package com.drabero.artaiclass.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$room;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Android plays on a device, for the JVM under Robolectric: it starts the
 * activities that the app asks for (a singleTask activity that runs already gets the intent through
 * onNewIntent), lets the main looper run in real time while background threads and the backend
 * stand-in answer, answers permission requests as a user who allows them, and draws screens to PNG.
 */
public final class AppHost {

    public static final int BACKEND_PORT = 18090;

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    /** Activities covered by another one, stopped as Android stops them. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private boolean grantPermissions = true;
    private ShadowActivity.PermissionsRequest answered;
    private static long lastTurn;

    static {
        // ARouter finds the route tables that arouter-compiler generates by scanning the APK's dex
        // files, which the JVM has not: the host hands them in, with ARouter's own services, and
        // then lets ARouter finish its start as it does once it has found them.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$room());
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device: it has an Android id (64 random bits in hex, as Android makes one), its storage has
     * the free space of this machine's disk, and its media player opens what exists.
     */
    public AppHost() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
        int blocks = (int) Math.min(Integer.MAX_VALUE, new File(".").getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats("/", blocks, blocks, blocks);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            long length = length(source(source));
            return length < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) length, 0);
        });
        // ButterKnife lets taps through again by a message to the main looper, and Robolectric drops
        // pending messages between tests: a tap at the end of one test would block the next test's taps.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The manifest's launcher intent, as the home screen sends it. */
    public static Intent launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(launch, 0);
        return launch.setClassName(info.activityInfo.packageName, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5_000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The text of the TextView with the id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Runs the main looper for the given wall time, so that timers and replies from other threads come in. */
    public static void idle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper until the condition holds, at most timeoutMillis; returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            turn();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(10);
        }
        turn();
        return condition.getAsBoolean();
    }

    /** Runs the main looper with its clock moved on by the wall time since the last turn, so timers and animations run in real time. */
    private static void turn() {
        long now = System.currentTimeMillis();
        long passed = Math.max(0, Math.min(100, now - lastTurn));
        lastTurn = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed));
    }

    /**
     * The device's decoders know the media files under dir for MediaMetadataRetriever: their
     * length, and a plain first frame (getFrameAtTime() asks for the frame at 1 µs).
     */
    public static void media(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                media(file);
            } else {
                String path = file.getAbsolutePath();
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length(path)));
                ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
            }
        }
    }

    private static String source(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Milliseconds that a source plays: a WAV file as its header says, a URL or other file 1 s; -1 for a missing file. */
    private static long length(String source) {
        if (source.contains("://")) {
            return 1000;
        }
        File file = new File(source);
        if (!file.isFile()) {
            return -1;
        }
        try (RandomAccessFile wav = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[44];
            if (!source.toLowerCase().endsWith(".wav") || wav.read(header) < 44) {
                return 1000;
            }
            long byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8 | (header[30] & 0xff) << 16 | (long) (header[31] & 0xff) << 24;
            return byteRate == 0 ? 1000 : (file.length() - 44) * 1000 / byteRate;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /** Starts an activity as Android would for this intent, and brings it to the front. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            for (ActivityController<? extends Activity> controller : running) {
                Activity activity = controller.get();
                if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && activity.getClass().getName().equals(info.name)
                        && !activity.isFinishing()) {
                    for (ActivityController<? extends Activity> above : new ArrayList<>(running.subList(running.indexOf(controller) + 1, running.size()))) {
                        above.get().finish();
                    }
                    close();
                    controller.newIntent(intent);
                    controller.resume();
                    onTop(activity);
                    return activity;
                }
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> below = running.isEmpty() ? null : running.get(running.size() - 1);
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            running.add(controller);
            if (below != null) {
                below.stop();
                stopped.add(below);
            }
            onTop(controller.get());
            return controller.get();
        } catch (Exception e) {
            throw new IllegalStateException("can't start " + intent, e);
        }
    }

    /** The activity in front. */
    public Activity top() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    /** The names of the activities shown so far, in order. */
    public List<String> shown() {
        return shown;
    }

    public void denyPermissions() {
        grantPermissions = false;
    }

    /**
     * One turn of the device: runs the main looper, answers a pending permission request, starts
     * the activity the app asked for, and closes finished ones. Returns true when something changed.
     */
    public boolean step() {
        turn();
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                if (grantPermissions) {
                    shadowOf(app()).grantPermissions(request.requestedPermissions);
                } else {
                    java.util.Arrays.fill(results, -1);
                }
                // the answer comes back as the result of the system's permission screen
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                shadowOf(top).receiveResult(app().getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions),
                        Activity.RESULT_OK, answer);
                changed = true;
            }
        }
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(app().getPackageName())) {
            start(next);
            changed = true;
        }
        return close() || changed;
    }

    /** Runs the device until nothing changes for quietMillis (at most maxMillis). */
    public Activity settle(long quietMillis, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
            sleep(10);
        }
        return top();
    }

    /** Runs the device until the front activity is of the given type; returns it, or null after timeoutMillis. */
    public <T extends Activity> T until(Class<T> type, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            step();
            if (type.isInstance(top())) {
                return type.cast(top());
            }
            sleep(10);
        }
        return null;
    }

    /** Runs the device until a dialog holding the view shows, at most timeoutMillis, and returns it. */
    public Dialog dialog(int viewId, long timeoutMillis) {
        waitFor(() -> {
            step();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
        }, timeoutMillis);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.findViewById(viewId) == null) {
            throw new AssertionError("no dialog with " + app().getResources().getResourceEntryName(viewId));
        }
        return dialog;
    }

    /** Ends every activity of the app, as leaving it does, so that none of them hears the next test's events. */
    public void finishAll() {
        for (ActivityController<? extends Activity> controller : running) {
            controller.get().finish();
        }
        close();
    }

    /** Destroys the activities that finished, and resumes the one that comes back to the front. */
    private boolean close() {
        boolean closed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
            if (controller.get().isFinishing()) {
                boolean wasTop = controller == running.get(running.size() - 1);
                if (stopped.remove(controller)) {
                    controller.destroy();
                } else {
                    controller.pause().stop().destroy();
                }
                running.remove(controller);
                closed = true;
                if (wasTop && !running.isEmpty()) {
                    Activity back = top();
                    shadowOf(back).receiveResult(controller.getIntent(), shadowOf(controller.get()).getResultCode(),
                            shadowOf(controller.get()).getResultIntent());
                    ActivityController<? extends Activity> below = running.get(running.size() - 1);
                    if (stopped.remove(below)) {
                        below.restart();
                    }
                    below.resume();
                    onTop(back);
                }
            }
        }
        return closed;
    }

    private void onTop(Activity activity) {
        String name = activity.getClass().getName();
        if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(name)) {
            shown.add(name);
        }
    }

    /** Draws the activity's window, with a dialog that shows over it, into a PNG file. */
    public static File screenshot(Activity activity, File file) {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Logs a user in against the backend stand-in as the login screen does (a code by SMS, then
     * the login with it) and keeps the login through UserManager, as LoginPresenter does on success.
     */
    public static LoginBean login(String phone) {
        JsonObject sent = call("m/v1/sms/sendCode", "mobile=" + phone);
        String code = sent.getAsJsonObject("data").get("code").getAsString();
        JsonObject reply = call("u/v1/user/login", "mobile=" + phone + "&code=" + code + "&channel=3");
        LoginBean bean = new Gson().fromJson(reply.get("data"), LoginBean.class);
        UserManager.getInstance().setUserEntity(bean);
        return bean;
    }

    /** A form POST to the backend stand-in; returns its envelope. */
    public static JsonObject call(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + BACKEND_PORT + "/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
