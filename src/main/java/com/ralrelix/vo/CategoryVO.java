/*
 * One main category of the store (books, magazines, videos) for its tab buttons: the id the store asks
 * for and the name the button shows.
 */
package com.ralrelix.vo;

public class CategoryVO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
