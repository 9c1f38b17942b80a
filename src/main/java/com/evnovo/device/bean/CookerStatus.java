/*
 * Holds a cooker's runtime state, filled from a positional property list, and can be passed
 * between components as a Parcelable. setData stores the list. When the list is non-empty,
 * toStatus decodes fixed items and fixed substrings into fields, then setStatusMesg derives
 * stateCode, msg and, for faults, errorCode from the action and step strings. Items 7 to 9 of the
 * same list are decoded into a CookerSetting only when getCookerSetting is called. writeToParcel
 * and the Parcel constructor must read and write the same fields in the same order.
 */
package com.evnovo.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.device.common.IStatus;
import com.evnovo.device.utils.Utils;

import java.util.List;

public class CookerStatus implements Parcelable, IStatus{

    /**
     * Starts as an empty string rather than null, so getDeviceId returns "" until setDeviceId is
     * called.
     */
    private String did = "";
    private int recipeId;  //菜谱id
    private int stateCode;  //状态码
    private int cookTime;  //烹饪时间
    private int time;  //预约时间
    private int temp;  //温度
    private int precookTime;
    private int step;   //当前工序
    private int phase;
    private String stage;
    private String msg;  //状态码对应的信息
    private int errorCode;  //出现异常/错误的主要标识
    private String model;
    private int favorite;
    private List<String> data;
    private int fireLevel;
    private int topTemp;
    private int bottomTemp;
    private int taste;
    private String riceId;

    /**
     * Stays null until getCookerSetting runs, and that method replaces it with a new object on
     * every call.
     */
    public CookerSetting cookerSetting;


    public CookerStatus() {
    }

    public int getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public void setDeviceId(String did) {
        this.did = did;
    }

    @Override
    public int getStateCode() {
        return stateCode;
    }

    @Override
    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getCookTime() {
        return cookTime;
    }

