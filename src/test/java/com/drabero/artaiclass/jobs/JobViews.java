package com.drabero.artaiclass.jobs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the user reads and taps on a screen, for the job tests. */
final class JobViews {

    private JobViews() {
    }

    /** The first view under root, depth first, of the given type whose text is the given one (any text when null). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, and lets the main looper run, as ButterKnife's listeners take one tap a turn. */
    static void tap(View view) {
        view.performClick();
        AppHost.idle(20);
    }

    /** The window of the last dialog shown that still shows and holds such a view (see find), or null. */
    static View dialog(Class<? extends View> type, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View window = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && find(window, type, text) != null) {
                return window;
            }
        }
        return null;
    }

    /** The text of the toast shown last: a plain one, or the app's centred one with an icon. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.libs_toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
