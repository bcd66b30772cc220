/*
 * Mutable holder for a record's id, URL, name, path and integer size.
 */
package com.ralrelix.domain;

public final class ContentRecord2 {

    public String recordId;
    public String recordUrl;
    public String recordName;
    public String recordPath;
    public int recordSize;
}
