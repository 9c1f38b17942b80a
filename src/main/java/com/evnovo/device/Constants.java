/*
 * Holds shared, behaviour-free constants for cooker devices: integer state codes, each with a
 * Chinese `_MSG` display text and a lowercase `_STR` keyword where one exists, plus device model
 * identifiers and model arrays. It also holds model description file names, action names, short
 * cooker labels and numbered error codes. Values of one kind sit in their own numeric range, so
 * they can be told apart.
 */
package com.evnovo.device;

public class Constants {
    /**
     * Each cooking state here is a group sharing one prefix: an int code in 6500–6509, a `_MSG`
     * text and a `_STR` keyword. Not every state has all three, so check before relying on a
     * counterpart.
     */
    public static final int COOK_AUTO_KEEPWARM = 6503;
    public static final String COOK_AUTO_KEEPWARM_MSG = "自动保温";
    public static final String COOK_AUTO_KEEPWARM_STR = "autokeepwarm";
    public static final int COOK_CANCEL = 6507;
    public static final String COOK_CANCEL_MSG = "取消烹饪";
    public static final String COOK_CANCEL_STR = "cancel";
    public static final int COOK_ERROR = 6504;
    public static final String COOK_ERROR_MSG = "异常";
    public static final String COOK_ERROR_STR = "error";
    public static final int COOK_FINISH = 6506;
    public static final String COOK_FINISHA_STR = "finisha";
    public static final String COOK_FINISH_MSG = "烹饪完成";
    public static final String COOK_FINISH_STR = "finish";
    public static final int COOK_FIRE = 6508;
    public static final String COOK_FIRE_MSG = "火力";
    public static final String COOK_FIRE_STR = "fire";
    public static final int COOK_MENU = 6509;
    public static final String COOK_MENU_MSG = "设置自选";
    public static final String COOK_MENU_STR = "menu";
    /**
     * Some keywords, such as notice, pause, pause_time and the set and timing ones, have no
     * `COOK_` int code. The pause, set, shutdown and timing states take their codes from the
     * `STATE_` constants further down.
     */
    public static final String COOK_NOTICE_STR = "notice";
    /**
     * `COOK_OFFLINE` is the only negative code (-2), so it lies outside the 6500 range used by the
     * other `COOK_` codes.
     */
    public static final int COOK_OFFLINE = -2;
    public static final String COOK_OFFLINE_MSG = "离线";
    public static final String COOK_OFFLINE_STR = "offline";
    public static final String COOK_PAUSE_STR = "pause";
    public static final String COOK_PAUSE_TIME_STR = "pause_time";
    public static final int COOK_PRECOOK = 6502;
    public static final String COOK_PRECOOK_MSG = "预约";
    public static final String COOK_PRECOOK_STR = "precook";
    public static final String COOK_RESUMEP_STR = "resumep";
    public static final String COOK_RESUME_STR = "resume";
    public static final int COOK_RUNNING = 6501;
    public static final String COOK_RUNNING_MSG = "烹饪";
    public static final String COOK_RUNNING_STR = "running";
    public static final String COOK_SET_01_STR = "set01";
    public static final String COOK_SET_02_STR = "set02";
    public static final String COOK_SET_03_STR = "set03";
    public static final String COOK_SHUTDOWN_STR = "shutdown";
    public static final int COOK_START = 6507;
    public static final String COOK_STARTP_STR = "startp";
    public static final String COOK_START_MSG = "开始烹饪";
    public static final String COOK_START_STR = "start";
    public static final String COOK_TIMING_STR = "timing";
    public static final int COOK_UP_OPEN = 6505;
    public static final String COOK_UP_OPEN_MSG = "开盖";
    public static final int COOK_WAITING = 6500;
    public static final String COOK_WAITING_MSG = "待机";
    public static final String COOK_WAITING_STR = "waiting";
    /**
     * `DEVICE_MODEL` lists only normal1 of the seven `COOKER_MODEL_` identifiers below.
     * `IH_DEVICE_MODEL` lists the same three strings as the `IH_COOKER_MODEL_` constants.
     */
    public static final String[] DEVICE_MODEL = {"evnovo.cooker.normal1"};
    public static final String[] IH_DEVICE_MODEL = {"evnovo.ihcooker.v1", "evnovo.ihcooker.hk1", "evnovo.ihcooker.tw1"};
    /**
     * File name paired with the IH cooker models; `COOKER_MODEL_URL` further down is the matching
     * name for the `COOKER_MODEL_` identifiers.
     */
    public static final String IHCOOKER_MODEL_URL = "CmIHCooker.xml";
    public static final String IH_COOKER_MODEL_HK = "evnovo.ihcooker.hk1";
    public static final String IH_COOKER_MODEL_TW = "evnovo.ihcooker.tw1";
    public static final String IH_COOKER_MODEL_V1 = "evnovo.ihcooker.v1";
    public static final String IMG_URL = "https://images.example/";
    /**
     * `STATE_` codes continue the numbering after the `COOK_` codes, from 6510 to 6517, and line
     * up with the pause, pause_time, timing, set01–set03 and shutdown keywords.
     */
    public static final int STATE_PAUSE = 6511;
    public static final int STATE_PAUSE_TIME = 6512;
    public static final int STATE_SET_01 = 6514;
    public static final int STATE_SET_02 = 6515;
    public static final int STATE_SET_03 = 6516;
    public static final int STATE_SHUTDOWN = 6517;
    public static final int STATE_TIMEOUT = 6510;
    public static final int STATE_TIMING = 6513;
    public static final String COOKER_MODEL_NORMAL1 = "evnovo.cooker.normal1";
    public static final String COOKER_MODEL_NORMAL2 = "evnovo.cooker.normal2";
    public static final String COOKER_MODEL_NORMAL3 = "evnovo.cooker.normal3";
    public static final String COOKER_MODEL_NORMAL4 = "evnovo.cooker.normal4";
    public static final String COOKER_MODEL_NORMAL5 = "evnovo.cooker.normal5";
    public static final String COOKER_MODEL_PRESS1 = "evnovo.cooker.press1";
    public static final String COOKER_MODEL_PRESS2 = "evnovo.cooker.press2";
    public static final String COOKER_MODEL_URL = "CmCooker.xml";
    /**
     * Each action string is identical to its constant name, so a received action can be compared
     * directly with either.
     */
    public static final String ACTION_DISCOVERY_DEVICE_FAILED = "ACTION_DISCOVERY_DEVICE_FAILED";
    public static final String ACTION_DISCOVERY_DEVICE_SUCCEED = "ACTION_DISCOVERY_DEVICE_SUCCEED";
    /**
     * Short cooker labels, kept separate from the dotted model identifiers above.
     */
    public static final String COOKER_K1 = "K1";
    public static final String COOKER_K2A = "K2A";
    public static final String COOKER_K2C = "K2C";
    public static final String COOKER_K2TW = "K2TW";

    /**
     * Error codes run consecutively from 1 to 11. They never overlap the 65xx state codes or the
     * -2 offline code, so a number alone shows which kind it is.
     */
    public static final int ERROR_OP_COOK = 1;
    public static final int ERROR_NP_COOK = 2;
    public static final int ERROR_HP_COOK = 3;
    public static final int ERROR_LP_COOK = 4;
    public static final int ERROR_BH_COOK = 5;
    public static final int ERROR_TH_COOK = 6;
    public static final int ERROR_IGBT_H_COOK = 7;
    public static final int ERROR_IGBT_E_COOK = 8;
    public static final int ERROR_SR_T_COOK = 9;
    public static final int ERROR_SR_B_COOK = 10;
    public static final int ERROR_NT_E_COOK = 11;
}
