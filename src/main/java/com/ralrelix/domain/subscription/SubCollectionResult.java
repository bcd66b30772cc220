/*
 * Holds one SubResult and a long ts value, each with a plain getter and setter and no checks.
 */
package com.ralrelix.domain.subscription;

public class SubCollectionResult {

    private SubResult result;
    private long ts;

    public SubResult getResult() { return result; }
    public void setResult(SubResult value) { this.result = value; }

    public long getTs() { return ts; }
    public void setTs(long value) { this.ts = value; }
}
