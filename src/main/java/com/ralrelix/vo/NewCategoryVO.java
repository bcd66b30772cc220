/*
 * Holds one category with an id, a name, a haveTrial text and a list of NewCategory entries.
 */
package com.ralrelix.vo;

import com.ralrelix.domain.NewCategory;

import java.util.List;

public class NewCategoryVO {
    /**
     * categories has package access rather than private, so classes in com.ralrelix.vo can read or
     * replace it without calling setCategories.
     */
    List<NewCategory> categories;
    /**
     * haveTrial is a String, not a boolean, and its values are not checked here.
     */
    private String haveTrial;
    private String id;
    private String name;

    public List<NewCategory> getCategories() {
        return this.categories;
    }

    public String getHaveTrial() {
        return this.haveTrial;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setCategories(List<NewCategory> categories) {
        this.categories = categories;
    }

    public void setHaveTrial(String haveTrial) {
        this.haveTrial = haveTrial;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
