// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers
// (Recipe, Recipe.Builder): a rice-cooker program as the hex string sent to the cooker. The SDK's own byte layout is
// not in the tree; this one keeps every value the callers read or set, one or two bytes each:
// version, mode, start time (2), first time (2), second time (2), delay time (2), flags, rice code, hardness code,
// three phase times, temperature curve (5), resume times (old, new). Flags: 1 different times, 2 schedulable,
// 4 keep-warm offered, 8 keep-warm on, 16 preheat on, 32 rice choice (old version), 64 power-on (favourite). Missing or malformed hex reads as zero.
package com.evnovo.device.utils;

public class CookProfile {
    private static final int SIZE = 23;
    private final int[] b = new int[SIZE];

    public static CookProfile fromHexString(String hex) {
        CookProfile p = new CookProfile();
        if (hex == null) return p;
        for (int i = 0; i < SIZE && 2 * i + 2 <= hex.length(); i++) {
            try {
                p.b[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            } catch (NumberFormatException e) {
                p.b[i] = 0;
            }
        }
        return p;
    }

    public String toHexString() {
        StringBuilder sb = new StringBuilder();
        for (int v : b) sb.append(String.format("%02x", v & 0xff));
        return sb.toString();
    }

    private CookProfile copy() {
        CookProfile p = new CookProfile();
        System.arraycopy(b, 0, p.b, 0, SIZE);
        return p;
    }

    private int word(int i) { return (b[i] << 8) | b[i + 1]; }
    private void setWord(int i, int v) { b[i] = (v >> 8) & 0xff; b[i + 1] = v & 0xff; }
    private boolean flag(int bit) { return (b[10] & bit) != 0; }
    private void setFlag(int bit, boolean on) { b[10] = on ? (b[10] | bit) : (b[10] & ~bit); }

    public int getVersion() { return b[0]; }
    public int getMode() { return b[1]; }
    public int getStartTime() { return word(2); }
    public void setStartTime(int minutes) { setWord(2, minutes); }
    public int getFirstTime() { return word(4); }
    public int getSecondTime() { return word(6); }
    public int getDelayTime() { return word(8); }
    public void setDelayTime(int minutes) { setWord(8, minutes); }
    public boolean hasDifferentTimes() { return flag(1); }
    public boolean isStarted() { return flag(2); }
    public boolean isPaused() { return flag(4); }
    public boolean isKeepWarmEnabled() { return flag(8); }
    public void setKeepWarmEnabled(boolean on) { setFlag(8, on); }
    public void setPreheatEnabled(boolean on) { setFlag(16, on); }
    public boolean isOldVersion() { return flag(32); }
    public void setPowerOn(boolean on) { setFlag(64, on); }

    public void setExtra(int oldTime, int newTime) {
        b[21] = oldTime & 0xff;
        b[22] = newTime & 0xff;
    }

    /** A copy with the rice code (hex string), the hardness code kept. */
    public CookProfile withCode(String riceCode) {
        CookProfile p = copy();
        p.b[11] = Integer.parseInt(riceCode, 16) & 0xff;
        return p;
    }

    /** A copy with the rice and hardness codes (hex strings). */
    public CookProfile withCodes(String riceCode, String hardnessCode) {
        CookProfile p = copy();
        p.b[11] = Integer.parseInt(riceCode, 16) & 0xff;
        p.b[12] = Integer.parseInt(hardnessCode, 16) & 0xff;
        return p;
    }

    /** A copy with the phase times, in minutes (up to three). */
    public CookProfile withTimes(int[] times) {
        CookProfile p = copy();
        for (int i = 0; i < 3 && i < times.length; i++) p.b[13 + i] = times[i] & 0xff;
        return p;
    }

    public void setTempCurve(int hardness, int a, int c, int d, int e) {
        b[16] = hardness & 0xff;
        b[17] = a & 0xff;
        b[18] = c & 0xff;
        b[19] = d & 0xff;
        b[20] = e & 0xff;
    }
}
