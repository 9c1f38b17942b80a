/*
 * Null-tolerant string checks and number parsing, plus a scan that finds the first character that
 * is neither a GB2312 Han character nor printable ASCII once encoded as GBK.
 */
package com.evnovo.device.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class TextUtil {
    private final static String TAG = "CMK." + TextUtil.class.getSimpleName();


    /**
     * Returns true on the first exact match. Null entries are skipped, and a null target or an
     * empty list gives false.
     */
    public static boolean equalsAny(String target, String... conditions) {
        if (target == null) {
            return false;
        }

        if (TextUtil.isEmptyArray(conditions)) {
            return false;
        }

        for (String condition : conditions) {
            if (condition != null && target.equals(condition)) {
                return true;
            }
        }

        return false;
    }


    public static boolean isEmpty(String str) {
        return !(str != null && str.length() > 0);
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length <= 0;
    }


    public static boolean isDigits(String str) {
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    /**
     * Only all-digit strings are parsed, and anything else returns 0. A digit string beyond int
     * range still throws NumberFormatException.
     */
    public static int parseNumber(String str) {
        return isDigits(str) ? parseIntSafe(str, 10) : 0;
    }


    /**
     * Only null or empty input is guarded and returns 0. Any other text that is not a valid number
     * still throws.
     */
    public static int parseIntSafe(String s, int radix) {
        return !TextUtil.isEmpty(s) ? Integer.parseInt(s, radix) : 0;
    }


    public static long parseLongSafe(String s, int radix){
        return !TextUtil.isEmpty(s) ? Long.parseLong(s, radix) : 0;
    }

    public static String findInvalidChar(String str) {
        if (str == null) {
            return null;
        }
        for (char c : str.toCharArray()) {
            try {
                // The GBK bytes are read as one number: 'A' gives "41", which is 0x41, and a
                // two-byte Han character gives a value such as 0xB0A1.
                byte[] bytes = String.valueOf(c).getBytes("GBK");
                String d = bytesToHex(bytes);
                int charDec = TextUtil.parseIntSafe(d, 16);
                // GB2312 汉字区
                boolean isHan = charDec >= 0xB0A1 && charDec <= 0xF7FE;

                // 大小写字母数字或标点符号
                boolean isDigitChar = charDec >= 0x20 && charDec <= 0x7E;

                // '?'是无法识别的字符
                boolean isQuestion = charDec == 63;
                boolean isCmInput = false;

                if (isQuestion){
                    isCmInput = String.valueOf(c).equals("?");
                }

                // Encoding an unmappable character gives '?' (63), so a 63 that did not come from
                // a real '?' is rejected, along with any non-Han multibyte symbol.
                if (!isHan && (!isDigitChar || (isQuestion && !isCmInput))){
                    return String.valueOf(c);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Digits are not zero-padded, so a byte below 0x10 turns into a single character.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        if (bytes == null) {
            return "";
        }

        for (byte b : bytes) {
            md5str.append(Integer.toHexString(0xFF & b));
        }
        return md5str.toString();
    }
}
