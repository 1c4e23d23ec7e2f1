/*
 * Part of the backend stand-in (see BackendServer): the files it generates. Solid-colour
 * placeholder PNGs, silent WAV sounds, a one-image Lottie animation, QR code PNGs, and the course
 * package zip with content.json and the placeholder media it names.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {

    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.png$");
    private static final Pattern FILE = Pattern.compile("[\\w/]+\\.(png|wav|json)");

    private Media() {
    }

    /** A placeholder for a file name: a PNG (size from a "_WxH" suffix, else 64x64, colour from the
     * name), a silent WAV or, for an app package, an empty zip; null for any other name. */
    static byte[] placeholder(String name, String[] palette) {
        if (name.endsWith(".wav")) {
            return wav(500);
        }
        if (name.endsWith(".apk")) {
            return Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22);
        }
        if (!name.endsWith(".png")) {
            return null;
        }
        Matcher m = SIZE.matcher(name);
        boolean sized = m.find();
        int w = sized ? Math.max(1, Math.min(1024, Integer.parseInt(m.group(1)))) : 64;
        int h = sized ? Math.max(1, Math.min(1024, Integer.parseInt(m.group(2)))) : 64;
        int rgb = Integer.parseInt(palette[Math.floorMod(name.hashCode(), palette.length)].substring(1), 16);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, rgb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A QR code of the text as a PNG. */
    static byte[] qr(String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256, hints);
        int w = m.getWidth(), h = m.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                px[y * w + x] = m.get(x, y) ? 0 : 0xFFFFFF;
            }
        }
        return png(w, h, px);
    }

    /** Silence: 8 kHz, 8-bit mono PCM. */
    static byte[] wav(int millis) {
        int n = 8 * millis;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    /** A Lottie animation of one image, images/img_0.png beside the JSON, shown for one second. */
    static byte[] lottie() {
        String s = "{\"v\":\"5.5.2\",\"fr\":25,\"ip\":0,\"op\":25,\"w\":64,\"h\":64,\"nm\":\"star\",\"ddd\":0,"
                + "\"assets\":[{\"id\":\"image_0\",\"w\":64,\"h\":64,\"u\":\"images/\",\"p\":\"img_0.png\",\"e\":0}],"
                + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":2,\"nm\":\"star\",\"refId\":\"image_0\",\"sr\":1,\"ks\":{"
                + "\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[32,32,0]},"
                + "\"a\":{\"a\":0,\"k\":[32,32,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"ip\":0,\"op\":25,\"st\":0,\"bm\":0}],"
                + "\"markers\":[]}";
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** The course package: folder "name/" with content.json and every file it names. */
    static byte[] coursePackage(String name, JsonObject content, String[] palette) throws IOException {
        String json = new Gson().toJson(content);
        TreeSet<String> files = new TreeSet<>();
        collect(content, files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            put(zip, name + "/", null);
            put(zip, name + "/content.json", json.getBytes(StandardCharsets.UTF_8));
            for (String f : files) {
                if (f.endsWith("data.json")) {
                    put(zip, name + "/" + f, lottie());
                    f = f.replace("data.json", "images/img_0.png");
                }
                put(zip, name + "/" + f, placeholder(f, palette));
            }
        }
        return bytes.toByteArray();
    }

    private static void collect(JsonElement e, TreeSet<String> files) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), files));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collect(x, files));
        } else if (e.isJsonPrimitive() && FILE.matcher(e.getAsString()).matches()) {
            files.add(e.getAsString());
        }
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        if (data != null) {
            zip.write(data);
        }
        zip.closeEntry();
    }
}
