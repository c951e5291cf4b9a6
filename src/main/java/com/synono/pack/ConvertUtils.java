/*
 * Static helpers that convert between hex, binary-digit strings, byte and char arrays, streams,
 * strings, bitmaps, drawables, views and display units, and that format sizes and durations. Most
 * methods return null on null or empty input instead of throwing. The stream helpers build on each
 * other: streamToBytes reads through readToOutputStream, which always closes its input. The
 * OutputStream helpers cast to ByteArrayOutputStream. The image helpers chain as well:
 * drawableToBytes draws through drawableToBitmap and then bitmapToBytes.
 */
package com.synono.pack;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * <pre>
 *     name   : Utils：转换相关
 * </pre>
 */
public final class ConvertUtils {

    /**
     * Every instantiation attempt fails, so the class can only be used through its static members.
     */
    public ConvertUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Uppercase digits indexed by nibble value, from 0 to 15; bytesToHex reads them.
     */
    public static final char[] HEX_CHARS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * hex字符转int
     *
     * @param hexChar hex
     * @return hex对应的int
     */
    public static int hexCharToInt(final char hexChar) {
        // Accepts only '0' to '9' and uppercase 'A' to 'F'; for example 'C' gives 12. Lowercase
        // letters throw, which is why hexStringToBytes uppercases its input first.
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        } else if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * hex转byteArr
     * <p>例如，十六进制字符串为"00BCEF"，</p>
     * <p>则返回字节数组为[0, (byte) 0xBC, (byte) 0xEF]</p>
     * <p>若传入null，则返回null</p>
     *
     * @param hexStr hex字符串
     * @return 字节数组
     */
    public static byte[] hexStringToBytes(String hexStr) {
        // Whitespace-only strings count as blank here and also return null.
        if (isBlank(hexStr)) return null;
        // Odd-length input gets a prefix so that the pairing loop below never reads past the end.
        hexStr = hexStr.length() % 2 != 0 ? StringDecoder.decode(new byte[]{},
                new byte[]{}) + hexStr : hexStr;
        char[] hexChars = hexStr.toUpperCase().toCharArray();
        byte[] ret = new byte[hexChars.length >> 1];
        for (int i = 0, len = hexChars.length; i < len; i += 2) {
            // Each pair becomes one byte, high nibble first; for example "BC" gives 11 << 4 | 12 =
            // 188, which is stored as (byte) 0xBC = -68.
            ret[i >> 1] =
                    (byte) (hexCharToInt(hexChars[i]) << 4 | hexCharToInt(hexChars[i + 1]));
        }
        return ret;
    }

    /**
     * byteArr转charArr
     *
     * @param bytes 字节数组
     * @return 字节数组
     */
    public static char[] bytesToChars(final byte[] bytes) {
        if (bytes == null) return null;
        int len;
        // An empty array returns null rather than an empty char array.
        if ((len = bytes.length) <= 0) return null;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF keeps bytes unsigned; for example -1 becomes char 255 instead of
            // sign-extending to 0xFFFF.
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return chars;
    }

    /**
     * byteArr转hex
     *
     * @param bytes 字节数组
     * @return 16进制大写字符串
     */
    public static String bytesToHex(final byte[] bytes) {
        if (bytes == null) return null;
        int len;
        if ((len = bytes.length) <= 0) return null;
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The byte is sign-extended to an int before the shift, and & 0x0f then keeps only its
            // high nibble; for example -68 (0xBC) gives 'B' here and 'C' on the next line.
            ret[j++] = HEX_CHARS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_CHARS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    /**
     * byteArr转inputStream
     *
     * @param bytes 字节数组
     * @return InputStream
     */
    public static InputStream bytesToInputStream(final byte[] bytes) {
        return bytes != null && bytes.length > 0 ? new ByteArrayInputStream(bytes) : null;
    }

    /**
     * byteArr转outputStream
     *
     * @param bytes 字节数组
     * @return OutputStream
     */
    public static OutputStream bytesToOutputStream(final byte[] bytes) {
        // ByteArrayOutputStream.close has no effect, so the stream returned after the finally
        // block still holds the written bytes.
        if (bytes != null && bytes.length > 0) {
            OutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                os.write(bytes);
                return os;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                CloseUtils.closeQuietly(os);
            }
        }
        return null;
    }

