/*
 * Stand-in for com.evernote.client.conn.mobile.FileData (Evernote Android SDK, not served): a
 * resource body kept in a file, with its MD5 body hash.
 */
package com.evernote.client.conn.mobile;

import java.io.File;

public class FileData {
    private final byte[] bodyHash;
    private final File file;

    public FileData(byte[] bodyHash, File file) {
        this.bodyHash = bodyHash;
        this.file = file;
    }

    public byte[] getBodyHash() {
        return bodyHash;
    }
}
