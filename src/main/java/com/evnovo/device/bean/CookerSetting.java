/*
 * Holds a cooker's setting flags, lid-open timing values and hardware and firmware versions, all
 * parsed from three hex strings in the constructor, and turns the editable part back into a
 * comma-separated string. The constructor is the only way to fill the fields. The is/set methods
 * then read or edit single bits of the shared setting value. build() re-packs those three bits
 * into a different, compact bit layout.
 */
package com.evnovo.device.bean;

import android.util.Log;

import com.evnovo.device.utils.Utils;

public class CookerSetting {
    private static final String TAG = "miot.CookerSetting";
    /** 设置的总字段 */
    private int setting = 0x010;

    private int cookerSetting = 0x0006;
    /** 设置-按键延时灭灯 */
    private int shutLedDelay;
    /** 设置-开盖超时报警间隔分钟 */
    private int lidOpenTimeout;
    /** 设置-开盖超时报警时间 */
    private int lidOpenTimeoutAlarmTime;
    /** 系统-硬件版本号 */
    private int hardwareVersion;
    /** 系统-固件版本号 */
    private int firmwareVersion;

    /**
     * 设置的参数
     */
    public CookerSetting(String setting, String settingData, String versionData) {
        Log.d(TAG, "CookerSetting: "+setting);
        // Only arr[0] is kept, but arr[1] is read for logging, so the conversion must give at
        // least two elements or this constructor throws.
        int [] arr = Utils.hexToIntArray(setting);
        Log.d(TAG, "CookerSetting: arr[0]="+arr[0]);
        Log.d(TAG, "CookerSetting: arr[1]="+arr[1]);
        Log.d(TAG, " "+settingData+"  "+versionData);
        // The whole flags value is stored; the is/set methods test bit 1 (LED), bit 3 (lid alarm)
        // and bit 4 (lid timeout alarm).
        this.setting = arr[0];
        //分别拿系统版本这些
        this.hardwareVersion = Utils.hexToInt(Utils.safeSubString(versionData,0,4));
        // versionData and settingData must be non-null because length() is called on them
        // directly. The hardware version takes the first four characters and the firmware version
        // takes everything after them.
        this.firmwareVersion = Utils.hexToInt(Utils.safeSubString(versionData,4,versionData.length()));
        // settingData splits by position, for example "051e0a" into "05" for the LED delay, "1e"
        // for the timeout and "0a" (all the rest) for the alarm time.
        this.shutLedDelay = Utils.hexToInt(Utils.safeSubString(settingData,0,2));
        this.lidOpenTimeout = Utils.hexToInt(Utils.safeSubString(settingData,2,4));
        this.lidOpenTimeoutAlarmTime = Utils.hexToInt(Utils.safeSubString(settingData,4,settingData.length()));
    }
//关灯
    public boolean isLedOn() {
        // Tests bit 1 (value 2); for example setting 0x1A gives true.
        return (setting & 1 << 1) != 0;
    }

    public void setLedOn(boolean led) {
        if (led) {
            setting |= 1 << 1;
        } else {
            // 清除该位，同时只保留低 8 位
            setting &= 0xfd;
        }
    }

    public int getShutLedDelay() {
        return shutLedDelay;
    }

    public boolean isUncapAlarm() {
        // Tests bit 3 (value 8); for example 0x1A gives true, 0x12 gives false.
        return (setting & 1 << 3) != 0;
    }
//开盖报警
    public void setUncapAlarm(boolean uncapAlarm) {
        Log.d(TAG, "setUncapAlarm: "+setting);
        if (uncapAlarm) {
            setting |= 1 << 3;
        } else {
            // 0xf7 clears bit 3 and, like the LED mask, drops every bit above bit 7.
            setting &= 0xf7;
        }
        Log.d(TAG, "setUncapAlarm: "+setting);
    }

    public boolean isUncapDelayAlarm() {
        // Tests bit 4 (value 16); for example 0x1A gives true.
        return (setting & 1 << 4) != 0;
    }
    //开盖超时报警
    public void setUncapDelayAlarm(boolean uncapDelayAlarm) {
        if (uncapDelayAlarm) {
            setting |= 1 << 4;
        } else {
            setting &= 0xef;
        }
    }

    public int getUncapDelay() {
        return lidOpenTimeout;
    }
    //开盖超时间隔
    public void setUncapDelay(int uncapDelay) {
        // No range check is made; build() writes this value in hex.
        this.lidOpenTimeout = uncapDelay;
    }

    public int getLidOpenTimeoutAlarmTime() {
        return lidOpenTimeoutAlarmTime;
    }

    public int getHardwareVersion() {
        return hardwareVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String toString() {
        return "CookerSetting{" +
                "setting=" + setting +
                ", cookerSetting=" + cookerSetting +
                ", shutLedDelay=" + shutLedDelay +
                ", lidOpenTimeout=" + lidOpenTimeout +
                ", lidOpenTimeoutAlarmTime=" + lidOpenTimeoutAlarmTime +
                ", hardwareVersion=" + hardwareVersion +
                ", firmwareVersion=" + firmwareVersion +
                ", led=" + isLedOn() +
                ", isUn=" + isUncapAlarm() +
                ",isUn O=" + isUncapDelayAlarm() +
                '}';
    }

    /**
     * 构建需要发送给锅的设置数据
     */
    public String build() {

        //总的设置
        int setting = 0;
        //关灯
        if (isLedOn()) setting |= 0x01;
        //开盖报警
        if (isUncapAlarm()) setting |= 2;
        //开盖超时报警
        if (isUncapDelayAlarm()) setting |= 4;

        // The local setting shadows the field and moves the flags: bit 1 becomes 0x01, bit 3
        // becomes 0x02 and bit 4 becomes 0x04, so field 0x1A gives 7. The LED delay is written in
        // decimal and the two lid values in hex. For example, flags 3, delay 10, timeout 15 and
        // alarm 5 give "3,10,f,5".
        String r = Integer.toHexString(setting) + "," +
                shutLedDelay + "," +
                Integer.toHexString(lidOpenTimeout) + "," +
                Integer.toHexString(lidOpenTimeoutAlarmTime);
        Log.d(TAG, "build: "+r);
        return r;
    }
}
