// Stand-in for the Sobot SDK's repackaged zxing BarcodeFormat (com.sobot.chat.widget.zxing); encoding hands on to com.google.zxing:core.
package com.sobot.chat.widget.zxing;

public enum BarcodeFormat {
    QR_CODE
}
