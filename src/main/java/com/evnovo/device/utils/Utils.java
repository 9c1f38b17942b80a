/*
 * Static helpers for the cooker devices. They map model strings to short codes, wrap the
 * EncodeUtil ciphers, and turn "command_hex" status strings into a CookerStatus. They also convert
 * between hex strings and int, byte and long arrays, and compute the CRC-16 that IHProfile
 * appends. Parsing helpers mostly signal bad input with -1, "" or null instead of throwing, except
 * where noted.
 */
package com.evnovo.device.utils;

import android.text.TextUtils;
import android.util.Log;

import com.evnovo.device.bean.CookerStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils {


    /**
     * Unknown or null models give an empty string.
     */
    public static String getModelCode(String model) {
        if ("evnovo.cooker.press1".equals(model) || "evnovo.cooker.press2".equals(model)) {
            return "K1";
        } else if ("evnovo.cooker.normal1".equals(model)) {
            return "K2TW";
        } else if ("evnovo.cooker.normal2".equals(model) || "evnovo.cooker.normal5".equals(model)) {
            return "K2A";
        } else if ("evnovo.cooker.normal3".equals(model) || "evnovo.cooker.normal4".equals(model)) {
            return "K2C";
        }

        return "";
    }


    public static String transform(String message, String key) {
        return EncodeUtil.decrypt(EncodeUtil.toKey(key), message);
    }


    /**
     * Returns {nonce, ciphertext}. The nonce slot is null when encryption left the message
     * unchanged.
     */
    public static String[] cryptPair(String message){
        String nonce  = CryptUtil.generateNonce(EncodeInterceptor3.timeOffset);
        String d = EncodeUtil.encrypt(message, EncodeUtil.toKey(nonce));
        return new String[]{message.equals(d) ? null : nonce, d};
    }

    
    /**
     * Expects text like "finish_<hex>", where the hex part holds at least 8 bytes. The passed
     * status is filled in and returned, so it must be non-null once the input passes these checks.
     * Malformed input returns null before anything is written.
     */
    public static CookerStatus parseCookerStatus(CookerStatus status, String data){
        if(data == null){
            return null;
        }

        String[] splitResult = data.split("_");

        if(splitResult == null || splitResult.length < 2){
            return null;
        }

        String cmd = splitResult[0];


        int[] statusBytes = Utils.hexToIntArray(splitResult[1]);
        if(statusBytes.length < 8){
            return null;
        }
        // Bytes 1 and 2 form a big-endian id; for example, 0x01, 0x2C gives 300.
        int recipeId = ((statusBytes[1] << 8) | statusBytes[2]) & 0xFFFF;
        // For example, bytes 0x01 and 0x1E give 1*60 + 30 = 90.
        int cookTime = statusBytes[4] * 60 + statusBytes[5];
        // Bit 7 of byte 6 is a flag and is masked off here. For example, 0x81, 0x0A gives 1*60 +
        // 10 = 70, and the flag bit is 1.
        int preCookTime = (statusBytes[6] & 127) * 60 + (statusBytes[7] & 127);

        int preOpenState = statusBytes[6] >> 7 & 0x01;

        // The precook time is recorded only when the flag bit is set.
        if(preOpenState != 0x00){
            status.setPrecookTime(preCookTime);
        }

        status.setRecipeId(recipeId);
        status.setCookTime(cookTime);

        List<String> list = new ArrayList<>();
        Collections.addAll(list, splitResult);
        status.setData(list);

        int type = -1;
        // An unrecognised command keeps type -1, which leaves the state code and message
        // unchanged.
        switch (cmd){
            case "cancel":
                type = 2;
                break;
            case "finish":
                type = 3;
                break;
            case "finisha":
                type = 4;
                break;
            case "error":
                type = 5;
                break;
            case "notice":
                type = 6;
                break;
            case "fire":
                type = 7;
                break;
            case "menu":
                type = 8;
                break;
            case "start":
                type = 0;
                break;
            case "startp":
                type = 1;
                break;
            default:
                break;
        }

        switch (type){
            case 0:
            case 1:
                status.setStateCode(6507);
                status.setMsg("开始烹饪");
                break;
            case 2:
                status.setStateCode(6507);
                status.setMsg("取消烹饪");
                break;
            case 3:
            case 4:
                status.setStateCode(6506);
                status.setMsg("烹饪完成");
                break;
            case 5:
            case 6:
                status.setStateCode(6504);
                status.setMsg("异常");
                // The error code is read only when a ninth byte is present.
                if(statusBytes.length > 8){
                    int errorCode = statusBytes[8];
                    status.setErrorCode(errorCode);
                }
                break;
            case 7:
                status.setStateCode(6508);
                status.setMsg("火力");
                break;
            case 8:
                status.setStateCode(6509);
                status.setMsg("设置自选");
                break;
            default:
                break;
        }
        return status;
    }


    public static String hardnessToCode(int hardness){
        String hardnessCode = "41%s1";
        try{
            Log.d("miot", "hardnessTaste: " + "hardness:" + hardness);
            // Integer division buckets the value, so 0–32 gives 0, 50 gives 1 ("4111") and 99 or
            // 100 gives 3 ("4131").
            int typeIndex = hardness / 33;
            Log.d("miot", "hardnessTaste: " + "id:" + typeIndex);
            hardnessCode = String.format(hardnessCode, typeIndex);
        }catch (Exception e){
            hardnessCode = "4111";
        }catch (Throwable throwable){
            hardnessCode = "41%s1";
        }
        Log.d("miot", "hardnessTaste: " + hardnessCode);
        return hardnessCode;
    }


    /**
     * Null, empty and "null" inputs, or a tail past the end, give "-1". A negative head or a head
     * greater than tail still makes substring throw.
     */
    public static String safeSubString(String start,int head,int tail){
        if(start==null||"".equals(start)||"null".equals(start)){
            return "-1";
        }
        Logger.d("miot.Utils ","StringSubString: "+start);
        int len=start.length();
        if(tail>len){
            return "-1";
        }
        if(tail<=len){
            String x=start.substring(head,tail);
            Logger.d("miot.Utils ","return: "+x);
            return x;
        }
        return "-1";
    }


    public static boolean isHex(String x){
        return !TextUtils.isEmpty(x) && x.matches("[0-9a-fA-F]+");
    }


    /**
     * Returns -1 for non-hex text and for values beyond int range, such as "ffffffff".
     */
    public static int hexToInt(String x){
        if(isHex(x)){
            try {
                return Integer.parseInt(x, 16);
            }catch (Throwable throwable){
                return -1;
            }
        }

        return -1;
    }


    /**
     * The hex check lets letters through, but decimal parsing then fails, so "1a" gives -1.
     */
    public static int parseDecimal(String x){
        if(isHex(x)){
            try {
                return Integer.parseInt(x);
            }catch (Throwable throwable){
                return -1;
            }
        }

        return -1;
    }


    /**
     * Out-of-range positions and a null list give "" instead of throwing.
     */
    public static String getListItem(List<String> list, int position){
        if(list != null && list.size() > position && position >= 0){
            return list.get(position);
        }else {
            return "";
        }
    }

    
    /**
     * Bitwise CRC-16 over the first size bytes, with polynomial 0x1021, starting value 0 and most
     * significant bit first. The final mask keeps the 16-bit result.
     */
    public static int crc16(byte[] bytes, int size){
        int crc = 0;
        int i = 0;
        while(--size >= 0){
            crc = crc ^ (bytes[i++] << 8);
            for(int j = 0; j < 8; j++){
                if ((crc & 0x8000) != 0){
                    crc = (crc << 1) ^ 0x1021;
                }else {
                    crc = crc << 1;
                }
            }
        }

        return crc & 0xFFFF;
    }

    public static int[] hexToIntArray(String hexString) {
        if (hexString == null || hexString.isEmpty())
            return new int[0];
        // A trailing odd character is dropped, so "abc" is read as "ab".
        if (hexString.length() % 2 == 1) {
            hexString = hexString.substring(0, hexString.length() - 1);
        }
        int[] ret = new int[(int) Math.round((hexString.length()) * 0.5)];
        for (int i = 0, p = 0; i < hexString.length(); i += 2, p++) {
            // An invalid pair turns into hexToInt's -1, which the mask makes 255. For example,
            // "1g" gives 0xFF.
            ret[p] = hexToInt(hexString.substring(i, i + 2)) & 0xff;
        }
        return ret;
    }

    public static String intArrayToHex(int[] bytes) {
        StringBuffer md5str = new StringBuffer();
        if (bytes == null) {
            return "";
        }

        for (int b : bytes) {
            // Values 0–15 get a leading zero. The two-digit output assumes values from 0 to 255.
            if (b > 0x0f) {
                md5str.append(Integer.toHexString(b));
            } else {
                md5str.append("0" + Integer.toHexString(b));
            }
        }
        return md5str.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty())
            return new byte[0];
        if (hexString.length() % 2 == 1) {
            hexString = hexString.substring(0, hexString.length() - 1);
        }
        byte[] ret = new byte[(int) Math.round((hexString.length()) * 0.5)];
        for (int i = 0, p = 0; i < hexString.length(); i += 2, p++) {
            // Unlike hexToIntArray, a non-hex pair throws NumberFormatException here.
            ret[p] = (byte) (Integer.parseInt(hexString.substring(i, i + 2), 16) & 0xff);
        }
        return ret;
    }

    public static long[] hexToLongArray(String hexString) {
        if (hexString == null || hexString.isEmpty())
            return new long[0];
        if (hexString.length() % 2 == 1) {
            hexString = hexString.substring(0, hexString.length() - 1);
        }
        long[] ret = new long[(int) Math.round((hexString.length()) * 0.5)];
        for (int i = 0, p = 0; i < hexString.length(); i += 2, p++) {
            ret[p] = TextUtil.parseLongSafe(hexString.substring(i, i + 2), 16) & 0xff;
        }
        return ret;
    }


    /**
     * The high byte is sign-extended, so h=0xFF, l=0x10 gives -240, not 0xFF10.
     */
    public static int bytesToShort(byte h, byte l){
        int num = h << 8;
        num |= (l & 0xFF);
        return num;
    }

    /**
     * Big-endian packing with b0 as the top byte: 0x12, 0x34, 0x56, 0x78 gives 0x12345678. Each
     * input is masked to its low 8 bits.
     */
    public static long packLongs(long b0, long b1, long b2, long b3){
        long result = 0;
        result |= (b3 & 0xFF);
        result |= ((b1 & 0xFF) << 16);
        result |= ((b2 & 0xFF) << 8);
        result |= (b0 & 0xFF) << 24;
        return result;
    }
}
