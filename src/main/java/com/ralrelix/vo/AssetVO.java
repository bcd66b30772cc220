/*
 * Bundles Asset, PostCategory and ReserveAsset lists with a responseCode, a totalCount and a type
 * string. All three lists start as null and the int fields start at 0. Every setter stores its
 * argument unchanged.
 */
package com.ralrelix.vo;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PostCategory;
import com.ralrelix.domain.ReserveAsset;

import java.util.List;

public class AssetVO {
    private List<Asset> assets;
    private List<PostCategory> postCategories;
    private List<ReserveAsset> reserves;
    /**
     * responseCode and totalCount are plain ints with no checks, and totalCount is never derived
     * from the list sizes.
     */
    private int responseCode;
    private int totalCount;
    /**
     * type is free text, and nothing here limits it to a fixed set of values.
     */
    private String type;

    public List<Asset> getAssets() {
        return this.assets;
    }

    public List<PostCategory> getPostCategories() {
        return this.postCategories;
    }

    public List<ReserveAsset> getReserves() {
        return this.reserves;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public String getType() {
        return this.type;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setPostCategories(List<PostCategory> postCategories) {
        this.postCategories = postCategories;
    }

    public void setReserves(List<ReserveAsset> reserves) {
        this.reserves = reserves;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
