/*
 * Holds one category's label and its asset list. The setter stores the caller's list itself and
 * the getter returns that same list, which is null until set.
 */
package com.ralrelix.cloud;

import java.util.List;

public class BookCategory {
    private List<BookCategoryAsset> assets;
    private String label;

    public List<BookCategoryAsset> getAssets() {
        return this.assets;
    }

    public String getLabel() {
        return this.label;
    }

    public void setAssets(List<BookCategoryAsset> assets) {
        this.assets = assets;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
