/*
 * Holds one cooker recipe as a Parcelable snapshot built from a hex cooking-profile string. Static
 * factories fetch a profile string for a model and slot from RecipeData. When that string is empty
 * they return null; otherwise they pass it to Builder, which parses it into a CookProfile and
 * derives the recipe's times and flags from it. Builder setters clamp their input, store it in
 * builder fields and also write it into the CookProfile. build() turns the profile back into hex,
 * runs it through Utils.cryptPair and copies everything into a Recipe. newBuilder() reverses this
 * so an existing recipe can be edited and rebuilt.
 */
package com.evnovo.device.recipe;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evnovo.device.common.ICookerData;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.utils.CookProfile;
import com.evnovo.device.utils.CookerUtils;
import com.evnovo.device.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电饭煲食谱数据
 */
public final class Recipe implements ICookerData {
    /**
     * Used by most Builder log calls; some calls in updateCookData and setDuration log under the
     * plain "miot" tag instead.
     */
    static final String TAG = "miot.Recipe";
    /**
     * Looks up slot 0 of the model's profile data. An empty string means the model has no such
     * recipe, so null is returned. The other create methods follow the same pattern, each with its
     * own slot and display name.
     */
    public static Recipe createRice(String model) {
        String data = RecipeData.getData(model, 0);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("精煮饭");
        return builder.build();
    }

    public static Recipe createQuickRice(String model) {
        String data = RecipeData.getData(model, 1);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("快煮饭");
        return builder.build();
    }

    public static Recipe createCongee(String model) {
        String data = RecipeData.getData(model, 2);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("煮粥");
        return builder.build();
    }

    public static Recipe createWarm(String model) {
        String data = RecipeData.getData(model, 3);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("保温");
        return builder.build();
    }

    /**
     * Returns six entries in a fixed order. A factory that finds no data adds a null entry rather
     * than being skipped, so callers must check each element. When Utils.getModelCode gives K1 the
     * last entry comes from createHighQuickRice; for every other code it comes from createSoup.
     */
    public static List<Recipe> defaultCollect(String model) {
        List<Recipe> datas = new ArrayList<Recipe>();
        datas.add(createHot(model));
        datas.add(createFragrantRice(model));
        datas.add(createStewing(model));
        datas.add(createYoghourt(model));
        datas.add(createCake(model));
        String type = Utils.getModelCode(model);
        if ("K1".equals(type)) {
            datas.add(createHighQuickRice(model));
        } else {
            datas.add(createSoup(model));
        }
        return datas;
    }
    /**
     * 热饭
     */
    public static Recipe createHot(String model) {
        String data = RecipeData.getData(model, 6);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("热饭");
        return builder.build();
    }

    /**
     * 米饭 香甜煮
     */
    public static Recipe createFragrantRice(String model) {
        String data = RecipeData.getData(model, 8);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("米饭 香甜煮");
        return builder.build();
    }

    /**
     * 米饭 极速煮
     */
    public static Recipe createHighQuickRice(String model) {
        String data = RecipeData.getData(model, 9);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("米饭 极速煮");
        return builder.build();
    }

    /**
     * 炖汤
     */
    public static Recipe createSoup(String model) {
        String data = RecipeData.getData(model, 9);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("炖汤");
        return builder.build();
    }

    /**
     * 蒸煮
     */
    public static Recipe createStewing(String model) {
        String data = RecipeData.getData(model, 7);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("蒸煮");
        return builder.build();
    }

    /**
     * 酸奶
     */
    public static Recipe createYoghourt(String model) {
        String data = RecipeData.getData(model, 5);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("酸奶");
        return builder.build();
    }

    /**
     * 蛋糕
     */
    public static Recipe createCake(String model) {
        String data = RecipeData.getData(model, 4);
        if ("".equals(data)) {
            return null;
        }
        Builder builder = new Builder(data, model);
        builder.setName("蛋糕");
        return builder.build();
    }

    /**
     * Parcelable entry point; it delegates to the Parcel constructor, which reads fields in the
     * same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel source) {
            return new Recipe(source);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

    /**
     * Comes from the profile version when built from a string. The values 1 and 2 turn on special
     * handling for time setting, hardness and rice codes in Builder.
     */
    private final int id;
    private String name;
    private int icon;
    private String detailUrl;
    private String description;
    private boolean isTemporary;

    private int duration;
    private int maxDuration;//time max
    private int minDuration;//time min
    private boolean canSetTime;//thiết lập thời gian

