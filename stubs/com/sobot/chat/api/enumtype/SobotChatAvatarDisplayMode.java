// Stand-in for the Sobot SDK's api.enumtype.SobotChatAvatarDisplayMode (com.sobot.chat): which avatar the chat screen shows.
package com.sobot.chat.api.enumtype;

public enum SobotChatAvatarDisplayMode {
    /** The user's own avatar (Information.setFace). */
    Default
}
