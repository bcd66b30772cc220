/*
 * Mutable pair of a string key and a list of integers, with a getter and setter for each and a
 * no-argument constructor.
 */
package com.ralrelix.frontepub;

import java.util.List;

public class Pagination {
    private String key;
    private List<Integer> pagination;


    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public List<Integer> getPagination() {
        return pagination;
    }


    public void setPagination(List<Integer> pagination) {
        this.pagination = pagination;
    }


    public Pagination() {
        super();
    }

}
