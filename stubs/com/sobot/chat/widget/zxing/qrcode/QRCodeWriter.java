// Stand-in for the Sobot SDK's repackaged zxing qrcode.QRCodeWriter (com.sobot.chat.widget.zxing): hands on to com.google.zxing's QRCodeWriter.
package com.sobot.chat.widget.zxing.qrcode;

import com.sobot.chat.widget.zxing.BarcodeFormat;
import com.sobot.chat.widget.zxing.EncodeHintType;
import com.sobot.chat.widget.zxing.WriterException;
import com.sobot.chat.widget.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> hint : hints.entrySet()) {
                zxingHints.put(com.google.zxing.EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        try {
            return new BitMatrix(new com.google.zxing.qrcode.QRCodeWriter().encode(contents,
                    com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, zxingHints));
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
    }
}
