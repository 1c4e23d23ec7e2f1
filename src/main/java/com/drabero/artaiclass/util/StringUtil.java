package com.drabero.artaiclass.util;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.drabero.artaiclass.webview.Router;

/**
 * Text helpers for the login, splash and share screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The number grouped 3-4-4 with single spaces, e.g. "138 1234 5678"; spaces already in the
     * input are dropped first. Empty for empty input.
     */
    public static String formatPhone(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder(digits);
        if (sb.length() > 7) {
            sb.insert(7, ' ');
        }
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }
        return sb.toString();
    }

    /** The share link with grouponId and sendId added as query parameters when not empty. */
    public static String resetWebUrl(String link, String grouponId, String sendId) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }
        Uri.Builder builder = Uri.parse(link).buildUpon();
        if (!TextUtils.isEmpty(grouponId)) {
            builder.appendQueryParameter("grouponId", grouponId);
        }
        if (!TextUtils.isEmpty(sendId)) {
            builder.appendQueryParameter("sendId", sendId);
        }
        return builder.build().toString();
    }

    /**
     * The text with every occurrence of each key drawn in color and opening the key's URL in
     * the web view when tapped.
     */
    public static CharSequence setLinkStyle(Context context, String text, int color, ArrayMap<String, String> keywordPath) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < keywordPath.size(); i++) {
            String keyword = keywordPath.keyAt(i);
            String url = keywordPath.valueAt(i);
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            for (int start = text.indexOf(keyword); start >= 0; start = text.indexOf(keyword, start + keyword.length())) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Router.getInstance().handleWebUrl(context, url);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
