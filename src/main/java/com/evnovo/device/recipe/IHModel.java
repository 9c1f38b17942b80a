/*
 * Holds one recipe for a cooker and converts it to and from three forms: server recipe bodies, the
 * Android Parcel format, and a hex-encoded device profile kept in the data field. The static
 * converters build each instance through Builder and then copy the recipe's display and flag
 * fields onto it. Builder owns an IHProfile decoded from the hex string, applies name, index and
 * flag changes to that profile, and re-encodes it into data on build(). The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.evnovo.device.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.device.bean.IHRecipe;
import com.evnovo.device.bean.Ingredient;
import com.evnovo.device.bean.RecipeBody;
import com.evnovo.device.bean.RecipeStep;
import com.evnovo.device.common.ICookerData;
import com.evnovo.device.utils.IHProfile;

import java.util.ArrayList;
import java.util.List;

public class IHModel implements ICookerData {

    /**
     * Boxed so that a missing identifier stays null; it is written and read with
     * writeValue/readValue, which carry the null.
     */
    private Long id;
    private String model;
    private String data;
    /**
     * No code here assigns a value other than one copied through Builder, so models built from a
     * device code keep it null.
     */
    private String nonce;
    /**
     * Field initializers run before either constructor body, so a Builder-made model starts at 1
     * here and 8 in favoriteIndex, but build() then overwrites favoriteIndex with the builder's
     * value.
     */
    private int methodType = 1;
    private int favoriteIndex = 8;
    private Boolean cookBook;
    private boolean customRecipe;
    private boolean defaultRecipe;
    private boolean collect;
    private List<Ingredient> auxiliaryList;
    private List<Ingredient> ingredientList;
    private boolean officialRecipe;
    private List<RecipeStep> stepList;
    private boolean favorite;

    private String advIcon;
    private int collectorCount;
    private String content;
    private String description;
    private int duration;
    private int firePower;
    private String icon;
    private String mainIcon;
    private String name;
    private int state;
    private int temperature;
    private int usageCount;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read onto the wrong bytes.
     */
    protected IHModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        model = in.readString();
        data = in.readString();
        nonce = in.readString();
        methodType = in.readInt();
        favoriteIndex = in.readInt();
        cookBook = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Booleans travel as one byte each, where any non-zero byte reads back as true.
        customRecipe = in.readByte() != 0;
        defaultRecipe = in.readByte() != 0;
        collect = in.readByte() != 0;
        // Each list is created empty first because readList appends into an existing list rather
        // than returning one.
        auxiliaryList = new ArrayList<>();
        in.readList(auxiliaryList, Ingredient.class.getClassLoader());
        ingredientList = new ArrayList<>();
        in.readList(ingredientList, Ingredient.class.getClassLoader());
        officialRecipe = in.readByte() != 0;
        stepList = new ArrayList<>();
        in.readList(stepList, RecipeStep.class.getClassLoader());
        favorite = in.readByte() != 0;
        advIcon = in.readString();
        collectorCount = in.readInt();
        content = in.readString();
        description = in.readString();
        duration = in.readInt();
        firePower = in.readInt();
        icon = in.readString();
        mainIcon = in.readString();
        name = in.readString();
        state = in.readInt();
        temperature = in.readInt();
        usageCount = in.readInt();
    }

    /**
     * Copies only the three protocol fields; the recipe metadata is filled in later by setters,
     * for example in toIHModel.
     */
    private IHModel(Builder builder) {
        this.model = builder.model;
        this.data = builder.data;
        this.nonce = builder.nonce;
    }

    public Boolean getCookBook() {
        return cookBook;
    }

    public void setCookBook(Boolean cookBook) {
        this.cookBook = cookBook;
    }

    public boolean isCustomRecipe() {
        return customRecipe;
    }

    public void setCustomRecipe(boolean customRecipe) {
        this.customRecipe = customRecipe;
    }

    public boolean isDefaultRecipe() {
        return defaultRecipe;
    }

    public void setDefaultRecipe(boolean defaultRecipe) {
        this.defaultRecipe = defaultRecipe;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public List<Ingredient> getAuxiliaryList() {
        return auxiliaryList;
    }

    public void setAuxiliaryList(List<Ingredient> auxiliaryList) {
        this.auxiliaryList = auxiliaryList;
    }

    public List<Ingredient> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(List<Ingredient> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public boolean isOfficialRecipe() {
        return officialRecipe;
    }

    public void setOfficialRecipe(boolean officialRecipe) {
        this.officialRecipe = officialRecipe;
    }

    public List<RecipeStep> getStepList() {
        return stepList;
    }

    public void setStepList(List<RecipeStep> stepList) {
        this.stepList = stepList;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getAdvIcon() {
        return advIcon;
    }

    public void setAdvIcon(String advIcon) {
        this.advIcon = advIcon;
    }

    public int getCollectorCount() {
        return collectorCount;
    }

    public void setCollectorCount(int collectorCount) {
        this.collectorCount = collectorCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFirePower() {
        return firePower;
    }

    public void setFirePower(int firePower) {
        this.firePower = firePower;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }


    public int getFavoriteIndex() {
        return favoriteIndex;
    }

    public void setFavoriteIndex(int favoriteIndex) {
        this.favoriteIndex = favoriteIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMethodType() {
        return methodType;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    /**
     * Lazily replaces a null payload with "0" and stores it, so the first call mutates the
     * instance and later calls, toString and writeToParcel all see "0".
     */
    @Override
    public String getData() {
        if (data == null) {
            data = "0";
        }
        return data;
    }

    /**
     * Returns a Builder that edits this same instance when build() is called, rather than a copy.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Entries whose recipe is null are skipped, so the result can be shorter than the input, and
     * the list is never null.
     */
    public static List<IHModel> toIHModelList(List<RecipeBody> resultList, String model) {
        List<IHModel> list = new ArrayList<>();
        for (RecipeBody b : resultList) {
            if (b.getRecipe() != null){
                IHModel ihModel = toIHModel(b, model);
                if (ihModel != null)
                    list.add(ihModel);
            }

        }
        return list;
    }

    /**
     * Marks every converted entry as favorite and stores its position in the input list, not in
     * the result. For example, inputs [A, no recipe, C] give A index 0 and C index 2. The index is
     * set on the model directly, so the hex profile in data is not re-encoded with it.
     */
    public static List<IHModel> toIHModelMenuList(List<RecipeBody> resultList, String model) {
        List<IHModel> list = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            RecipeBody b = resultList.get(i);
            if (b.getRecipe() != null) {
                IHModel ihModel = toIHModel(b, model);
                if (ihModel != null) {
                    ihModel.setFavorite(true);
                    ihModel.setFavoriteIndex(i);
                    list.add(ihModel);
                }
            }
        }
        return list;
    }

    /**
     * Returns null when the body or its recipe is null. Otherwise the body's cook code is decoded
     * as the device profile, the recipe name is written into that profile, and the result is
     * re-encoded by build() before the remaining fields are copied.
     */
    public static IHModel toIHModel(RecipeBody b, String model) {
        if (b != null && b.getRecipe() != null) {
            IHRecipe recipe = b.getRecipe();
            IHModel ihModel = new IHModel.Builder(b.getCookCode(), model, recipe.getName())
                    .build();
            ihModel.setAuxiliaryList(b.getAuxiliaryList());
            ihModel.setCollect(b.isFavoriteRecipe());
            ihModel.setCookBook(b.isCookBook());
            ihModel.setCustomRecipe(b.isCustomRecipe());
            ihModel.setDefaultRecipe(b.isDefaultRecipe());
            // The builder's build() set favorite to false; this overwrites it from the body's
            // top-recipe flag without touching the profile bits.
            ihModel.setFavorite(b.isTopRecipe());
            ihModel.setStepList(b.getStepList());
            ihModel.setIngredientList(b.getIngredientList());
            ihModel.setOfficialRecipe(b.isOfficialRecipe());

            ihModel.setId(recipe.getId());
            ihModel.setCollectorCount(recipe.getCollectorCount());
            ihModel.setContent(recipe.getContent());
            ihModel.setMainIcon(recipe.getMainIcon());
            // The name is also stored in the profile by the Builder constructor; this sets the
            // plain field used for display and parcelling.
            ihModel.setName(recipe.getName());
            ihModel.setDescription(recipe.getDescription());
            ihModel.setDuration(recipe.getDuration());
            ihModel.setFirePower(recipe.getFirePower());
            ihModel.setIcon(recipe.getIcon());
            ihModel.setState(recipe.getState());
            ihModel.setAdvIcon(recipe.getAdvIcon());
            ihModel.setTemperature(recipe.getTemperature());
            ihModel.setUsageCount(recipe.getUsageCount());
            return ihModel;
        }
        return null;
    }

    /**
     * Builds a model from a fixed default device code and a fixed name, with only model, data,
     * favoriteIndex and favorite set and every recipe field left at its default.
     */
    public static IHModel createEmpty() {
        IHModel ihModel = new IHModel.Builder("03010071717171000000000000000000000000130de101000400000000000100000000000000008100d2c8281414008000d2b9011414008000d2b95a1414008000d2b95a1414008000d2b95a1414008000d2b95a1414008000d2b9371414008000d2b9001414008000d2b9001414008000d2b9001414008000d2b9001414008000d2b9001414008000d2b9001414008000d2b900141400ffffd2b900141400000000000000000000000000000000000000432a", "evnovo.ihcooker.v1", "自定义").build();
        return ihModel;
    }

    /**
     * Prints the raw data field, so it can show null where getData would return "0".
     */
    @Override
    public String toString() {
        return "IHModel{" +
                "id=" + id +
                ", model='" + model + '\'' +
                ", data='" + data + '\'' +
                ", nonce='" + nonce + '\'' +
                ", methodType=" + methodType +
                ", favoriteIndex=" + favoriteIndex +
                ", cookBook=" + cookBook +
                ", customRecipe=" + customRecipe +
                ", defaultRecipe=" + defaultRecipe +
                ", collect=" + collect +
                ", auxiliaryList=" + auxiliaryList +
                ", ingredientList=" + ingredientList +
                ", officialRecipe=" + officialRecipe +
                ", stepList=" + stepList +
                ", favorite=" + favorite +
                ", advIcon='" + advIcon + '\'' +
                ", collectorCount=" + collectorCount +
                ", content='" + content + '\'' +
                ", description='" + description + '\'' +
                ", duration=" + duration +
                ", firePower=" + firePower +
                ", icon='" + icon + '\'' +
                ", mainIcon='" + mainIcon + '\'' +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", temperature=" + temperature +
                ", usageCount=" + usageCount +
                '}';
    }

    /**
     * Collects changes against a decoded IHProfile; each setter updates both a builder field and
     * the matching profile value, and build() writes the re-encoded profile back into the target
     * model.
     */
    public static class Builder {
        private String model;
        private String data;
        private String nonce;
        private IHProfile profile;
        /**
         * Unless setFavoriteIndex is called, every build() stores 9 as the model's favoriteIndex,
         * including builds started from newBuilder() on a model that held another index.
         */
        private int favoriteIndex = 9;
        private boolean favorite;
        private String name;
        /**
         * Target instance that build() fills in; both constructors set it, so build() reuses it
         * instead of creating a new model.
         */
        private IHModel ihModel;

        /**
         * Decodes the model's raw data field, not getData(), so a model whose data was never set
         * passes null to the profile parser.
         */
        public Builder(IHModel ihModel) {
            model = ihModel.model;
            data = ihModel.data;
            nonce = ihModel.nonce;
            profile = IHProfile.fromHexString(data);
            this.ihModel = ihModel;
        }

        /**
         * The profile must be assigned before setName, because setName writes into it. The model
         * is created last so it copies the model and data values already set here.
         */
        public Builder(String deviceCode, String model, String name) {
            this.model = model;
            this.data = deviceCode;
            this.profile = IHProfile.fromHexString(deviceCode);
            setName(name);
            this.ihModel = new IHModel(this);
        }

        /**
         * Encodes the profile first so that name, index and flag changes made through the setters
         * reach the model's data. favorite also defaults to false here, so a rebuild clears the
         * model's favorite flag unless setFavorite was called.
         */
        public IHModel build() {
            data = profile.encodeHex();
            if (ihModel == null) {
                ihModel = new IHModel(this);
            }
            ihModel.favoriteIndex = favoriteIndex;
            ihModel.data = data;
            ihModel.setFavorite(favorite);
            return ihModel;
        }

        public Builder setName(String name) {
            this.name = name;
            profile.setName(name);
            return this;
        }

        /**
         * Writes the index into the profile's mode index as well as into the model's favoriteIndex
         * at build time.
         */
        public Builder setFavoriteIndex(int index) {
            profile.setModeIndex(index);
            favoriteIndex = index;
            return this;
        }

        /**
         * Keeps the model flag and the profile's high bit in step; setting only the model's own
         * setFavorite would leave the bit unchanged.
         */
        public Builder setFavorite(boolean favorite) {
            this.favorite = favorite;
            profile.setHighBit(favorite);
            return this;
        }

        /**
         * Changes only the profile's middle bit; no model field mirrors it, so it is visible only
         * through the encoded data.
         */
        public Builder setStartRemind(boolean remind) {
            profile.setMidBit(remind);
            return this;
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id and cookBook with writeValue so that a null Long or Boolean survives the trip,
     * while primitives use fixed-width writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(model);
        dest.writeString(data);
        dest.writeString(nonce);
        dest.writeInt(methodType);
        dest.writeInt(favoriteIndex);
        dest.writeValue(cookBook);
        dest.writeByte((byte)(customRecipe?1:0));
        dest.writeByte((byte)(defaultRecipe?1:0));
        dest.writeByte((byte)(collect?1:0));
        dest.writeList(auxiliaryList);
        dest.writeList(ingredientList);
        dest.writeByte((byte)(officialRecipe?1:0));
        dest.writeList(stepList);
        dest.writeByte((byte)(favorite?1:0));
        dest.writeString(advIcon);
        dest.writeInt(collectorCount);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeInt(firePower);
        dest.writeString(icon);
        dest.writeString(mainIcon);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeInt(temperature);
        dest.writeInt(usageCount);
    }

    /**
     * Parcelable requires this static creator; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<IHModel> CREATOR = new Parcelable.Creator<IHModel>() {
        @Override
        public IHModel createFromParcel(Parcel in) {
            return new IHModel(in);
        }

        @Override
        public IHModel[] newArray(int size) {
            return new IHModel[size];
        }
    };
}
