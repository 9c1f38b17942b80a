// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker. No Xiaomi sign-in is available here, so no People is ever stored by a login.
package com.miot.common.people;

import android.os.Parcel;
import android.os.Parcelable;

public class People implements Parcelable {
    private final String userId;
    private final String userName;
    private final String icon320;
    private final String accessToken;

    public People(String userId, String userName, String icon320, String accessToken) {
        this.userId = userId;
        this.userName = userName;
        this.icon320 = icon320;
        this.accessToken = accessToken;
    }

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getIcon320() { return icon320; }
    public String getAccessToken() { return accessToken; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(icon320);
        dest.writeString(accessToken);
    }

    public static final Creator<People> CREATOR = new Creator<People>() {
        @Override
        public People createFromParcel(Parcel in) {
            return new People(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public People[] newArray(int size) {
            return new People[size];
        }
    };
}
