// Stand-in for the Sobot SDK's api.enumtype.SobotChatTitleDisplayMode (com.sobot.chat): what the chat screen's title shows.
package com.sobot.chat.api.enumtype;

public enum SobotChatTitleDisplayMode {
    /** The chat screen's own title. */
    Default
}
