/*
 * Collects optional targeting values, namely year of birth, gender and free keywords, and flattens
 * them into one string map on request. Unset values are left out of the map instead of being sent
 * as defaults.
 */
package com.minevel.ads.common;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MinevelTargeting {

    private static final String KEY_YOB = "yob";
    private static final String KEY_GENDER = "gender";

    private int mYob;
    private Gender mGender;
    /**
     * Weak keys can drop out once nothing else references them. mKeywordKeys holds each added key
     * strongly, so keyword entries stay present.
     */
    private WeakHashMap<String, String> mKeywords;
    private final Set<String> mKeywordKeys = new HashSet<>();

    public MinevelTargeting() {
        mKeywords = new WeakHashMap<>();
    }

    public void addKeyword(String key, String value) {
        mKeywordKeys.add(key);
        mKeywords.put(key, value);
    }

    public Map<String, String> getTargetingParams() {
        Map<String, String> params = new WeakHashMap<>();
        // Zero means unset, so a year of birth of 0 is never sent.
        if (mYob != 0) {
            params.put(KEY_YOB, Integer.toString(mYob));
        }

        if (mGender != null) {
            // Gender is sent as its numeric code, so FEMALE becomes "1". UNKNOWN is still sent as
            // "0" once it has been set.
            params.put(KEY_GENDER, Integer.toString(mGender.getValue()));
        }

        if (!mKeywords.isEmpty()) {
            // Keywords are added last, so a keyword named yob or gender overwrites the value set
            // above.
            params.putAll(mKeywords);
        }

        return params;
    }

    public void setGender(Gender gender) {
        mGender = gender;
    }

    public void setYob(int yob) {
        mYob = yob;
    }

    public enum Gender {
        UNKNOWN(0),
        FEMALE(1),
        MALE(2),
        OTHER(3);

        private int value;

        private Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
