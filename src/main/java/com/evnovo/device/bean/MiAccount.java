/*
 * Wraps a People account object plus an email and a phone number so that it can be passed between
 * Android components as a Parcelable. The user id, name, icon and access token getters delegate to
 * People and return an empty string when no People is set.
 */
package com.evnovo.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.miot.common.people.People;

public class MiAccount implements Parcelable {
    private People people;
    private String email;
    private String phone;

    public MiAccount() {

    }

    public People getPeople() {
        return people;
    }

    public void setPeople(People people) {
        this.people = people;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        if (people != null) {
            return people.getUserId();
        }
        return "";
    }

    public String getUserName() {
        if (people != null) {
            return people.getUserName();
        }
        return "";
    }

    public String getIcon320() {
        if (people != null) {
            return people.getIcon320();
        }
        return "";
    }

    public String getAccessToken() {
        if (people != null) {
            return people.getAccessToken();
        }
        return "";
    }

    /**
     * Reads in the same order writeToParcel writes: people, email, then phone. Changing one order
     * without the other mixes up the values.
     */
    protected MiAccount(Parcel in) {
        people = in.readParcelable(People.class.getClassLoader());
        email = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(people, flags);
        dest.writeString(email);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MiAccount> CREATOR = new Creator<MiAccount>() {
        @Override
        public MiAccount createFromParcel(Parcel in) {
            return new MiAccount(in);
        }

        @Override
        public MiAccount[] newArray(int size) {
            return new MiAccount[size];
        }
    };
}
