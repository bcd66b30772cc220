package com.ralrelix.assetreader.media;

import app.core.TaggedHolder;

import com.ralrelix.domain.AbstractDRMHelper;

import org.w3c.dom.Document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import reader.page.ContentItem;
import reader.page.PageItem;

/**
 * Reads the media of one page of the older reader's book (OpfScanTask): the page's file, named by
 * its manifest item in the OPF, is read through the app's page-media reader (TaggedHolder, tag 16)
 * and each img, audio, video or source it holds becomes a hit of one segment (title: the file's
 * path, text: its media type). Null when the page can't be read.
 */
public final class MediaParser {
    private final TaggedHolder reader;

    public MediaParser(AbstractDRMHelper drmHelper) {
        this.reader = new TaggedHolder(drmHelper, 16);
    }

    public List<SearchHit> parseSection(String bookPath, String pageFile, Document opf) {
        List<PageItem> pages = reader.loadPageRects(bookPath, pageFile, opf);
        if (pages == null) {
            return null;
        }
        List<SearchHit> hits = new ArrayList<>();
        for (PageItem page : pages) {
            if (page.sources == null) {
                continue;
            }
            for (Object source : page.sources) {
                ContentItem item = (ContentItem) source;
                hits.add(new SearchHit(new ArrayList<>(Collections.singletonList(
                        new TextSegment(item.title, item.source, item.mediaType)))));
            }
        }
        return hits;
    }
}
