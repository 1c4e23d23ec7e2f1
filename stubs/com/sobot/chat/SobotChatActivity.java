// Stand-in for the Sobot SDK's chat screen (com.sobot.chat): the customer-service chat is an outside service; this plain screen, built in code, shows who opened it.
package com.sobot.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.api.model.Information;

/**
 * Unlike the SDK's chat screen, which connects to the customer service and shows the conversation,
 * this stub only lays out the title, the avatar when enabled and the user name; app_key and
 * partnerid are never read.
 */
public class SobotChatActivity extends Activity {

    static final String EXTRA_INFORMATION = "sobot.information";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information information = (Information) getIntent().getSerializableExtra(EXTRA_INFORMATION);
        if (information == null) {
            information = new Information();
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        if (SobotApi.sShowTitle) {
            TextView title = new TextView(this);
            title.setText(TextUtils.isEmpty(SobotApi.sTitle) ? getTitle() : SobotApi.sTitle);
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            root.addView(title);
        }
        if (SobotApi.sShowAvatar && !TextUtils.isEmpty(information.getFace())) {
            ImageView avatar = new ImageView(this);
            int size = padding * 4;
            root.addView(avatar, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(information.getFace()).into(avatar);
        }
        TextView name = new TextView(this);
        name.setText(information.getUser_name());
        name.setTextSize(16);
        name.setTextColor(Color.DKGRAY);
        name.setPadding(0, padding, 0, 0);
        root.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
