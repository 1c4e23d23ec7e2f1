/*
 * Renders a string as a black-and-white QR code bitmap sized to an ImageView's current width and
 * height. QRCodeWriter encodes the text as UTF-8 into a BitMatrix, set modules become opaque black
 * pixels and clear ones opaque white. Null or empty text and encoding failures return null.
 */
package com.drabero.component.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sobot.chat.widget.zxing.BarcodeFormat;
import com.sobot.chat.widget.zxing.EncodeHintType;
import com.sobot.chat.widget.zxing.WriterException;
import com.sobot.chat.widget.zxing.common.BitMatrix;
import com.sobot.chat.widget.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class StringToCode {
    /**
     * create Bitmap of QR
     *
     * @param msg content to encode
     * @param img view whose size is used for the bitmap
     * @return free to recycling
     */
    public static Bitmap createQRImage(String msg, ImageView img) {
        Bitmap bitmapQR = null;

        try {
            // The size is read before the text check, so img must be non-null.
            int width = img.getWidth();
            int height = img.getHeight();

            //判断内容合法性
            if (msg == null || "".equals(msg) || msg.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            //字符转码格式设置
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(msg,
                    BarcodeFormat.QR_CODE, width, height, hst);

            //生成二维码矩阵信息
            int[] pixels = new int[width * height];
            //开始利用二维码数据创建Bitmap图片，分别设为黑白两色
            for (int y = 0; y < height; y++) {
                // Rows are stored one after another, so with width 200 the point x 5, y 2 lands at
                // index 405.
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                    else
                        pixels[y * width + x] = 0xffffffff;
                }
            }

            bitmapQR = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // Stride equals width because the array holds whole rows with no padding.
            bitmapQR.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        return bitmapQR;
    }
}
