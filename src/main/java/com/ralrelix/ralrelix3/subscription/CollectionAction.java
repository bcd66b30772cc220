/*
 * Carries one collection request as a plain bean: an action, the target subject or package, the
 * user and token ids, and a list of brns. It only stores and returns what its setters are given.
 */
package com.ralrelix.ralrelix3.subscription;

import java.util.List;

public class CollectionAction {
    
    private String action;
    /**
     * Stored by reference, so the caller's list and this field are the same object; it stays null
     * until setBrns runs.
     */
    private List<String> brns;
    private String packageId;
    private String subjectId;
    private String tokenId;
    private String type;
    private String userId;

    public String getAction() {
        return action;
    }

    public List<String> getBrns() {
        return brns;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBrns(List<String> brns) {
        this.brns = brns;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
