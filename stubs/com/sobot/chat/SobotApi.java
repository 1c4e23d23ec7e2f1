// Stand-in for the Sobot customer-service SDK's SobotApi (com.sobot.chat): the chat is an outside service, so startSobotChat opens a plain stand-in screen (SobotChatActivity).
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public class SobotApi {

    static boolean sShowTitle = true;
    static String sTitle = "";
    static boolean sShowAvatar;

    /**
     * @param title       the title text; empty keeps the screen's own
     * @param isShowTitle whether the chat screen shows a title at all
     */
    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String title, boolean isShowTitle) {
        sTitle = title;
        sShowTitle = isShowTitle;
    }

    /**
     * @param isShowAvatar whether the chat screen shows the user's avatar
     */
    public static void setChatAvatarDisplayMode(Context context, SobotChatAvatarDisplayMode mode, String avatar, boolean isShowAvatar) {
        sShowAvatar = isShowAvatar;
    }

    public static void startSobotChat(Context context, Information information) {
        Intent intent = new Intent(context, SobotChatActivity.class).putExtra(SobotChatActivity.EXTRA_INFORMATION, information);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
