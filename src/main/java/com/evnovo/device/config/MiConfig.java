/*
 * Holds an app id, app key and redirect URL and can be passed between Android components as a
 * Parcelable.
 */
package com.evnovo.device.config;

import android.os.Parcel;
import android.os.Parcelable;

public class MiConfig implements Parcelable {
    private Long miAppId;
    private String miAppKey;
    private String redirectUrl;


    public Long getMiAppId() {
        return miAppId;
    }

    public void setMiAppId(Long miAppId) {
        this.miAppId = miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public void setMiAppKey(String miAppKey) {
        this.miAppKey = miAppKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null Long survive the trip; the Parcel constructor reads the three
        // fields back in this exact order, so both sides must change together.
        dest.writeValue(this.miAppId);
        dest.writeString(this.miAppKey);
        dest.writeString(this.redirectUrl);
    }

    public MiConfig() {
    }

    protected MiConfig(Parcel in) {
        // readValue returns null when null was written, and the Long cast matches what writeValue
        // stored.
        this.miAppId = (Long) in.readValue(Long.class.getClassLoader());
        this.miAppKey = in.readString();
        this.redirectUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild MiConfig instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MiConfig> CREATOR = new Parcelable.Creator<MiConfig>() {
        @Override
        public MiConfig createFromParcel(Parcel source) {
            return new MiConfig(source);
        }

        @Override
        public MiConfig[] newArray(int size) {
            return new MiConfig[size];
        }
    };
}
