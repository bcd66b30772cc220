package com.ralrelix.domain;

import com.ralrelix.metadata.InstallIdStore;
import com.ralrelix.metadata.Md5Utils;
import com.jaltetix.drm.agent.domain.DrmInfo;

import java.util.List;

public final class BookState {

    public AccountKey accountKey;

    public int counter;

    public List<KeyValue> keyValues;

    public String digest;

    /**
     * token
     */
    public String token;

    /**
     * 内容编号
     */
    public String serialId;

    /**
     * 书名
     */
    public String title;

    /**
     * 作者
     */
    public String author;

    public String coverUrl;

    /**
     * 卖家
     */
    public String vendor;

    public String userId;


    public String cacheDir;

    public String fileName;

    public boolean locked;

    public String note;

    public String deviceId, appKey, sessionId;

    public DrmInfo drmInfo;

    public String bookId;

    public String cid;

    public AbstractDRMHelper drmHelper;

    public String domain;

    public String url;

    public String extra;

    public String path;

    public String mimetype;

    public List<Integer> chapterIndexes;

    public String tag;

    // Catalogue, file and reading fields BookDao stores and reads back.
    public String publisher, publishDate, isbn, filePath, fileFormat, fileSize, downloadUrl, borrowDate, dueDate;
    public String ownerId, libraryId, category, language, lastPosition, encryptionKey, lastReadTime, summary;
    public boolean downloaded;
    public int readProgress, downloadState;
    // Catalogue fields the older API client reads from a book detail (BookDetailParser); source is the server it came from.
    public String thumb, rating, region, edition, series, source, version, lastUpdated;
    public List<Integer> ids;
    public int pages;

    public BookState() {
        retryCount = 0;
        drmHelper = new DRMHelper();
    }

    /**
     * 重试次数
     */
    public int retryCount;

    public void loadDrmInfo(String key) {
        bookId = key;
        int seed;
        drmInfo = AppConfig.drmInfoMap.get(key) != null ? AppConfig.drmInfoMap.get(key)
                : AppConfig.drmInfoMap.get(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 4
                        % seed != 0 ? com.radaee.util.c_2.a("", 11) : "", 57));
        drmHelper.drmInfo = drmInfo;
    }

    public void openDrmSession(AccountKey key) {
        accountKey = key;
        String deviceId = InstallIdStore.getInstallId(AppConfig.appContext);
        String userId = Md5Utils.md5Hex(accountKey.userName.trim().getBytes()) + "";
        drmHelper.init(AppConfig.appContext, accountKey.appKey, "", userId, deviceId);
    }

    /** The store shell's library record: its mode, its login mode (empty: one login for the libraries it groups), its service address, its login page. */
    public String mode = "", loginMode = "", serviceUrl, loginUrl;
}
