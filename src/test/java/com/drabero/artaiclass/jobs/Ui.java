package com.drabero.artaiclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.constants.Constans;

/** What the job tests do on screen as a user: find rows, read text, switch tabs, pull for more. */
final class Ui {

    private Ui() {
    }

    static boolean rows(RecyclerView list, int count) {
        return AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 20_000);
    }

    /** Taps a tab of the main screen's bottom bar. */
    static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottombarlayout)).getChildAt(index).performClick();
        AppHost.idle(100);
    }

    /** Pulls the list up at its end, as a finger asking for the next page. */
    static void pullUp(ViewGroup refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle(200);
        long now = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    /** The page that the activity opened last, which must be the web view. */
    static String openedUrl(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("com.drabero.artaiclass.webview.WebViewActivity", intent.getComponent().getClassName());
        return intent.getStringExtra(Constans.URl);
    }

    /** The class of the activity that the activity asked to start last, or null. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
