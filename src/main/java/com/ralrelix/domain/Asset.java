/*
 * Describes one book or media item on top of AssetBase: rental dates, series data, reading
 * progress, trial, licence status and download state. Format data is kept in two slots, so an epub
 * format string and its download status are held apart from a non-epub one. setFormatString picks
 * the slot for a format, and the constructor starts both download states at NOUSE. getBookType
 * reads the first format's mimetype and returns a short extension-style name, which the asset's
 * type can override.
 */
package com.ralrelix.domain;

import com.ralrelix.domain.AssetMeta.Trial;
import com.ralrelix.domain.lcpl.Lcpl;

public class Asset extends AssetBase {
	/**
	 * This flag, like allowTTS and isMedia, is a String rather than a boolean; its values are not
	 * checked anywhere in this class.
	 */
	private String allowGBConvert; // 是否簡體轉換
	private String allowTTS; //是否可耳聽
	private String author; // 作者
	/**
	 * The rental dates here, expireDate and startDate are plain longs, and this class never
	 * converts their units.
	 */
	private long bookExpireDate; // 圖書租期過期日
	private String categoryCode; // 類別代碼
	private String categoryName; // 類別名稱
	private String contentServer;
	/**
	 * This int is separate from the mimetype String that getBookType names contentType;
	 * getBookType never reads this field.
	 */
	private int contentType;
	private float duration; //節目時間
	private boolean ecourseOpen; //數位閱讀是否允許開課
	private String editDate; // 編篡時間
	/**
	 * Download state for the epub format only, paired with epubFormatString. nonepubDownloadStatus
	 * tracks the other format.
	 */
	private DownloadStatus epubDownloadStatus;
	private String epubFormatString;
	private String epubLayout;
	private long expireDate; // 租期過期日
	private String ralrelixType;
	private String isMedia; //是否為影音
	private String issue;
	private String jid;
	/**
	 * The constructor sets this to READABLE, so it is not null on a new instance.
	 */
	private LicenseStatus status;
	private Lcpl lcpl;
	private DownloadStatus nonepubDownloadStatus; // 下載狀態
	private String nonepubFormatString;
	private PublicationMetadata opf;
	private String owner;
	private String ownerName; // 資源持有廠商
	private String packageId;
	private String publishDate; // 出版日期
	private String publisher; // 出版社
	private String readingId; // 閱讀進度id
	/**
	 * Progress is stored as a ShelfBook object, separate from readingId; the two are set
	 * independently.
	 */
	private ShelfBook readingProgress; // 閱讀進度
	private String readingType;
	private String refId;
	private String refType;
	private int renewDay;
	private String seriesId;
	private String seriesName;
	private String seriesNo;
	private long startDate; // 租期開始日
	private String subjectId; // 專文id
	private long totalPages; // 書所有頁數
	private long totalWords; // 書所有字數
	private Trial trial; // 試閱
	private boolean isRemove; // 是否可移除
	
	/**
	 * Presets both download states and the licence status, so those getters do not return null
	 * unless a setter later stores null.
	 */
	public Asset() {
		super();
		epubDownloadStatus = DownloadStatus.NOUSE;
		nonepubDownloadStatus = DownloadStatus.NOUSE;
		status = LicenseStatus.READABLE;
	}
	/**
	 * Maps the first format's mimetype to a short name. allowGB turns phej into pdf and hej into
	 * jpg. An asset whose type is video always yields video.
	 */
	public static String getBookType(Asset asset, boolean allowGB) {
		// Only the format at index 0 is examined. A null mimetype throws NullPointerException at
		// the first contains call.
		String contentType = ((Format) asset.getFormats().get(0)).getMimetype();
		// If no branch matches, this initial value is returned unchanged.
		String extension = "";
		// epub+zip is tested first, so an epub mimetype never reaches the later branches.
		if (contentType.contains("epub+zip")) {
			extension = "epub";
		} else if (contentType.contains("phej")) {
			extension = "phej";
            // For example, a phej mimetype with allowGB true returns pdf.
            if (allowGB) {
            	extension = "pdf";
            }
		} else if (contentType.contains("hej")) {
			extension = "hej";
            if (allowGB) {
            	extension = "jpg";
            }
		} else if (contentType.contains("lpf")) {
			extension = "lpf";
		}
		// This check runs last, so it overrides any format-based result. Calling equals on the
		// literal gives false rather than throwing when getType returns null.
		if ("video".equals(asset.getType())) {
			extension = "video";
		}
		
		return extension;
	}
	
	public String getAllowGBConvert() {
		return allowGBConvert;
	}

	public String getAllowTTS() {
		return allowTTS;
	}

	public String getAuthor() {
		return author;
	}

