/*
 * Resource kinds, each carrying the string kept in value.
 */
package com.ralrelix.domain;

public enum ResourceType {

    PAGE("page"),
    SLIDE("slide"),
    AUDIO("audio"),
    TEXT("text"),
    VIDEO("video"),
    IMAGE("image"),
    INFO("info"),
    ICON("icon"),
    EPUB("epub"),
    THUMBZIP("thumbzip"),
    THUMBPAGE("thumbPage"),
    ENCRYPTION("encryptionXML"),
    /**
     * Shares the string "epub" with EPUB, so the two constants cannot be told apart by value
     * alone.
     */
    TOTALZIP("epub"),
    SOLRINDEX("solrindex"),
    M3U8("m3u8"),
    M3U8KEY("m3u8Key"),
    LPF("lpf");

    public String value;

    ResourceType(String value) { this.value = value; }
}