    //hẹn giờ
    private int schedule;//số phút
    /**
     * Gates whether updateCookData writes the delay time and preheat flag back into the profile.
     */
    private final boolean canSchedule;//isStarted
    //hẹn giờ
    private final boolean isSchedule;
    private boolean autoKeepWarm;
    /**
     * Forced to true when the parsed profile already has keep-warm on. It gates whether
     * updateCookData writes the keep-warm flag back.
     */
    private boolean canAutoKeepWarm;//isPaused
    private final boolean canChooseRice;//isOldVersion
    private final int riceId;
    private int hardness;
    /**
     * The string produced by build(). It is the profile hex, replaced by the second element of
     * Utils.cryptPair whenever that call returns a non-empty nonce.
     */
    private final String data;
    private final String model;
    private final int elevation;
    private final boolean canHardness;
    private final boolean favorite;//yêu thích
    /**
     * First element of Utils.cryptPair from build(). When it is non-empty, Builder(Recipe) passes
     * data through Utils.transform with it before parsing again.
     */
    private final String nonce;
    private final int recipeType;//recipe type


    /**
     * Reached from Builder.build(). It copies plain fields only, so the Recipe keeps the profile
     * solely in its string form.
     */
    Recipe(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.icon = builder.icon;
        this.detailUrl = builder.detailUrl;
        this.description = builder.description;
        this.isTemporary = builder.isTemporary;
        this.duration = builder.duration;
        this.maxDuration = builder.maxDuration;
        this.minDuration = builder.minDuration;
        this.canSetTime = builder.canSetTime;
        this.schedule = builder.schedule;
        this.canSchedule = builder.canSchedule;
        this.isSchedule = builder.isSchedule;
        this.autoKeepWarm = builder.autoKeepWarm;
        this.canChooseRice = builder.canChooseRice;
        this.canAutoKeepWarm = builder.canAutoKeepWarm;
        this.riceId = builder.riceId;
        this.hardness = builder.hardness;
        this.data = builder.data;
        this.model = builder.model;
        this.elevation = builder.elevation;
        this.canHardness = builder.canHardness;
        this.favorite = builder.favorite;
        this.nonce = builder.nonce;
        this.recipeType = builder.recipeType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public boolean isCanSetTime() {
        return canSetTime;
    }

    public int getSchedule() {
        return schedule;
    }

    public boolean isCanSchedule() {
        return canSchedule;
    }

    public boolean isAutoKeepWarm() {
        return autoKeepWarm;
    }

    public boolean isSchedule() {
        return isSchedule;
    }

    public boolean isCanAutoKeepWarm() {
        return canAutoKeepWarm;
    }

    public boolean isCanChooseRice() {
        return canChooseRice;
    }

    public int getRiceId() {
        return riceId;
    }

    public int getHardness() {
        return hardness;
    }

    @Override
    public String getData() {
        return data;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * True only for ids above 4 outside a fixed exclusion set. For example, id 5 gives true, id 3
     * gives false and id 260 gives false.
     */
    public boolean isDetails() {
        return id > 4
                && id != 260
                && id != 261
                && id != 258
                && id != 259
                && id != 1615;
    }

    public boolean isCanHardness() {
        return canHardness;
    }

    /**
     * Keeps two views in step: plain fields that become the Recipe, and cookProfile, which holds
     * the same settings in profile form. Setters update both, and build() serializes only the
     * profile into data.
     */
    public static class Builder {

        private int id;
        private String model;
        private String name;
        private int icon;
        private String detailUrl;
        private String description;
        private boolean isTemporary;
        private int duration;
        private int maxDuration;
        private int minDuration;
        private boolean canSetTime;
        private int schedule;
        private boolean canSchedule;
        private boolean isSchedule;
        private boolean autoKeepWarm;
        private boolean canAutoKeepWarm;
        private boolean canChooseRice;
        /**
         * These defaults match the fallback values that setHardness and setElevation use for
         * out-of-range input.
         */
        private int riceId = 1;
        private int hardness = 50;
        private int elevation = 200;
        private boolean canHardness = false;
        private boolean favorite = false;
        private String data;
        private String nonce;
        private int recipeType;
        /**
         * Working copy of the profile. withCodes and withTimes return a profile that is reassigned
         * here, while the set methods are called on the current object.
         */
        private CookProfile cookProfile;


        /**
         * nonce is not copied; build() computes a fresh one.
         */
        Builder(Recipe origin) {
            this.id = origin.id;
            this.model = origin.model;
            this.name = origin.name;
            this.icon = origin.icon;
            this.detailUrl = origin.detailUrl;
            this.description = origin.description;
            this.isTemporary = origin.isTemporary;
            this.duration = origin.duration;
            this.maxDuration = origin.maxDuration;
            this.minDuration = origin.minDuration;
            this.canSetTime = origin.canSetTime;
            this.schedule = origin.schedule;
            this.canSchedule = origin.canSchedule;
            this.isSchedule = origin.isSchedule;
            this.autoKeepWarm = origin.autoKeepWarm;
            this.canAutoKeepWarm = origin.canAutoKeepWarm;
            this.canChooseRice = origin.canChooseRice;
            this.hardness = origin.hardness;
            this.data = origin.data;
            this.recipeType = origin.recipeType;
            this.elevation = origin.elevation;
            this.riceId = origin.riceId;
            this.favorite = origin.favorite;
            this.canHardness = origin.canHardness;
            // The profile is parsed only after data has been passed through Utils.transform with
            // the origin's nonce; a null or empty nonce leaves data as stored.
            String nonce = origin.nonce;
            if (nonce != null && !"".equals(nonce)) {
                data = Utils.transform(data, nonce);
            }
            // Edits made through this builder therefore start from the origin recipe's current
            // profile.
            cookProfile = CookProfile.fromHexString(data);
        }


        /**
         * Derives every profile-based field from the parsed string. Name, icon, description and
         * url stay unset until their setters run. riceId, hardness and elevation keep their
         * defaults because they are not read from the profile.
         */
        public Builder(String data, String model) {
            this.data = data;
            this.model = model;
            cookProfile = CookProfile.fromHexString(data);

            this.id = cookProfile.getVersion();
            this.duration = cookProfile.getStartTime();
            this.maxDuration = cookProfile.getFirstTime();
            this.minDuration = cookProfile.getSecondTime();
            this.canSetTime = cookProfile.hasDifferentTimes();
            this.canSchedule = cookProfile.isStarted();
            this.schedule = cookProfile.getDelayTime();
            this.canAutoKeepWarm = cookProfile.isPaused();//自动保温
            this.autoKeepWarm = cookProfile.isKeepWarmEnabled();//自动保温
            this.recipeType = cookProfile.getMode();
            // A profile with keep-warm already on must also report it as adjustable.
            if (this.autoKeepWarm) {
                this.canAutoKeepWarm = true;
            }
            this.canChooseRice = cookProfile.isOldVersion();
            // Recipes with id 1 or 2 never allow time setting, even if the profile reports
            // different times.
            if (this.id == 1 || this.id == 2) {
                this.canSetTime = false;
            }
            if (this.id == 1) {
                this.canHardness = true;
            }
        }


        public Recipe build() {
            // Rebuilds the hex from cookProfile so every setter's change is included; the earlier
            // string in data is discarded.
            data = cookProfile.toHexString();
            String[] ss = Utils.cryptPair(data);
            this.nonce = ss[0];
            // With a null or empty nonce the plain hex stays as data. The Recipe then stores that
            // nonce, and Builder(Recipe) skips the transform when reading it back.
            if (nonce != null && !"".equals(nonce)) {
                data = ss[1];
            }
            Recipe recipe = new Recipe(this);
            return recipe;
        }

        public Builder setDuration(int duration) {
            Log.d(TAG, "setDuration: ");
            this.duration = duration;
            // Out-of-range values become 1 rather than being rejected. For example, 0 becomes 1,
            // 1500 becomes 1 and 1440 is kept.
            if (duration <= 0 || duration > 1440) {
                this.duration = 1;
            }
            Log.d("miot", "setDuration: "+this.duration);
            cookProfile.setStartTime(this.duration);
            return this;
        }

        /**
         * 设置米饭软硬度和海拔
         */
        public Builder setHardness(int hardness, int elevation) {
            Log.d(TAG, "setHardness: 2 hardness:" + hardness + " elevation:" + elevation);
            // Only the local copy is clamped, so 120 is stored and encoded as 50.
            if (hardness > 100 || hardness < 0) {
                hardness = 50;
            }
            // Elevation is kept only in the builder field; it reaches the profile later through
            // CookerUtils.getTasteLevelTimes in updateCookData.
            this.elevation = elevation;
            if (elevation < 0 || elevation > 2500) {
                this.elevation = 200;
            }
            this.hardness = hardness;
            // Encodes both values as lowercase hex without padding. For example, riceId 1 and
            // hardness 80 give "1" and "50".
            cookProfile = cookProfile.withCodes(Integer.toHexString(riceId),
                    Integer.toHexString(hardness));
            return this;
        }

        /**
         * 设置米饭软硬度
         */
        public Builder setHardness(int hardness) {
            return setHardness(hardness, this.elevation);
        }

        /**
         * 设置米饭海拔
         */
        public Builder setElevation(int elevation) {
            // The clamped value is passed on, so setHardness checks it again and also rewrites the
            // rice and hardness codes with the current hardness.
            this.elevation = elevation;
            if (elevation < 0 || elevation > 2500) {
                this.elevation = 200;
            }
            return setHardness(this.hardness, this.elevation);
        }

        /**
         * 设置预约时间
         */
        public Builder setSchedule(int schedule) {
            Log.d(TAG, "setSchedule: ");
            // Unlike setDuration, an out-of-range value leaves both the field and the profile
            // unchanged. For example, 1440 is ignored while 1439 is accepted.
            if (schedule < 0 || schedule >= 1440) {
                return this;
            }
            this.schedule = schedule;
            cookProfile.setDelayTime(this.schedule);
            return this;
        }

        /**
         * 设置预约状态
         */
        public Builder setScheduleEnabled(boolean scheduleEnabled) {
            Log.d(TAG, "setSchedule: ");
            this.isSchedule = scheduleEnabled;
            // The schedule-enabled flag is stored in the profile as its preheat flag.
            cookProfile.setPreheatEnabled(this.isSchedule);
            return this;
        }

        /**
         * 设置保温状态
         */
        public Builder setAutoKeepWarm(boolean autoKeepWarm) {
            Log.d(TAG, "setAutoKeepWarm: " + autoKeepWarm);
            this.autoKeepWarm = autoKeepWarm;
            cookProfile.setKeepWarmEnabled(autoKeepWarm);
            return this;
        }

        public Builder setName(String name) {
            Log.d(TAG, "setName: ");
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            Log.d(TAG, "setDescription: ");
            this.description = description;
            return this;
        }

        public Builder setDetailUrl(String url) {
            Log.d(TAG, "setDetailUrl: ");
            this.detailUrl = url;
            return this;
        }

        /**
         * 用新的烹饪数据重建配置，并按机型和固件版本写回当前设置
         */
        public Builder updateCookData(String cookData, IDevice device) {
            Log.d(TAG, "updateCookData: ");
            // Replaces the working profile entirely, so earlier setter changes survive only
            // through the builder fields that the steps below write back.
            cookProfile = CookProfile.fromHexString(cookData);
            Log.d(TAG, "build: ");
            if (device == null) {
                NullPointerException exception = new NullPointerException("is null");
            }
            // Only id 1 gets model-specific timing. Normal models get times derived from elevation
            // and hardness, and the two press models get a temperature curve keyed on hardness.
            // Models not listed are left as parsed.
            if (id == 1) {
                Log.d("miot", "build: hardness:" + hardness);
                Log.d("miot", "build: model:" + model);
                switch (model) {
                    case "evnovo.cooker.normal1":
                    case "evnovo.cooker.normal2":
                    case "evnovo.cooker.normal3":
                    case "evnovo.cooker.normal4":
                    case "evnovo.cooker.normal5":
                        int[] times = CookerUtils.getTasteLevelTimes(elevation, hardness);
                        cookProfile = cookProfile.withTimes(times);
                        break;
                    case "evnovo.cooker.press1":
                    case "evnovo.cooker.press2":
                        // Rice id 2 gets a different set of curve parameters from every other rice
                        // id.
                        if (riceId == 2) {
                            cookProfile.setTempCurve(hardness, 10, 24, 6, 6);
                        } else {
                            cookProfile.setTempCurve(hardness, 10, 23, 6, 8);
                        }
                        break;
                }
            }

            // The codes are skipped only for press1 (matched ignoring case) with firmware at or
            // below 0x25. For example, firmware 0x25 (37) skips them, while 0x26 writes them;
            // every other model always writes them.
            boolean isM1 = "evnovo.cooker.press1".equalsIgnoreCase(model);
            int fwVersion = device.getFirmwareVersion();
            Log.d("miot", "build: riceId:" + riceId);
            Log.d("miot", "build: version:" + fwVersion);
            Log.d("miot", "build: id:" + id);
            if (!isM1 || fwVersion > 0x25) {
                if (id == 1) {
                    cookProfile = cookProfile.withCodes(Integer.toHexString(riceId),
                            Integer.toHexString(hardness));
                } else if (id == 2) {
                    cookProfile = cookProfile.withCode(Integer.toHexString(riceId));
                }
            }

            // Each setting is written back only when the recipe allows changing it, so fixed
            // values from the new cookData are left as they came.
            if (canSetTime) {
                cookProfile.setStartTime(duration);
            }
            if (canAutoKeepWarm) {
                cookProfile.setKeepWarmEnabled(autoKeepWarm);
            }
            if (canSchedule) {
                cookProfile.setDelayTime(schedule);
                cookProfile.setPreheatEnabled(isSchedule);
            }
            return this;
        }

        public Builder setRiceId(int id) {
            Log.d(TAG, "setRiceId: " + id);
            this.riceId = id;
            // No range check is applied. For example, riceId 10 with hardness 50 is encoded as
            // codes "a" and "32".
            cookProfile = cookProfile.withCodes(Integer.toHexString(riceId),
                    Integer.toHexString(hardness));
            return this;
        }

        public Builder setFavorite(boolean favorite) {
            this.favorite = favorite;
            // The favorite flag is stored in the profile through its power-on setter.
            cookProfile.setPowerOn(this.favorite);
            return this;
        }

        public Builder setResumeTime(int oldTime, int newTime) {
            cookProfile.setExtra(oldTime, newTime);
            return this;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in Recipe(Parcel) exactly. Adding,
        // removing or reordering a field on only one side shifts every later value.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.icon);
        parcel.writeString(this.detailUrl);
        parcel.writeString(this.description);
        // Booleans are written as single bytes, 1 for true and 0 for false, and read back as "not
        // zero".
        parcel.writeByte((byte) (this.isTemporary ? 1 : 0));
        parcel.writeInt(this.duration);
        parcel.writeInt(this.maxDuration);
        parcel.writeInt(this.minDuration);
        parcel.writeByte((byte) (this.canSetTime ? 1 : 0));
        parcel.writeInt(this.schedule);
        parcel.writeByte((byte) (this.canSchedule ? 1 : 0));
        parcel.writeByte((byte) (this.isSchedule ? 1 : 0));
        parcel.writeByte((byte) (this.autoKeepWarm ? 1 : 0));
        parcel.writeByte((byte) (this.canAutoKeepWarm ? 1 : 0));
        parcel.writeByte((byte) (this.canChooseRice ? 1 : 0));
        parcel.writeInt(this.riceId);
        parcel.writeInt(this.hardness);
        parcel.writeString(this.data);
        parcel.writeString(this.model);
        parcel.writeInt(this.elevation);
        parcel.writeByte((byte) (this.canHardness ? 1 : 0));
        parcel.writeByte((byte) (this.favorite ? 1 : 0));
        parcel.writeString(this.nonce);
        parcel.writeInt(this.recipeType);
    }

    /**
     * Mirrors writeToParcel field for field. Unlike a built Recipe, this path restores data and
     * nonce exactly as written, without running cryptPair again.
     */
    protected Recipe(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readInt();
        this.detailUrl = in.readString();
        this.description = in.readString();
        this.isTemporary = in.readByte() != 0;
        this.duration = in.readInt();
        this.maxDuration = in.readInt();
        this.minDuration = in.readInt();
        this.canSetTime = in.readByte() != 0;
        this.schedule = in.readInt();
        this.canSchedule = in.readByte() != 0;
        this.isSchedule = in.readByte() != 0;
        this.autoKeepWarm = in.readByte() != 0;
        this.canAutoKeepWarm = in.readByte() != 0;
        this.canChooseRice = in.readByte() != 0;
        this.riceId = in.readInt();
        this.hardness = in.readInt();
        this.data = in.readString();
        this.model = in.readString();
        this.elevation = in.readInt();
        this.canHardness = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.nonce = in.readString();
        this.recipeType = in.readInt();
    }

    @Override
    public String toString() {
        // Lists every field, including data and nonce, in declaration order.
        return "Recipe{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", detailUrl='" + detailUrl + '\'' +
                ", description='" + description + '\'' +
                ", isTemporary=" + isTemporary +
                ", duration=" + duration +
                ", maxDuration=" + maxDuration +
                ", minDuration=" + minDuration +
                ", canSetTime=" + canSetTime +
                ", schedule=" + schedule +
                ", canSchedule=" + canSchedule +
                ", isSchedule=" + isSchedule +
                ", autoKeepWarm=" + autoKeepWarm +
                ", canAutoKeepWarm=" + canAutoKeepWarm +
                ", canChooseRice=" + canChooseRice +
                ", riceId=" + riceId +
                ", hardness=" + hardness +
                ", data='" + data + '\'' +
                ", model='" + model + '\'' +
                ", elevation=" + elevation +
                ", canHardness=" + canHardness +
                ", favorite=" + favorite +
                ", nonce='" + nonce + '\'' +
                ", recipeType=" + recipeType +
                '}';
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    public Builder newBuilder() {
        // The new builder reparses this recipe's profile and does not carry the nonce over, so its
        // build() computes a fresh nonce and data string.
        return new Builder(this);
    }
}