	public long getBookExpireDate() {
		return bookExpireDate;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getContentServer() {
		return contentServer;
	}

	public int getContentType() {
		return contentType;
	}

	public float getDuration() {
		return duration;
	}

	public String getEditDate() {
		return editDate;
	}

	public DownloadStatus getEpubDownloadStatus() {
		return epubDownloadStatus;
	}

	public String getEpubFormatString() {
		return this.epubFormatString;
	}

	public String getEpubLayout() {
		return epubLayout;
	}

	public long getExpireDate() {
		return expireDate;
	}

	public String getRalrelixType() {
		return ralrelixType;
	}

	public String getIsMedia() {
		return isMedia;
	}
	
	public String getIssue() {
		return issue;
	}

	public String getJid() {
		return jid;
	}

	public Lcpl getLcpl() {
		return lcpl;
	}

	public DownloadStatus getNonepubDownloadStatus() {
		return nonepubDownloadStatus;
	}

	public String getNonepubFormatString() {
		return nonepubFormatString;
	}

	public PublicationMetadata getOpf() {
		return opf;
	}
	
	public String getOwner() {
		return owner;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getReadingId() {
		return readingId;
	}

	public ShelfBook getReadingProgress() {
		return readingProgress;
	}

	public String getReadingType() {
		return readingType;
	}

	public String getRefId() {
		return refId;
	}

	public String getRefType() {
		return refType;
	}

	public int getRenewDay() {
		return renewDay;
	}

	public String getSeriesId() {
		return seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public String getSeriesNo() {
		return seriesNo;
	}

	public long getStartDate() {
		return startDate;
	}

	public LicenseStatus getStatus() {
		return status;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public long getTotalPages() {
		return totalPages;
	}

	public long getTotalWords() {
		return totalWords;
	}

	public Trial getTrial() {
		return trial;
	}

	public boolean isEcourseOpen() {
		return ecourseOpen;
	}
	
	public boolean isRemove() {
		return isRemove;
	}
	
	public void setAllowGBConvert(String allowGBConvert) {
		this.allowGBConvert = allowGBConvert;
	}

	public void setAllowTTS(String allowTTS) {
		this.allowTTS = allowTTS;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBookExpireDate(long bookExpireDate) {
		this.bookExpireDate = bookExpireDate;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setContentServer(String contentServer) {
		this.contentServer = contentServer;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setEcourseOpen(boolean ecourseOpen) {
		this.ecourseOpen = ecourseOpen;
	}

	public void setEditDate(String editDate) {
		this.editDate = editDate;
	}

	public void setEpubDownloadStatus(DownloadStatus epubDownloadStatus) {
		this.epubDownloadStatus = epubDownloadStatus;
	}

	public void setEpubLayout(String epubLayout) {
		this.epubLayout = epubLayout;
	}

	public void setExpireDate(long expireDate) {
		this.expireDate = expireDate;
	}

	/**
	 * 依格式字串是否含 epub+zip，存入 epubFormatString 或 nonepubFormatString
	 * @param contentType 格式字串
	 */
	public void setFormatString(String contentType) {
		// A null contentType throws NullPointerException here. Each call writes only one of the
		// two slots, so a later non-epub value leaves an earlier epubFormatString in place.
		if (contentType.contains("epub+zip")) {
			this.epubFormatString = contentType;
		} else {
			this.nonepubFormatString = contentType;
		}
	}

	public void setRalrelixType(String ralrelixType) {
		this.ralrelixType = ralrelixType;
	}
	
	public void setIsMedia(String isMedia) {
		this.isMedia = isMedia;
	}
	
	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setLcpl(Lcpl lcpl) {
		this.lcpl = lcpl;
	}

	public void setNonepubDownloadStatus(DownloadStatus nonepubDownloadStatus) {
		this.nonepubDownloadStatus = nonepubDownloadStatus;
	}

	public void setOpf(PublicationMetadata opf) {
		this.opf = opf;
	}
	
	public void setOwner(String owner) {
		this.owner = owner;
	}

	
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	
	public void setReadingId(String readingId) {
		this.readingId = readingId;
	}

	public void setReadingProgress(ShelfBook readingProgress) {
		this.readingProgress = readingProgress;
	}
	
	public void setReadingType(String readingType) {
		this.readingType = readingType;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setRefType(String refType) {
		this.refType = refType;
	}
	
	/**
	 * Setter for the isRemove field; it pairs with the isRemove getter rather than a getRemove.
	 */
	public void setRemove(boolean isRemove) {
		this.isRemove = isRemove;
	}
	
	public void setRenewDay(int renewDay) {
		this.renewDay = renewDay;
	}

	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public void setSeriesNo(String seriesNo) {
		this.seriesNo = seriesNo;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setStatus(LicenseStatus status) {
		this.status = status;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setTotalPages(long totalPages) {
		this.totalPages = totalPages;
	}

	public void setTotalWords(long totalWords) {
		this.totalWords = totalWords;
	}
	
	public void setTrial(Trial trial) {
		this.trial = trial;
	}
}
