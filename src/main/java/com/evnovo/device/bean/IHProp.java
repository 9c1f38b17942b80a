/*
 * Holds one cooking device's decoded status, filled either from a positional list of hex strings
 * through setData or from a short push command through toPush. setData passes each list item to a
 * private decoder. setFunc turns a state word into stateCode and msg. The other decoders unpack
 * menu, action, timer, version, wifi and favorite fields, and most return early on short or
 * non-hex input so earlier values stay. setAction reads stateCode to choose between error and
 * cooking data, so setFunc has to run first, which setData does. The is* predicates only compare
 * stateCode with fixed codes.
 */
package com.evnovo.device.bean;

import com.evnovo.device.common.IStatus;
import com.evnovo.device.utils.TextUtil;
import com.evnovo.device.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IHProp implements IStatus {
    /**
     * 硬件版本
     */
    private int hardwareVersion;
    /**
     * 固件版本
     */
    private int firmwareVersion;
    /**
     * 收藏id
     */
    private List<Long> favoriteIds;
    /**
     * 默认烹饪时间_小时
     */
    private int defaultHour;
    /**
     * 默认烹饪时间_分
     */
    private int defaultMinute;
    /**
     * 倒计时_小时
     */
    private int countdownHour;
    /**
     * 倒计时_分
     */
    private int countdownMinute;
    /**
     * 预约时间_小时
     */
    private int timingHour;
    /**
     * 预约时间_分
     */
    private int timingMinute;
    /**
     * 菜谱阶段
     */
    private int phase;
    /**
     * Raw second entry of the decoded action item; it is set only when stateCode is not 6504 and
     * action has at least six hex characters.
     */
    private int temperature;
    /**
     * Raw third entry of the decoded action item, under the same conditions as temperature.
     */
    private int fire;
    /**
     * 烹饪温度
     */
    private int targetTemperature;
    /**
     * True when bit 0x08 of the fourth action entry is clear, e.g. 0x04 gives true and 0x0C gives
     * false; it keeps its old value when action is shorter than eight characters.
     */
    private boolean isFireCooking;
    /**
     * 收藏顺序
     */
    private int favoriteSequence;
    /**
     * Decoded from the 12 GBK name bytes of the menu item; it stays null until a menu of at least
     * 34 hex characters is parsed.
     */
    private String recipeName;
    /**
     * 菜单id
     */
    private Long recipeId;
    /**
     * 定时暂停秒
     */
    private int pauseCountdownSecond;
    /**
     * 定时暂停分钟
     */
    private int pauseCountdownMinute;
    /**
     * wifi状态
     */
    private Boolean wifiStatus;

    /**
     * Drives every is* predicate. It is 0 by default, so isOnline is false until a positive code
     * is assigned, and setFunc uses -2 for any unmatched or empty state word.
     */
    private int stateCode;
    private String msg;
    /**
     * Starts as an empty string, so getDeviceId does not return null unless setDeviceId is given
     * null.
     */
    private String did = "";

    private String model;

    /**
     * Only the length of this array, 7, is used: a list of 8 or more items tells setData that an
     * extra wifi status item sits at index 6.
     */
    public final String[] PROPERTY_NAMES = {
            "func",
            "menu",
            "action",
            "t_func",
            "version",
            "custom",
            "play"
    };

    /**
     * Assigned by setAction only while stateCode is 6504, by parsing the whole action item as hex;
     * otherwise only setErrorCode changes it.
     */
    private int errorCode;
    /**
     * Raw list last passed to setData, stored by reference for getData and toString.
     */
    private List<String> data;

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Creates the list on first use and returns the field itself, so changes a caller makes also
     * change what isFavorite sees.
     */
    public List<Long> getFavoriteIds() {
        if (favoriteIds == null) {
            favoriteIds = new ArrayList<>();
        }
        return favoriteIds;
    }

    public int getDefaultHour() {
        return defaultHour;
    }

    public int getDefaultMinute() {
        return defaultMinute;
    }

    public int getCountdownHour() {
        return countdownHour;
    }

    public int getCountdownMinute() {
        return countdownMinute;
    }

    public int getTimingHour() {
        return timingHour;
    }

    public int getTimingMinute() {
        return timingMinute;
    }

    public int getPhase() {
        return phase;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getFire() {
        return fire;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    public boolean isFireCooking() {
        return isFireCooking;
    }

    public int getFavoriteSequence() {
        return favoriteSequence;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public Long getRecipeId() {
        return recipeId;
    }

    public int getPauseCountdownSecond() {
        return pauseCountdownSecond;
    }

    public int getPauseCountdownMinute() {
        return pauseCountdownMinute;
    }

    /**
     * Null until setSet_status has parsed a status item, so callers must handle three values.
     */
    public Boolean getWifiStatus() {
        return wifiStatus;
    }

    /**
     * 结束
     */
    public boolean isFinish() {
        return stateCode == 6506;
    }

    /**
     * 正在烹饪
     */
    public boolean isRunning() {
        // Counts cooking, paused, timing, timing-paused and set03 (6501, 6511, 6513, 6512, 6516)
        // as running; precook 6502, set01 6514 and set02 6515 are not included.
        return stateCode == 6501 || isPause() || isTiming() || isTimingPause() || isSet03();
    }


    /**
     * 定时中
     */
    public boolean isTiming() {
        return stateCode == 6513;
    }

    /**
     * setFunc never assigns 6510, so this is true only after setStateCode(6510).
     */
    public boolean isTimeout() {
        return stateCode == 6510;
    }

    /**
     * 操作中
     */
    public boolean isOperation() {
        // True for waiting, finished and shutdown (6500, 6506, 6517).
        return isWaiting() || isFinish() || isShutdown();
    }

    /**
     * 设置预约
     */
    public boolean isSet02() {
        // Unlike isSet03, this state is not counted by isRunning.
        return stateCode == 6515;
    }

    /**
     * 设置烹饪时间
     */
    public boolean isSet03() {
        return stateCode == 6516;
    }

    /**
     * 暂停中
     */
    public boolean isPause() {
        return stateCode == 6511;
    }

    /**
     * 定时暂停中
     */
    public boolean isTimingPause() {
        return stateCode == 6512;
    }

    public boolean isWaiting() {
        return stateCode == 6500;
    }

    public boolean isShutdown() {
        return stateCode == 6517;
    }

    /**
     * Any positive code counts as online; the default 0 and the offline code -2 from setFunc both
     * give false.
     */
    public boolean isOnline() {
        return stateCode > 0;
    }

    /**
     * 烹饪中、烹饪完成、休眠中或离线时展示底部状态栏
     */
    public boolean isShowBar() {
        // Also true before any data has arrived, because stateCode 0 makes isOnline false.
        return isRunning() || isFinish() || isShutdown() || !isOnline();
    }


    /**
     * 故障
     */
    public boolean isError() {
        // 6504 is also the code that makes setAction read the action item as an error code.
        return stateCode == 6504;
    }

    @Override
    public int getStateCode() {
        return stateCode;
    }

    @Override
    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public void setDeviceId(String did) {
        this.did = did;
    }

    /**
     * Scans getFavoriteIds in a loop, unboxing each Long; an empty list returns false.
     */
    public boolean isFavorite(long recipeId) {
        for (long id : getFavoriteIds()) {
            if (id == recipeId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public List<String> getData() {
        return data;
    }

    @Override
    public void setData(List<String> data) {
        this.data = data;

        // A null or empty list only resets the state: setFunc("") gives stateCode -2, and all
        // other decoded fields keep their old values.
        if (this.data != null && this.data.size() > 0) {
            String func = Utils.getListItem(this.data, 0);
            String menu = Utils.getListItem(this.data, 1);
            String action = Utils.getListItem(this.data, 2);
            String t_func = Utils.getListItem(this.data, 3);
            String version = Utils.getListItem(this.data, 4);
            String custom = Utils.getListItem(this.data, 5);

            // With 8 or more items, index 6 is the wifi status and index 7 is play; with exactly
            // 7, index 6 is play, setSet_status is not called and wifiStatus stays unchanged.
            if (this.data.size() >= PROPERTY_NAMES.length + 1) {
                // 返回多一个参数 那么就是wifi功能
                String set_status = Utils.getListItem(this.data, 6);
                String play = Utils.getListItem(this.data, 7);
                // 解析wifi功能参数
                setSet_status(set_status);

            } else {
                String play = Utils.getListItem(this.data, 6);

            }
            setFunc(func);
            setMenu(menu);
            setAction(action);
            setT_func(t_func);
            setVersion(version);
            setCustom(custom);
        } else {
            setFunc("");
        }
    }

    @Override
    public void toPush(String pushValue) {
        // A null push leaves all state unchanged.
        if (pushValue == null) {
            return;
        }
        // Only the text before the first underscore is used, so a push of pause_time is read as
        // pause and gives 6511, not 6512.
        String[] args = pushValue.split("_");
        if (args != null && args.length > 0) {
            String cmd = args[0];
            // unknown commands leave the state unchanged
            String func = null;
            // Several commands share a state: start, startTime and cooking all give running, and
            // cancel and standby both give waiting. An unlisted command leaves func null, which
            // setFunc ignores.
            switch (cmd) {
                case "start":
                case "startTime":
                    func = "running";
                    break;
                case "pause":
                    func = "pause";
                    break;
                case "cancel":
                    func = "waiting";
                    break;
                // These map to an empty word, which setFunc treats as offline (-2), not as the
                // shutdown code 6517.
                case "shutdown":
                case "off":
                    func = "";
                    break;
                case "finish":
                    func = "finish";
                    break;
                case "cooking":
                    func = "running";
                    break;
                case "timing":
                    func = "timing";
                    break;
                case "standby":
                    func = "waiting";
                    break;
            }
            setFunc(func);
        } else {
            setFunc("");
        }
    }

    /**
     * Maps a state word to a stateCode and a display message. Null returns at once; any unmatched
     * word, including an empty string, marks the device offline with -2.
     */
    private void setFunc(String value) {
        if (value == null) {
            return;
        }
        if (TextUtil.equalsAny(value, "waiting")) {
            msg = "待机中";
            stateCode = 6500;
        } else if (TextUtil.equalsAny(value, "running")) {
            msg = "正在烹饪";
            stateCode = 6501;
        } else if (TextUtil.equalsAny(value, "pause")) {//暂停
            msg = "暂停";
            stateCode = 6511;
        } else if (TextUtil.equalsAny(value, "pause_time")) {//定时中暂停
            msg = "定时中暂停";
            stateCode = 6512;
        } else if (TextUtil.equalsAny(value, "timing")) {
            msg = "定时中";
            stateCode = 6513;
        } else if (TextUtil.equalsAny(value, "precook")) {
            msg = "预约中";
            stateCode = 6502;
        } else if (TextUtil.equalsAny(value, "set01")) {
            msg = "设置时钟";
            stateCode = 6514;
        } else if (TextUtil.equalsAny(value, "set02")) {
            msg = "设置预约";
            stateCode = 6515;
        } else if (TextUtil.equalsAny(value, "set03")) {
            msg = "设置烹饪时间";
            stateCode = 6516;
        } else if (TextUtil.equalsAny(value, "shutdown")) {
            msg = "休眠中";
            stateCode = 6517;
        } else if (TextUtil.equalsAny(value, "finish")) {
            msg = "烹饪完成";
            stateCode = 6506;
        } else if (TextUtil.equalsAny(value, "error")) {
            msg = "error";
            stateCode = 6504;
        } else {
            msg = "设备离线";
            stateCode = -2;//设备离线
        }
    }

    // 菜单: 2位收藏顺序 + 24位GBK编码的菜名 + 菜单id(十六进制)
    private void setMenu(String menu) {
        // Needs at least 34 hex characters: 2 for the sequence, 24 for a 12-byte GBK name and at
        // least 8 for the id. Shorter or non-hex input leaves all three fields unchanged.
        if (menu == null || menu.length() < 34 || !Utils.isHex(menu)) {
            return;
        }
        String value = menu.substring(0, 2);
        favoriteSequence = TextUtil.parseNumber(value);
        value = menu.substring(2, 26);
        byte[] valueBuf = Utils.hexToBytes(value);
        try {
            // trim also strips characters below space, so any zero-byte padding after a short name
            // is dropped; if GBK is unavailable the previous name stays.
            recipeName = new String(valueBuf, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Everything from character 26 on is the id, parsed as base 16; with a 34-character menu
        // that is 8 hex digits.
        value = menu.substring(26, menu.length());
        recipeId = TextUtil.parseLongSafe(value, 16);
    }

    private void setAction(String action) {
        int length = action.length();
        // In the error state the whole item is read as one hex error code; in any other state it
        // is a list of cooking values.
        if (stateCode == 6504) {
            errorCode = TextUtil.parseIntSafe(action, 16);
        } else {
            // At least six hex characters are needed for phase, temperature and fire. The checks
            // for 8 and 10 below gate the fourth and fifth entries, so a 6-character item leaves
            // isFireCooking and targetTemperature unchanged.
            if (!Utils.isHex(action) || length < 6) {
                return;
            }
            int[] array = Utils.hexToIntArray(action);
            phase = array[0];
            temperature = array[1];
            fire = array[2];
            if (length >= 8) {
                isFireCooking = (array[3] & 0x08) == 0;
            }
            if (length >= 10) {
                targetTemperature = array[4];
            }
        }
    }

    private void setT_func(String t_func) {
        // Null is treated as empty, which then fails the length check and changes nothing.
        if (t_func == null) {
            t_func = "";
        }
        int length = t_func.length();
        // Twelve hex characters give six values: default, countdown and timing time, each hour
        // first and then minute.
        if (!Utils.isHex(t_func) || length < 12) {
            return;
        }
        int[] array = Utils.hexToIntArray(t_func);
        defaultHour = array[0];
        defaultMinute = array[1];
        countdownHour = array[2];
        countdownMinute = array[3];
        timingHour = array[4];
        timingMinute = array[5];
        // Sixteen or more characters add the pause countdown, minute first and then second.
        if (length >= 16) {
            pauseCountdownMinute = array[6];
            pauseCountdownSecond = array[7];
        }
    }

    private void setVersion(String version) {
        // Needs at least eight hex characters for the four entries read below.
        if (version == null || version.length() < 8 || !Utils.isHex(version)) {
            return;
        }
        int[] array = Utils.hexToIntArray(version);
        // Each version joins two entries with the high byte first, e.g. entries 0x01 and 0x02 give
        // 258.
        firmwareVersion = (array[0] << 8) | array[1];
        hardwareVersion = (array[2] << 8) | array[3];
    }

    public void setSet_status(String set_status) {
        // Reads only bit 0 of the first value, e.g. 0x03 gives true and 0x02 gives false; an empty
        // result leaves wifiStatus as it was.
        int[] array = Utils.hexToIntArray(set_status);
        if (array.length >= 1) {
            wifiStatus = (array[0] & 0x01) != 0;
        }
    }

    // 每个收藏id由4个字节组成, 共5个或8个
    private void setCustom(String custom) {
        // The list is created even when the input is rejected, so favoriteIds is non-null after
        // any call.
        if (favoriteIds == null) {
            favoriteIds = new ArrayList<>();
        }
        if (custom == null || custom.length() < 40 || !Utils.isHex(custom)) {
            return;
        }
        // Old ids are cleared only after validation, so rejected input keeps the previous
        // favorites.
        if (favoriteIds.size() > 0) {
            favoriteIds.clear();
        }
        // Each id is built by Utils.packLongs from four consecutive entries, so entries 0 to 19
        // give five ids.
        long[] array = Utils.hexToLongArray(custom);
        Long item0 = Utils.packLongs(array[0], array[1], array[2], array[3]);
        Long item1 = Utils.packLongs(array[4], array[5], array[6], array[7]);
        Long item2 = Utils.packLongs(array[8], array[9], array[10], array[11]);
        Long item3 = Utils.packLongs(array[12], array[13], array[14], array[15]);
        Long item4 = Utils.packLongs(array[16], array[17], array[18], array[19]);
        favoriteIds.add(item0);
        favoriteIds.add(item1);
        favoriteIds.add(item2);
        favoriteIds.add(item3);
        favoriteIds.add(item4);
        // From 64 characters on, entries 20 to 31 add three more ids for eight in total; lengths
        // 40 to 63 give five.
        if (custom.length() >= 64) {
            Long item5 = Utils.packLongs(array[20], array[21], array[22], array[23]);
            Long item6 = Utils.packLongs(array[24], array[25], array[26], array[27]);
            Long item7 = Utils.packLongs(array[28], array[29], array[30], array[31]);
            favoriteIds.add(item5);
            favoriteIds.add(item6);
            favoriteIds.add(item7);
        }
    }


    @Override
    public String toString() {
        // Lists every field, including the raw data list and PROPERTY_NAMES, for logging.
        return "IHProp{" +
                "stateCode=" + stateCode +
                ", msg='" + msg + '\'' +
                ", did='" + did + '\'' +
                ", model='" + model + '\'' +
                ", errorCode=" + errorCode +
                ", data=" + data +
                ", hardwareVersion=" + hardwareVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", favoriteIds=" + favoriteIds +
                ", defaultHour=" + defaultHour +
                ", defaultMinute=" + defaultMinute +
                ", countdownHour=" + countdownHour +
                ", countdownMinute=" + countdownMinute +
                ", timingHour=" + timingHour +
                ", timingMinute=" + timingMinute +
                ", phase=" + phase +
                ", temperature=" + temperature +
                ", fire=" + fire +
                ", targetTemperature=" + targetTemperature +
                ", isFireCooking=" + isFireCooking +
                ", favoriteSequence=" + favoriteSequence +
                ", recipeName='" + recipeName + '\'' +
                ", recipeId=" + recipeId +
                ", pauseCountdownSecond=" + pauseCountdownSecond +
                ", pauseCountdownMinute=" + pauseCountdownMinute +
                ", wifiStatus=" + wifiStatus +
                ", PROPERTY_NAMES=" + Arrays.toString(PROPERTY_NAMES) +
                '}';
    }
}
