/*
 * Parcelable carrier of cooker data, exposed as a single string.
 */
package com.evnovo.device.common;

import android.os.Parcelable;

public interface ICookerData extends Parcelable {
    /**
     * 获取数据
     * @return
     */
    String getData();
}
