// Stand-in for the Sobot SDK's repackaged zxing EncodeHintType (com.sobot.chat.widget.zxing); encoding hands on to com.google.zxing:core.
package com.sobot.chat.widget.zxing;

public enum EncodeHintType {
    /** The character set of the encoded text, e.g. "utf-8". */
    CHARACTER_SET
}
