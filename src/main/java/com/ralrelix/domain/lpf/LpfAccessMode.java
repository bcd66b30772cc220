/*
 * Mutable holder for one access-mode entry: a type string, a list of item strings and a
 * description. Values come in all at once through the three-argument constructor or one by one
 * through the setters.
 */
package com.ralrelix.domain.lpf;

import java.util.List;

public class LpfAccessMode {
    public LpfAccessMode() {
    }

    public LpfAccessMode(String type, List<String> itemListElement, String description) {
        this.type = type;
        this.itemListElement = itemListElement;
        this.description = description;
    }

    /**
     * These fields are public, so code can read or write them directly and skip the setters; both
     * routes touch the same value.
     */
    public String type;
    public List<String> itemListElement;
    public String description;

    public String getDescription() {
        return description;
    }

    public List<String> getItemListElement() {
        return itemListElement;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemListElement(List<String> itemListElement) {
        this.itemListElement = itemListElement;
    }

    public void setType(String type) {
        this.type = type;
    }
}