    public void setCookTime(int cookTime) {
        this.cookTime = cookTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getBottomTemp() {
        return bottomTemp;
    }

    public void setBottomTemp(int bottomTemp) {
        this.bottomTemp = bottomTemp;
    }

    public int getPrecookTime() {
        return precookTime;
    }

    public void setPrecookTime(int precookTime) {
        this.precookTime = precookTime;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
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

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFireLevel() {
        return fireLevel;
    }

    public void setFireLevel(int fireLevel) {
        this.fireLevel = fireLevel;
    }

    public int getTopTemp() {
        return topTemp;
    }

    public void setTopTemp(int topTemp) {
        this.topTemp = topTemp;
    }

    @Override
    public List<String> getData() {
        return data;
    }

    public int getTaste() {
        return taste;
    }

    public void setTaste(int taste) {
        this.taste = taste;
    }

    public String getRiceId() {
        return riceId;
    }

    public void setRiceId(String riceId) {
        this.riceId = riceId;
    }

    public CookerSetting getCookerSetting() {
        // Items 7, 8 and 9 are the setting flags, the setting data and the version data, in the
        // order the CookerSetting constructor expects. Edits made to an earlier returned object
        // are lost, because a fresh one is built each time.
        String s1 = Utils.getListItem(data, 7);
        String s2 = Utils.getListItem(data, 8);
        String s3 = Utils.getListItem(data, 9);
        cookerSetting = new CookerSetting(s1,s2,s3);
        return cookerSetting;
    }

    @Override
    public void setData(List<String> data) {

        this.data = data;
        // A null or empty list counts as offline: stateCode becomes -2 with the offline message,
        // and the previous decoded fields are left untouched.
        if(data != null && data.size() > 0){
            this.toStatus(this, this.data);
        }
        else{
            this.setStateCode(-2);
            this.setMsg("离线");
        }
    }

    @Override
    public void toPush(String data) {
        // Raw pushed data is handed, together with this object, to Utils.parseCookerStatus; this
        // class does no parsing of its own here.
        Utils.parseCookerStatus(this, data);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // CookerStatus(Parcel) must read in exactly this order. model and cookerSetting are not
        // written, so they come back as null after unparceling.
        dest.writeInt(this.recipeId);
        dest.writeInt(this.stateCode);
        dest.writeInt(this.cookTime);
        dest.writeInt(this.time);
        dest.writeInt(this.temp);
        dest.writeInt(this.precookTime);
        dest.writeInt(this.step);
        dest.writeString(this.stage);
        dest.writeString(this.msg);
        dest.writeInt(this.errorCode);
        dest.writeInt(this.favorite);
        dest.writeStringList(this.data);
        dest.writeInt(this.fireLevel);
        dest.writeInt(this.topTemp);
        dest.writeInt(this.taste);
        dest.writeString(this.riceId);
        dest.writeString(this.did);
        dest.writeInt(this.phase);
        dest.writeInt(this.bottomTemp);

    }

    //将属性转换到CookerStatus对象中
    private void toStatus(CookerStatus result, List<String> data){

        // List layout by index: 0 is the action status, 1 the recipe id, 2 the step string, 4 to 6
        // the booking, precook and cook times, 10 the favorite flag and 11 the combined info
        // string.
        String actionlist = Utils.getListItem(data, 0);
        String cooktempList = Utils.getListItem(data, 1);
        String cookstep = Utils.getListItem(data, 2);
        Utils.getListItem(data, 3);
        String txlist = Utils.getListItem(data, 4);
        String apphoinfo = Utils.getListItem(data, 5);
        String cookalarm = Utils.getListItem(data, 6);
        Utils.getListItem(data, 7);
        Utils.getListItem(data, 8);
        Utils.getListItem(data, 9);
        String favoritestatus = Utils.getListItem(data, 10);
        String allinfo = Utils.getListItem(data, 11);
        Utils.getListItem(data, 12);


        result.setFavorite(Utils.hexToInt(favoritestatus));
        result.setRecipeId(Utils.hexToInt(cooktempList));
        // The three time items are read with parseDecimal, while the recipe id and favorite flag
        // are read with hexToInt.
        result.setTime(Utils.parseDecimal(txlist));
        result.setPrecookTime(Utils.parseDecimal(apphoinfo));
        result.setCookTime(Utils.parseDecimal(cookalarm));
        // The step string is cut by fixed positions: characters 2 to 6 give the rice id (stored as
        // a string), 6 to 8 the taste and 8 to 10 the step.
        result.setStep(Utils.hexToInt(Utils.safeSubString(cookstep, 8, 10)));
        result.setRiceId((Utils.hexToInt(Utils.safeSubString(cookstep, 2, 6))) + "");
        result.setTaste(Utils.hexToInt(Utils.safeSubString(cookstep, 6, 8)));

        //拿到的一串字符串解析成温度 档位
        int topTemp_2100 = Utils.hexToInt(Utils.safeSubString(allinfo,30,32));
        // In the info string, each field is two characters wide: 26 to 28 give the fire level, 28
        // to 30 the phase, 30 to 32 the top temperature and 32 to 34 the bottom temperature.
        int bottomTemp_2100 = Utils.hexToInt(Utils.safeSubString(allinfo,32,34));
        int fireLevel = Utils.hexToInt(Utils.safeSubString(allinfo,26,28));
        int phase = Utils.hexToInt(Utils.safeSubString(allinfo,28,30));

        result.setTopTemp(topTemp_2100);
        result.setBottomTemp(bottomTemp_2100);
        result.setFireLevel(fireLevel);
        result.setPhase(phase);

        // This runs after the fire level is set, so states other than running overwrite the parsed
        // fire level with 0.
        setStatusMesg(actionlist, cookstep, result);

    }

    //设置详细状态
    private void setStatusMesg(String status, String data, CookerStatus result){

        // An action status matching no case leaves stateCode and msg at whatever they held before.
        switch(status){
            case "waiting":
                result.setFireLevel(0);
                result.setStateCode(6500);
                result.setMsg("待机");
                break;
            case "running":
                result.setStateCode(6501);
                result.setMsg("烹饪");
                break;
            case "precook"://预约
                result.setFireLevel(0);
                result.setStateCode(6502);
                result.setMsg("预约");
                break;
            case "autokeepwarm":
                result.setFireLevel(0);
                result.setStateCode(6503);
                result.setMsg("自动保温");
                break;
            case "error":
            case "notice":
                result.setFireLevel(0);
                result.setStateCode(6504);
                result.setMsg("异常");
                // The error code is taken from the whole step string, not from a substring of it.
                result.setErrorCode(Utils.hexToInt(data));
                break;
        }

        // This switch runs after the first one, so a step of "finish" or "finisha" overrides it;
        // for example "running" with "finish" ends as 6506.
        switch(data){
            case "finish":
            case "finisha":
                result.setStateCode(6506);
                result.setMsg("烹饪完成");
                break;
        }


    }


    @Override
    public String toString() {
        return "CookerStatus{" +
                "recipeId=" + recipeId +
                ", stateCode=" + stateCode +
                ", cookTime=" + cookTime +
                ", time=" + time +
                ", temp=" + temp +
                ", precookTime=" + precookTime +
                ", step=" + step +
                ", phase=" + phase +
                ", stage='" + stage + '\'' +
                ", msg='" + msg + '\'' +
                ", errorCode=" + errorCode +
                ", favorite=" + favorite +
                ", data=" + data +
                ", fireLevel=" + fireLevel +
                ", topTemp=" + topTemp +
                ", bottomTemp=" + bottomTemp +
                ", taste=" + taste +
                ", riceId='" + riceId + '\'' +
                ", did='" + did + '\'' +
                ", model='" + model + '\'' +
                ", cookerSetting=" + cookerSetting +
                '}';
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them, with phase and
     * bottomTemp last. A change to either list without the other misaligns every later field.
     */
    protected CookerStatus(Parcel in) {
        this.recipeId = in.readInt();
        this.stateCode = in.readInt();
        this.cookTime = in.readInt();
        this.time = in.readInt();
        this.temp = in.readInt();
        this.precookTime = in.readInt();
        this.step = in.readInt();
        this.stage = in.readString();
        this.msg = in.readString();
        this.errorCode = in.readInt();
        this.favorite = in.readInt();
        this.data = in.createStringArrayList();
        this.fireLevel = in.readInt();
        this.topTemp = in.readInt();
        this.taste = in.readInt();
        this.riceId = in.readString();
        this.did = in.readString();
        this.phase = in.readInt();
        this.bottomTemp = in.readInt();
    }



    /**
     * Android uses this creator to rebuild instances and arrays when the object is unparceled.
     */
    public static final Creator<CookerStatus> CREATOR = new Creator<CookerStatus>() {
        @Override
        public CookerStatus createFromParcel(Parcel source) {
            return new CookerStatus(source);
        }

        @Override
        public CookerStatus[] newArray(int size) {
            return new CookerStatus[size];
        }
    };
}
