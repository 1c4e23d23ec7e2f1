/*
 * Drives the child's profile form end to end with real bitmap drawing. A logged-in user opens the
 * form from the Mine tab and fills in nickname, sex, birth date and painting base. The avatar is
 * picked through the album picker and cropper. After the save, the test checks the backend's user
 * detail, the bytes served for the avatar, the Mine tab's text, the GreenDao cache and
 * UserManager. Network results arrive asynchronously, so each check after a save or a tap polls
 * with a timeout.
 */
package com.drabero.artaiclass.jobs;

import static com.drabero.artaiclass.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.model.bean.UserDetailBean;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.google.gson.JsonObject;
import com.luck.picture.libs.PictureSelectorActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import server.BackendServer;

/**
 * The child's profile from the Mine tab, with an avatar picked from the album, cropped and
 * uploaded to the stand-in's object store before updateProfile.
 */
@RunWith(AndroidJUnit4.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        // The backend is started before each test so that calls made while activities start have
        // somewhere to go, and stopped after it so the port is free for the next test.
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void profileWithANewAvatarIsStoredAndShownOnTheMineTab() throws Exception {
        LoginBean login = AppHost.login("13700000017");
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Position 4 selects the Mine tab. The settle lets its fragment come up before
        // findFragmentByTag(...).getView() is read, which could otherwise give no view.
        main.checkFragmentByPosition(4);
        host.settle(500, 10_000);
        // This view is kept and read again at the end, after the form has closed, to check the
        // name and age that the tab shows.
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_MINE).getView();
        JobViews.tap(mine.findViewById(R.id.iv_avatar));
        ModifyUserInfoActivity form = host.until(ModifyUserInfoActivity.class, 5_000);
        assertNotNull(form);
        assertEquals("宝贝资料", text(form.getWindow().getDecorView(), R.id.toolbar_title));

        ((EditText) form.findViewById(R.id.baby_nickname)).setText("小雨");
        // Saving with only a nickname set must be refused with a toast, before the sex is chosen.
        JobViews.tap(form.findViewById(R.id.btn_save));
        assertEquals("请选择宝贝性别", JobViews.toast());
        JobViews.tap(form.findViewById(R.id.ll_radio_girl));
        JobViews.tap(form.findViewById(R.id.baby_birth));
        View picker = JobViews.dialog(DatePicker.class, null);
        // updateDate sets 20 May 2016 on the picker directly. The confirm TextView is then found
        // by its text, and the form shows the date with a zero-padded month.
        JobViews.find(picker, DatePicker.class, null).updateDate(2016, Calendar.MAY, 20);
        JobViews.find(picker, TextView.class, "完成").performClick();
        assertEquals("2016年05月20日", ((TextView) form.findViewById(R.id.baby_birth)).getText().toString());

        JobViews.tap(form.findViewById(R.id.iv_avatar));
        // The avatar tap shows its chooser dialog asynchronously, so host.step runs inside the
        // wait. The non-short-circuit | makes step run on every poll, even when the dialog is
        // already there.
        assertTrue(AppHost.waitFor(() -> host.step() | JobViews.dialog(TextView.class, "从相册选择") != null, 5_000));
        JobViews.dialog(TextView.class, "从相册选择").findViewById(R.id.open_album).performClick();
        PictureSelectorActivity selector = host.until(PictureSelectorActivity.class, 5_000);
        // The picker asked the system for content with ACTION_GET_CONTENT. The test answers that
        // exact request as a gallery would, with a file URI for the generated PNG, which moves the
        // flow on to the cropper.
        shadowOf(selector).receiveResult(gallery(selector), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(drawing())));
        CropImageActivity crop = host.until(CropImageActivity.class, 5_000);
        // Confirming the crop must return to the same picker instance. Confirming there hands the
        // cropped file back to the form.
        JobViews.find(crop.getWindow().getDecorView(), TextView.class, crop.getString(android.R.string.ok)).performClick();
        assertEquals(selector, host.until(PictureSelectorActivity.class, 5_000));
        JobViews.find(selector.getWindow().getDecorView(), TextView.class, selector.getString(android.R.string.ok)).performClick();
        assertEquals(form, host.until(ModifyUserInfoActivity.class, 5_000));
        JobViews.tap(form.findViewById(R.id.btn_save));
        // At this point the avatar, sex and date are set, so the painting base is the one field
        // still missing.
        assertEquals("a new user's painting base is empty, not chosen", "请选择宝贝绘画基础", JobViews.toast());

        JobViews.tap(form.findViewById(R.id.ll_less_one_year));
        JobViews.tap(form.findViewById(R.id.btn_save));
        // With every field set, the save finishes the form and returns to main. The 20 second
        // limit leaves room for the avatar upload and the profile update.
        assertEquals(main, host.until(MainActivity.class, 20_000));

        // The stored profile is read straight from the backend, so these checks do not depend on
        // what the app has cached.
        JsonObject detail = AppHost.call("u/v1/user/getUserDetail", "userId=" + login.getId()).getAsJsonObject("data");
        assertEquals("小雨", detail.get("username").getAsString());
        assertEquals("GIRL", detail.get("sex").getAsString());
        assertEquals(form.getString(R.string.less_than_year), detail.get("basePainting").getAsString());
        Calendar born = Calendar.getInstance();
        // birthday comes back as a string of seconds, hence the multiplication by 1000. Only the
        // day of month is compared.
        born.setTimeInMillis(Long.parseLong(detail.get("birthday").getAsString()) * 1000);
        assertEquals(20, born.get(Calendar.DAY_OF_MONTH));
        String head = detail.get("head").getAsString();
        // The avatar URL must point at the local backend's public image path.
        assertTrue(head, head.startsWith("http://127.0.0.1:" + AppHost.BACKEND_PORT + "/artaiclass-pub/android-images/"));
        try (InputStream in = new URL(head).openStream()) {
            // 0xFF 0xD8 open every JPEG, while the picked file was a PNG. Matching them shows that
            // the cropper's output was uploaded, not the original file.
            assertEquals("the upload is the cropped JPEG", 0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        TextView name = mine.findViewById(R.id.tv_user_name);
        TextView age = mine.findViewById(R.id.tv_age);
        // The Mine tab refreshes by itself after the form closes, so the name and the
        // backend-reported age are polled for. The age text is the failure message.
        assertTrue(age.getText().toString(), AppHost.waitFor(
                () -> "小雨".contentEquals(name.getText()) && detail.get("age").getAsString().contentEquals(age.getText()), 10_000));
        assertTrue(AppHost.waitFor(() -> {
            // The cache must hold exactly one user row, carrying the new name and the same head
            // URL, not a second copy.
            List<UserDetailBean> cached = GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().loadAll();
            return cached.size() == 1 && "小雨".equals(cached.get(0).getUsername()) && head.equals(cached.get(0).getHead());
        }, 5_000));
        assertEquals(head, UserManager.getInstance().getUserEntity().getHead());
    }

    /** The gallery request that the picker made. */
    private static Intent gallery(Activity selector) {
        Intent asked = null;
        // Drains every activity-for-result that the picker started and keeps the last
        // ACTION_GET_CONTENT one, so the returned intent matches what receiveResult expects.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(selector).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                asked = next.intent;
            }
        }
        assertNotNull(asked);
        return asked;
    }

    /** A picture in the gallery. */
    private static File drawing() throws Exception {
        // A 320×240 bitmap filled with a single colour is saved as PNG. The later JPEG check
        // relies on the picked file being a PNG.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(250, 170, 40));
        // Written to the app's cache dir so the app can open it through the file URI handed back
        // as the gallery result.
        File file = new File(AppHost.app().getCacheDir(), "drawing.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
