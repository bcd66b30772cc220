/*
 * Holds a list of Asset objects and a long ts; the list is stored and returned as the same
 * reference.
 */
package com.ralrelix.domain.subscription;

import com.ralrelix.domain.Asset;

import java.util.List;

public class UserCollectionResult {

    private List<Asset> result;
    private long ts;

    public List<Asset> getResult() { return result; }
    public void setResult(List<Asset> value) { this.result = value; }

    public long getTs() { return ts; }
    public void setTs(long value) { this.ts = value; }
}
