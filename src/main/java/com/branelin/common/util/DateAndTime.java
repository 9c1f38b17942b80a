/*
 * Supplies the current time zone, date and UTC offset through a replaceable instance. The static
 * getters can be redirected by assigning a subclass that overrides the provide methods.
 */
package com.branelin.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateAndTime {
    @NonNull
    protected static DateAndTime instance = new DateAndTime();

    @NonNull
    public static String getUtcOffset() {
        // The Z pattern formats the offset as sign, hours and minutes: a zone eight hours ahead of
        // UTC gives +0800.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z", Locale.US);
        simpleDateFormat.setTimeZone(getCurrentTimeZone());
        return simpleDateFormat.format(getCurrentDate());
    }

    @NonNull
    public static TimeZone getCurrentTimeZone() {
        return instance.provideTimeZone();
    }

    @NonNull
    public static Date getCurrentDate() {
        return instance.provideDate();
    }

    @VisibleForTesting()
    @NonNull
    public TimeZone provideTimeZone() {
        return TimeZone.getDefault();
    }

    @VisibleForTesting()
    @NonNull
    public Date provideDate() {
        return new Date();
    }
}
