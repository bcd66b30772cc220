/*
 * Mutable record for one book: its metadata, location, DRM info and a DRMHelper that belongs to
 * the entry. bindLicense stores the account session and sets up the helper's agent. selectDrmInfo
 * picks the DrmInfo for the book's key from AppConfig.drmInfoCache and hands it to the helper.
 */
package com.ralrelix.domain;

import app.server.Compressor;

import com.jaltetix.drm.agent.domain.DrmInfo;

import java.util.HashMap;
import java.util.List;

public final class BookEntry {

    public AccountInfo bookSession;
    public String bookToken;
    public String bookPath;
    public String bookKey;
    public String bookLocation;
    public String bookIdentifier;
    public String bookTitle;
    public String bookSubtitle;
    public String bookCategory;
    public String bookAuthor;
    public String bookPublisher;
    public String bookIsbn;
    public String bookSource;
    public String bookSeries;
    public List bookChapters;
    public String bookDate;
    public String bookRights;
    public String bookTags;
    public String bookLanguage;
    public List bookResources;
    public String bookNote;
    public String bookCover;
    public String fileid;
    public String brn;
    public String link;
    public String displayName;
    public String identifier;
    public int bookGrade;
    public boolean bookDownloaded;
    public boolean bookLocked;
    public int bookProgressPercent;
    public DrmInfo drmInfo;
    public String bookFile;
    public String bookFormat;
    public String bookHash;
    public int bookVersion;
    public int bookRetries = 0;
    /** The entrance's place in the drawer's list, as the personal page sorts it (lower first). */
    public int entranceSort;
    // A page entry of the book-data sync: its id, its parts (joined into joinedParts) and its data.
    public String id;
    public List parts;
    public String joinedParts;
    public String data;
    public String extra;
    public final DRMHelper drmHelper = new DRMHelper();
    /** Opens LCP licences (audiobooks) of this vendor entry; not stored with the entry. */
    public final transient com.ralrelix.domain.lcpl.LcpHandler handler = new com.ralrelix.domain.lcpl.LcpHandler();

    /**
     * Needs AppConfig.init to have run, because the context comes from AppConfig.appContext. A
     * session with a null accountName throws at trim.
     */
    public final void bindLicense(AccountInfo session) {
        bookSession = session;
        String accountName = bookSession.accountName;
        String deviceId = Compressor.getDeviceId(AppConfig.appContext);
        // The license id is the e.f result for the trimmed account name, followed by a colon.
        String licenseId = new StringBuilder().append(com.bumptech.glide.e.f(accountName.trim().getBytes())).append(":").toString();
        drmHelper.initAgent(AppConfig.appContext, bookSession.serverHost, licenseId, deviceId);
    }

    public final void selectDrmInfo(String key) {
        bookKey = key;
        HashMap drmCache = AppConfig.drmInfoCache;
        // Fall back to the default DRM info when none is cached for this key
        String lookupKey = drmCache.get(bookKey) == null ? "default" : bookKey;
        // If neither the key nor "default" is cached, drmInfo becomes null. The helper gets the
        // same reference either way.
        drmInfo = (DrmInfo) drmCache.get(lookupKey);
        drmHelper.drmInfo = drmInfo;
    }
}