    /**
     * charArr转byteArr
     *
     * @param chars 字符数组
     * @return 字节数组
     */
    public static byte[] charsToBytes(final char[] chars) {
        if (chars == null || chars.length <= 0) return null;
        int len = chars.length;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    /**
     * inputStream转byteArr
     *
     * @param is 输入流
     * @return 字节数组
     */
    public static byte[] streamToBytes(final InputStream is) {
        if (is == null) return null;
        ByteArrayOutputStream os = readToOutputStream(is);
        return os == null ? null : os.toByteArray();
    }

    /**
     * inputStream读入outputStream，读完关闭输入流
     *
     * @param is 输入流
     * @return ByteArrayOutputStream，读取失败返回null
     */
    public static ByteArrayOutputStream readToOutputStream(final InputStream is) {
        if (is == null) return null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, len);
            }
            return os;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The input stream is closed in every case, both on success and after an IOException.
            CloseUtils.closeQuietly(is);
        }
    }

    /**
     * inputStream转string按编码
     *
     * @param is          输入流
     * @param charsetName 编码格式
     * @return 字符串
     */
    public static String streamToString(final InputStream is, final String charsetName) {
        // A null or blank charset name returns null before any of the stream is read.
        if (is == null || isBlank(charsetName)) return null;
        try {
            return new String(streamToBytes(is), charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * outputStream转byteArr
     *
     * @param out 输出流
     * @return 字节数组
     */
    public static byte[] outputStreamToBytes(final OutputStream out) {
        if (out == null) return null;
        // The argument must be a ByteArrayOutputStream; any other OutputStream makes the cast
        // throw ClassCastException.
        return ((ByteArrayOutputStream) out).toByteArray();
    }

    /**
     * OutputStream转InputStream
     *
     * @param out 输出流
     * @return InputStream
     */
    public static ByteArrayInputStream toInputStream(final OutputStream out) {
        if (out == null) return null;
        return new ByteArrayInputStream(((ByteArrayOutputStream) out).toByteArray());
    }

    /**
     * outputStream转string按编码
     *
     * @param out         输出流
     * @param charsetName 编码格式
     * @return 字符串
     */
    public static String outputStreamToString(final OutputStream out,
            final String charsetName) {
        if (out == null || isBlank(charsetName)) return null;
        try {
            return new String(outputStreamToBytes(out), charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字节数组转bits
     *
     * @param bytes 字节数组
     * @return bits字节数组
     */
    public static String bytesToBinaryString(final byte[] bytes) {
        // The array must not be null. Each byte yields 8 characters, most significant bit first;
        // for example 5 gives "00000101".
        StringBuilder ret = new StringBuilder();
        for (byte aByte : bytes) {
            for (int j = 7; j >= 0; --j) {
                ret.append(((aByte >> j) & 0x01) == 0 ? '0' : '1');
            }
        }
        return ret.toString();
    }

    /**
     * bits转字节数组
     *
     * @param binaryStr 01010101
     * @return 字节数组
     */
    public static byte[] binaryStringToBytes(String binaryStr) {
        // group is the number of bytes, rounded up; for example a 10-character string gives group
        // 2 and pad 6.
        int group = binaryStr.length() / 8 + ((binaryStr.length() % 8 == 0) ? 0 : 1);
        int pad = 8 - binaryStr.length() % 8;
        // When the length is already a multiple of 8, pad equals 8 and no prefix is added.
        if (pad > 0 && pad < 8) {
            for (int i = 0; i < pad; i++) {
                binaryStr = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + binaryStr;
            }
        }
        byte[] ret = new byte[group];
        for (int i = 0; i < group; i++) {
            for (int j = 0; j < 8; j++) {
                // Each character shifts the byte left by one and ORs in its digit; the input must
                // contain only '0' and '1' characters.
                ret[i] <<= 1;
                ret[i] = (byte) (ret[i] | (binaryStr.charAt(i * 8 + j) - '0'));
            }
        }
        return ret;
    }

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(final float dpValue) {
        // Adding 0.5f before the int cast rounds non-negative results to the nearest integer; for
        // example 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param pxValue px值
     * @return dp值
     */
    public static int pxToDp(final float pxValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转px
     *
     * @param spValue sp值
     * @return px值
     */
    public static int spToPx(final float spValue) {
        // scaledDensity also includes the user's font size setting, so the result differs from
        // dpToPx when the system font scale is not 1.
        final float fontScale = AppContext.getContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * px转sp
     *
     * @param pxValue px值
     * @return sp值
     */
    public static int pxToSp(final float pxValue) {
        final float fontScale = AppContext.getContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * string转outputStream按编码
     *
     * @param string      字符串
     * @param charsetName 编码格式
     * @return OutputStream
     */
    public static OutputStream stringToOutputStream(final String string, final String charsetName) {
        if (string == null || isBlank(charsetName)) return null;
        try {
            return bytesToOutputStream(string.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * string转inputStream按编码
     *
     * @param string      字符串
     * @param charsetName 编码格式
     * @return InputStream
     */
    public static InputStream stringToInputStream(final String string, final String charsetName) {
        if (string == null || isBlank(charsetName)) return null;
        try {
            return new ByteArrayInputStream(string.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * bitmap转byteArr
     *
     * @param bitmap bitmap对象
     * @param format 格式
     * @return 字节数组
     */
    public static byte[] bitmapToBytes(final Bitmap bitmap, final Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG or WEBP quality; PNG ignores the value because it is
        // lossless.
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }

    /**
     * byteArr转bitmap
     *
     * @param bytes 字节数组
     * @return bitmap
     */
    public static Bitmap bytesToBitmap(final byte[] bytes) {
        return (bytes == null || bytes.length == 0)
                ? null
                : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * drawable转bitmap
     *
     * @param drawable drawable对象
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable returns its own bitmap without copying it.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // 其他 drawable 画到一张位图上
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * bitmap转drawable
     *
     * @param res    resources对象
     * @param bitmap bitmap对象
     * @return drawable
     */
    public static Drawable bitmapToDrawable(final Resources res, final Bitmap bitmap) {
        if (bitmap == null) return null;
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * drawable转byteArr
     *
     * @param drawable drawable对象
     * @param format   格式
     * @return 字节数组
     */
    public static byte[] drawableToBytes(final Drawable drawable,
            final Bitmap.CompressFormat format) {
        if (drawable == null) return null;
        return bitmapToBytes(drawableToBitmap(drawable), format);
    }

    /**
     * byteArr转drawable
     *
     * @param res   resources对象
     * @param bytes 字节数组
     * @return drawable
     */
    public static Drawable bytesToDrawable(final Resources res, final byte[] bytes) {
        return res == null ? null : bitmapToDrawable(res, bytesToBitmap(bytes));
    }

    /**
     * view转Bitmap
     *
     * @param view 视图
     * @return bitmap
     */
    public static Bitmap viewToBitmap(final View view) {
        if (view == null) return null;
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // Without a background the bitmap is filled with white first, so transparent areas of
            // the view are not left empty.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return ret;
    }

    /**
     * 格式化文件大小
     *
     * @param length 文件大小
     * @return 带单位的大小
     */
    public static String formatFileSize(final long length) {
        // The thresholds are powers of 1024: below 1024 the size is shown as bytes, and 1048576
        // and 1073741824 mark 1024² and 1024³. The 0.0005 is added before formatting in each
        // branch.
        if (length < 0) return StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (length < 1024) {
            return String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (double) length + 0.0005);
        } else if (length < 1048576) {
            return String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (double) length / 1024 + 0.0005);
        } else if (length < 1073741824) {
            return String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), (double) length / 1048576 + 0.0005);
        } else {
            return String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), (double) length / 1073741824 + 0.0005);
        }
    }

    /**
     * 格式化持续时间
     *
     * @param duration 持续时间
     * @param unitSize 单位数量
     * @return 带单位的时长
     */
    public static String formatDuration(long duration, final int unitSize) {
        // A duration of zero or less, or a unitSize of zero or less, returns null.
        if (duration <= 0 || unitSize <= 0) return null;
        final String[] unitNameArr = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };
        final int[] unitArr = {};
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = Math.min(unitSize, 5); i < len; ++i) {
            if (duration >= unitArr[i]) {
                long temp = duration / unitArr[i];
                duration -= temp * unitArr[i];
                sb.append(temp).append(unitNameArr[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 安全除
     *
     * @param value   被除数
     * @param divisor 除数
     * @return 商。若value为负数，返回-1；否则返回商。
     */
    public static double safeDivide(final long value, int divisor) {
        // A negative value returns -1.0 as a sentinel. With double division, a divisor of 0 gives
        // Infinity, or NaN when value is 0, instead of throwing.
        return value < 0 ? -1.0 : (double) value / divisor;
    }

    /**
     * 安全乘
     *
     * @param value   被乘数
     * @param multiplier 乘数
     * @return 积。若value为负数，返回-1；否则返回积。
     */
    public static long safeMultiply(final long value, int multiplier) {
        // A negative value returns -1. Positive products that exceed the long range wrap around
        // silently.
        return value < 0 ? -1 : value * multiplier;
    }

    /**
     * 乘
     *
     * @param value   被乘数
     * @param multiplier 乘数
     * @return 积。
     */
    public static long multiply(final long value, int multiplier) {
        return value * multiplier;
    }

    /**
     * 除
     *
     * @param value   被除数
     * @param divisor 除数
     * @return 商。
     */
    public static long divideLong(final long value, int divisor) {
        // Integer division rounds toward zero and throws ArithmeticException when divisor is 0.
        return value / divisor;
    }

    /**
     * 值是否为空白字符（null、""、多个空格等）
     *
     * @param s 字符串
     * @return 空白true
     */
    public static boolean isBlank(final String s) {
        // null, the empty string and strings made only of Character.isWhitespace characters all
        // count as blank.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
