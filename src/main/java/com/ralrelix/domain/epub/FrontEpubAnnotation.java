/*
 * Carries all highlights and notes for one spine item of an asset as a single string, keyed by its
 * own serial id and extending SyncBase.
 */
package com.ralrelix.domain.epub;

import com.ralrelix.domain.SyncBase;

public class FrontEpubAnnotation extends SyncBase {

    /**
     * 高亮笔记主键id
     */
    private String annotationSerialId;
    /**
     * 资源id
     */
    private String assetSerialId;
    /**
     * Stored as given. Unlike the CFI records, this class keeps no per-highlight fields, so every
     * detail of the individual highlights sits inside the annotations string.
     */
    private String spineId;
    /**
     * 高亮笔记
     */
    private String annotations;

    public String getAnnotationSerialId() {
        return annotationSerialId;
    }

    public String getAnnotations() {
        return annotations;
    }

    public String getAssetSerialId() {
        return assetSerialId;
    }

    public String getSpineId() {
        return spineId;
    }

    public void setAnnotationSerialId(String annotationSerialId) {
        this.annotationSerialId = annotationSerialId;
    }

    public void setAnnotations(String annotations) {
        this.annotations = annotations;
    }

    public void setAssetSerialId(String assetSerialId) {
        this.assetSerialId = assetSerialId;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }
}
