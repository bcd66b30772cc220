/*
 * Mutable state gathered before a book loads. It holds feature switches, the book's FrontEnv, font
 * face and fallback lists, a page record string, paginations and the last reading progress. It
 * also holds settings and cloud sync strings, TTS and turner objects, preload and volume flags,
 * and a font size. Every field starts at false, 0 or null, and the setters store references as
 * given. Five fields, pageRecord, paginations, ttsConfig, enableTTS and enableChineseConverter,
 * have setters but no getter here, so only field-level access sees their values.
 */
package com.ralrelix.frontepub;

import com.ralrelix.domain.epub.FontFace;

import java.util.List;

public class PreLoadState {
    private boolean enableChineseConverter;
    private boolean enableEpubPainter;
    private boolean enableFlowReading;
    private boolean enableOrientation;
    private boolean enablePageRecord;
    private boolean enablePseudoDomParser;
    private boolean enableRestTimer;
    private boolean enableShare;
    private boolean enableSystemSettings;
    private boolean enableTTS;
    private boolean enableVolumeToTurnPage;

    private FrontEnv env;
    /**
     * fontFaces and fontFallbacks are separate lists. Their getters return the stored lists
     * themselves, so edits made through a getter change this state.
     */
    private List<FontFace> fontFaces;
    private List<FontFace> fontFallbacks;

    /**
     * Page record kept as a string; setting it does not change enablePageRecord, which has its own
     * accessors.
     */
    private String pageRecord;
    private List<Pagination> paginations;
    /**
     * Holds the last progress object by reference, and that object's spineIndex may be null.
     */
    private FrontLastReadingProgress readingProgress;
    /**
     * Settings are kept as one string rather than a SettingDataObj, and this class does not parse
     * it.
     */
    private String settings;

    /**
     * This is a primitive boolean, so it reads false until setShouldPreload(true) is called.
     */
    private boolean shouldPreload;
    /**
     * Stored by reference; the TtsConfig keeps its own voices, rate and selected voice.
     */
    private TtsConfig ttsConfig;
    private Turner turner;
    /**
     * volumeToTurnPage and enableVolumeToTurnPage are separate flags with separate accessors, and
     * setting one does not change the other.
     */
    private boolean volumeToTurnPage;
    /**
     * This is a primitive int, so it reads 0 until setFontSize is called.
     */
    private int fontSize;
    private String cloudSyncConfig;

    public String getCloudSyncConfig() {
        return this.cloudSyncConfig;
    }

    public void setCloudSyncConfig(String config) {
        this.cloudSyncConfig = config;
    }

    public boolean isEnableSystemSettings() {
        return this.enableSystemSettings;
    }

    public void setEnableSystemSettings(boolean enableSystemSettings) {
        this.enableSystemSettings = enableSystemSettings;
    }

    public boolean isEnablePageRecord() {
        return this.enablePageRecord;
    }

    public void setEnablePageRecord(boolean enablePageRecord) {
        this.enablePageRecord = enablePageRecord;
    }

    public void setPageRecord(String pageRecord) {
        this.pageRecord = pageRecord;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(int fontSize) { this.fontSize = fontSize; }

    public boolean isEnableFlowReading() {
        return this.enableFlowReading;
    }

    public void setEnableFlowReading(boolean enableFlowReading) {
        this.enableFlowReading = enableFlowReading;
    }

    public FrontEnv getEnv() {
        return this.env;
    }

    public void setEnv(FrontEnv env) {
        this.env = env;
    }

    public List<FontFace> getFontFaces() {
        return this.fontFaces;
    }

    public void setFontFaces(List<FontFace> faces) {
        this.fontFaces = faces;
    }

    public List<FontFace> getFontFallbacks() {
        return this.fontFallbacks;
    }

    public void setFontFallbacks(List<FontFace> fallbacks) {
        this.fontFallbacks = fallbacks;
    }

    public boolean isEnableVolumeToTurnPage() {
        return this.enableVolumeToTurnPage;
    }

    public void setEnableVolumeToTurnPage(boolean enableVolumeToTurnPage) {
        this.enableVolumeToTurnPage = enableVolumeToTurnPage;
    }

    public boolean isVolumeToTurnPage() {
        return this.volumeToTurnPage;
    }

    public void setVolumeToTurnPage(boolean volumeToTurnPage) {
        this.volumeToTurnPage = volumeToTurnPage;
    }

    public void setTtsConfig(TtsConfig config) {
        this.ttsConfig = config;
    }

    public boolean isEnableOrientation() {
        return this.enableOrientation;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setEnableTTS(boolean enableTTS) {
        this.enableTTS = enableTTS;
    }

    public void setEnableChineseConverter(boolean enableChineseConverter) {
        this.enableChineseConverter = enableChineseConverter;
    }

    public boolean isEnableShare() {
        return this.enableShare;
    }

    public void setEnableShare(boolean enableShare) {
        this.enableShare = enableShare;
    }

    public boolean isEnablePseudoDomParser() {
        return this.enablePseudoDomParser;
    }

    public void setEnablePseudoDomParser(boolean enablePseudoDomParser) {
        this.enablePseudoDomParser = enablePseudoDomParser;
    }

    public boolean isEnableEpubPainter() {
        return this.enableEpubPainter;
    }

    public void setEnableEpubPainter(boolean enableEpubPainter) {
        this.enableEpubPainter = enableEpubPainter;
    }

    public FrontLastReadingProgress getReadingProgress() {
        return this.readingProgress;
    }

    public void setReadingProgress(FrontLastReadingProgress progress) {
        this.readingProgress = progress;
    }

    public boolean isEnableRestTimer() {
        return this.enableRestTimer;
    }

    public void setEnableRestTimer(boolean enableRestTimer) {
        this.enableRestTimer = enableRestTimer;
    }

    public void setPaginations(List<Pagination> paginations) {
        this.paginations = paginations;
    }

    public Turner getTurner() {
        return this.turner;
    }

    public void setTurner(Turner turner) {
        this.turner = turner;
    }

    public String getSettings() {
        return this.settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public boolean isShouldPreload() {
        return this.shouldPreload;
    }

    public void setShouldPreload(boolean shouldPreload) {
        this.shouldPreload = shouldPreload;
    }
}
