// Stand-in for the Sobot SDK's repackaged zxing WriterException (com.sobot.chat.widget.zxing): the text could not be encoded.
package com.sobot.chat.widget.zxing;

public class WriterException extends Exception {
    public WriterException(Throwable cause) {
        super(cause);
    }
}
