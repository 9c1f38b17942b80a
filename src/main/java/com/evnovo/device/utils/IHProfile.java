/*
 * Wraps a device profile decoded from a hex string, edits bytes at fixed offsets and encodes it
 * back to hex. The constructor copies the decoded bytes and writes defaults into bytes 0 and 30.
 * The setters write the mode at byte 2, a GBK name at bytes 3 to 14 and two flag bits of byte 21.
 * encodeHex recomputes the trailing CRC every time it runs, so it should be called after the last
 * edit.
 */
package com.evnovo.device.utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class IHProfile {
    private byte[] data;

    private IHProfile(byte[] bytes) {
        this.data = Arrays.copyOf(bytes, bytes.length);
        initDefaults();
    }

    public static IHProfile fromHexString(String str) {
        if (str == null || str.length() < 25)
            return null;
        // Two hex characters make one byte, so a 40-character string yields a 20-byte buffer.
        byte[] data = new byte[Math.round(str.length() * 0.5f)];
        for (int i = 0, p = 0; i < str.length(); i += 2, p++) {
            data[p] = (byte) (Integer.parseInt(str.substring(i, i + 2), 16) & 0xff);
        }
        return new IHProfile(data);
    }

    private void initDefaults() {
        data[0] = (byte) 0x03;
        data[30] = (byte) 0x01;
    }

    public void setModeIndex(int modeIndex) {
        this.setMode(modeIndex);
    }

    public void setMode(int mode) {
        data[2] = (byte) (mode & 0xff);
    }

    public void setHighBit(boolean bitState) {
        if (bitState) {
            data[21] |= 0x80;
        } else {
            data[21] &= 0x7F;
        }
    }

    public void setMidBit(boolean bitState) {
        if (bitState) {
            data[21] |= 0x40;
        } else {
            // The int mask clears only bit 0x40, and the compound assignment narrows the result
            // back to a byte.
            data[21] &= 0xFFFFFFBF;
        }
    }

    /**
     * Stores the CRC of every byte but the last two into those two bytes, high byte first. This
     * changes the data, so toString refreshes the CRC too. Each byte is then padded to two
     * lowercase hex digits.
     */
    public String encodeHex() {
        int crc = Utils.crc16(data, data.length - 2);
        data[data.length - 2] = (byte) ((crc >> 8) & 0xff);
        data[data.length - 1] = (byte) (crc & 0xff);

        StringBuffer buffer = new StringBuffer();
        String tmp;
        for (int i = 0; i < data.length; i++) {
            tmp = Integer.toHexString(data[i] & 0xff);
            if (tmp.length() < 2) tmp = "0" + tmp;
            buffer.append(tmp);
        }
        return buffer.toString();
    }

    public void setName(String name) {
        byte[] bytes = new byte[0];
        try {
            bytes = name.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A name is cut at 12 encoded bytes and a shorter one is zero-padded. If GBK is
        // unavailable, the name field is cleared.
        for (int i = 0; i < 12; i++) {
            if (i < bytes.length) {
                data[i + 3] = bytes[i];
            } else {
                data[i + 3] = 0;
            }
        }
    }

    @Override
    public String toString() {
        return encodeHex();
    }
}
