/*
 * Plain data holder that adds three fields to AssetBase: a collected-date value kept as a long,
 * and two separate format strings, one for EPUB and one for other formats. The getters and setters
 * only read and write these fields.
 */
package com.ralrelix;

import com.ralrelix.domain.AssetBase;

public class Collect extends AssetBase {

    private long collectedDate;
    private String epubFormatString;
    private String nonepubFormatString;

    public long getCollectedDate() {
        return this.collectedDate;
    }
    public void setCollectedDate(long collectedDate) {
        this.collectedDate = collectedDate;
    }

    public String getEpubFormatString() {
        return this.epubFormatString;
    }

    public void setEpubFormatString(String epubFormatString) {
        this.epubFormatString = epubFormatString;
    }

    public String getNonepubFormatString() {
        return this.nonepubFormatString;
    }

    public void setNonepubFormatString(String nonepubFormatString) {
        this.nonepubFormatString = nonepubFormatString;
    }

}
