/*
 * Gson model for a page of brands, holding the brand list, the brands_count total and a code
 * string from the same response.
 */
package com.dalnorix.icook.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnorix.icook.models.Brand;

import java.util.ArrayList;

/**
 * BrandsResult
 */
public class BrandsResult {

    @SerializedName("brands")
    @Expose
    private ArrayList<Brand> brands = new ArrayList<>();
    /**
     * Integer rather than int, so a response without brands_count leaves this null instead of 0.
     */
    @SerializedName("brands_count")
    @Expose
    private Integer brandsCount;
    @SerializedName("code")
    @Expose
    private String code;

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public Integer getBrandsCount() {
        return brandsCount;
    }

    public void setBrandsCount(Integer brandsCount) {
        this.brandsCount = brandsCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
