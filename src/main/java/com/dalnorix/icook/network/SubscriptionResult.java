/*
 * Gson model for subscription details; neither field has @SerializedName, so the client's
 * lower-case-with-underscores policy maps vipChannel to vip_channel and price to price.
 */
package com.dalnorix.icook.network;

import com.google.gson.annotations.Expose;

/**
 * SubscriptionResult
 */
public class SubscriptionResult {

    @Expose
    private String vipChannel;
    @Expose
    private String price;

    public String getVipChannel() {
        return vipChannel;
    }

    public void setVipChannel(String vipChannel) {
        this.vipChannel = vipChannel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
