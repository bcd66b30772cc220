/*
 * Mutable pair of a turner type string and a previewing flag; the type stays null and the flag
 * false until set.
 */
package com.ralrelix.frontepub;

public class Turner {
    private String turnerType;
    private boolean isPreviewing;


    public String getTurnerType() {
        return turnerType;
    }


    public void setTurnerType(String turnerType) {
        this.turnerType = turnerType;
    }


    public boolean isPreviewing() {
        return isPreviewing;
    }


    /**
     * The setter is named setPreviewing and pairs with isPreviewing() as the accessors for the
     * isPreviewing field.
     */
    public void setPreviewing(boolean isPreviewing) {
        this.isPreviewing = isPreviewing;
    }


    public Turner() {
        super();
    }

}
