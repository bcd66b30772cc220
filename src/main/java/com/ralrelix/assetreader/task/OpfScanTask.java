/*
 * Scans a book's package XML on a background thread and sorts what MediaParser finds into public
 * result collections. The XML file is parsed once, and that document is passed to parseSection for
 * each resource item of the asset's OPF. Non-null section hits are kept in sectionsByIndex under
 * the item's index. The text segments of every hit are split into audioItems or textItems by which
 * of two constant substrings their text contains. Once parsing ends, onComplete runs on each
 * Callback in drmItems, so readers should wait for that before using the results. Errors are
 * logged, and the collections keep whatever was gathered before the failure.
 */
package com.ralrelix.assetreader.task;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.media.MediaParser;
import com.ralrelix.assetreader.media.SearchHit;
import com.ralrelix.assetreader.media.TextSegment;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.jaltetix.drm.agent.model.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public final class OpfScanTask extends AsyncTask<Void, Void, Void> {
    private final AbstractDRMHelper drmHelper;
    public List<Callback> drmItems;
    public List<TextSegment> audioItems;
    public Map<Integer, List<SearchHit>> sectionsByIndex;
    public List<TextSegment> textItems;
    private final Asset asset;
    private final String bookId;

    @Override
    protected final Void doInBackground(Void[] params) {
        return parseOpf();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        for (Callback object : this.drmItems) {
            object.onComplete();
        }
    }

    /**
     * All four result collections are created empty here, so they are never null even when parsing
     * fails.
     */
    public OpfScanTask(Asset asset2, String str, AbstractDRMHelper drmHelper) {
        this.asset = asset2;
        this.bookId = str;
        this.drmHelper = drmHelper;
        this.textItems = new ArrayList();
        this.audioItems = new ArrayList();
        this.sectionsByIndex = new HashMap();
        this.drmItems = new ArrayList();
    }

    private Void parseOpf() {
        try {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // Every external entity or DTD reference resolves to empty input, so parsing reads
            // nothing beyond this file and does not fail on such references.
            documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document parse = documentBuilder.parse(new FileInputStream(new File(this.asset.getOpf().identifier)));
            // Normalizing merges adjacent text nodes, so each run of text reaches MediaParser as
            // one node.
            parse.getDocumentElement().normalize();
            // One parser, bound to the same drmHelper, is reused for every resource item.
            MediaParser mediaParser = new MediaParser(this.drmHelper);
            for (int i = 0; i < this.asset.getOpf().resourceItems.size(); i++) {
                List<SearchHit> parseSection = mediaParser.parseSection(this.bookId, (String) this.asset.getOpf().resourceItems.get(i), parse);
                // A null result leaves that index out, so the keys can have gaps: if items 0 and 2
                // parse but item 1 returns null, the keys are {0, 2}.
                if (parseSection != null) {
                    this.sectionsByIndex.put(i, parseSection);
                    for (int hitIndex = 0; hitIndex < parseSection.size(); hitIndex++) {
                        for (TextSegment textSegment : parseSection.get(hitIndex).segments) {
                            // the key selects which encoded constant is decoded at runtime
                            int key = com.radaee.util.c_2.a();
                            // The audio check runs first, so a segment that contains both
                            // substrings goes only to audioItems. A segment that contains neither
                            // substring is dropped.
                            if (textSegment.text.contains(com.radaee.util.c_2.a(key * 3 % key != 0
                                    ? FirebaseInstanceId$1.subSequence(43, "honl:)$q>&q.v5-)\u007f}0\u007f,rvo&t!~px,|yxx(")
                                    : "dscaf", 5))) {
                                this.audioItems.add(textSegment);
                            } else {
                                int key1 = com.radaee.util.c_2.a();
                                if (textSegment.text.contains(com.radaee.util.c_2.a(key1 * 5 % key1 == 0 ? "rlbbg"
                                        : FirebaseInstanceId$1.subSequence(80, "aa|bcdxemhtbd"), 4))) {
                                    this.textItems.add(textSegment);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
