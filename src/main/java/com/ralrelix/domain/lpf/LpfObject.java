/*
 * Mutable bean with twenty fields of metadata: plain strings, string lists, and nested LpfType,
 * LpfAccessMode, LpfReadingOrder and LpfResource values. Each getter returns the stored reference
 * and each setter replaces it, with no checks, copying or parsing. A list handed to a setter
 * therefore stays shared with the caller, and later changes show through both. toString is the
 * only method that reads every field at once.
 */
package com.ralrelix.domain.lpf;

import java.util.List;

public class LpfObject {
    String name;
    String conformsTo;
    String id;
    String type;
    String url;
    /**
     * author and readBy share the type LpfType but are set independently, and either may stay
     * null.
     */
    LpfType author;
    LpfType readBy;
    List<String> accessMode;
    /**
     * Boxed Boolean, so it has three states: null until set, then true or false; isAbridged also
     * returns it boxed.
     */
    Boolean abridged;
    /**
     * accessModeSufficient holds LpfAccessMode objects, while accessMode above is only a list of
     * strings.
     */
    List<LpfAccessMode> accessModeSufficient;
    List<String> accessibilityFeature;
    String accessibilityHazard;
    String accessibilitySummary;
    String inLanguage;
    String readingProgression;
    /**
     * datePublished, dateModified and duration are all kept as raw strings; nothing here parses or
     * compares them.
     */
    String datePublished;
    String dateModified;
    String duration;
    /**
     * Element order in this list stays exactly as set, since the setter stores the list itself.
     */
    List<LpfReadingOrder> readingOrder;
    List<LpfResource> resources;


    public List<String> getAccessMode() {
        return accessMode;
    }

    public List<LpfAccessMode> getAccessModeSufficient() {
        return accessModeSufficient;
    }

    public List<String> getAccessibilityFeature() {
        return accessibilityFeature;
    }

    public String getAccessibilityHazard() {
        return accessibilityHazard;
    }

    public String getAccessibilitySummary() {
        return accessibilitySummary;
    }

    public LpfType getAuthor() {
        return author;
    }

    public String getConformsTo() {
        return conformsTo;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getInLanguage() {
        return inLanguage;
    }

    public String getName() {
        return name;
    }

    public LpfType getReadBy() {
        return readBy;
    }

    public List<LpfReadingOrder> getReadingOrder() {
        return readingOrder;
    }

    public String getReadingProgression() {
        return readingProgression;
    }

    public List<LpfResource> getResources() {
        return resources;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the boxed value. A caller that unboxes it to boolean without a check throws
     * NullPointerException when the field was never set.
     */
    public Boolean isAbridged() {
        return abridged;
    }

    public void setAbridged(Boolean abridged) {
        this.abridged = abridged;
    }

    public void setAccessMode(List<String> accessMode) {
        this.accessMode = accessMode;
    }

    public void setAccessModeSufficient(List<LpfAccessMode> accessModeSufficient) {
        this.accessModeSufficient = accessModeSufficient;
    }

    public void setAccessibilityFeature(List<String> accessibilityFeature) {
        this.accessibilityFeature = accessibilityFeature;
    }

    public void setAccessibilityHazard(String accessibilityHazard) {
        this.accessibilityHazard = accessibilityHazard;
    }

    public void setAccessibilitySummary(String accessibilitySummary) {
        this.accessibilitySummary = accessibilitySummary;
    }

    public void setAuthor(LpfType author) {
        this.author = author;
    }

    public void setConformsTo(String conformsTo) {
        this.conformsTo = conformsTo;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public void setDatePublished(String datePublished) {
        this.datePublished = datePublished;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInLanguage(String inLanguage) {
        this.inLanguage = inLanguage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadBy(LpfType readBy) {
        this.readBy = readBy;
    }

    public void setReadingOrder(List<LpfReadingOrder> readingOrder) {
        this.readingOrder = readingOrder;
    }

    public void setReadingProgression(String readingProgression) {
        this.readingProgression = readingProgression;
    }

    public void setResources(List<LpfResource> resources) {
        this.resources = resources;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds one line by string concatenation in a fixed order that differs slightly from the
     * field order: type comes before id, and abridged before accessMode. String fields are wrapped
     * in single quotes, while nested objects, lists and the Boolean print through their own
     * toString. A null field prints as the word null, so with name "A" and url null the text holds
     * ", name='A'" and ", url='null'".
     */
    @Override
    public String toString() {
        return "LpfData{" +
                ", name='" + name + '\'' +
                ", conformsTo='" + conformsTo + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", author=" + author +
                ", readBy=" + readBy +
                ", abridged=" + abridged +
                ", accessMode=" + accessMode +
                ", accessModeSufficient=" + accessModeSufficient +
                ", accessibilityFeature=" + accessibilityFeature +
                ", accessibilityHazard='" + accessibilityHazard + '\'' +
                ", accessibilitySummary='" + accessibilitySummary + '\'' +
                ", inLanguage='" + inLanguage + '\'' +
                ", readingProgression='" + readingProgression + '\'' +
                ", datePublished='" + datePublished + '\'' +
                ", dateModified='" + dateModified + '\'' +
                ", duration='" + duration + '\'' +
                ", readingOrder=" + readingOrder +
                ", resources=" + resources +
                '}';
    }
}
