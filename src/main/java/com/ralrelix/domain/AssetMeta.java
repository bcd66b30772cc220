/*
 * Holds the detail data for one title as plain fields and lists: author, publisher, description,
 * counts, price, ISBN, cover and paper links. It also holds nested lists of copies, formats,
 * related items and table-of-contents entries, plus a trial. The nested classes are non-static
 * inner classes, so creating any of them with new needs an enclosing AssetMeta instance. Nothing
 * here validates or converts values; every field is set and returned as given.
 */
package com.ralrelix.domain;

import java.util.List;

public class AssetMeta{
	private String author;//作者
	private List<Copies> copies;
	/**
	 * Labels are held as List<Object>, so element types are not checked and callers must cast.
	 */
	private List<CopiesLabel> copiesLabel;
	private String coverUrl;//封面圖網址
	private String description;//敘述
	private List<Formats> formats;
	private boolean haveCollection;
	private String id;
	private String isbn;
	/**
	 * Like viewCount, this count is a String, while onlineReadingNum is an int.
	 */
	private String likesCount;//點讚數
	private int onlineReadingNum;//線上閱讀人數
	private String paperUrl;
	/**
	 * Price is a String; no numeric parsing or currency handling happens here.
	 */
	private String price;//價格
	private String publishDate;//出版日期
	private String publisher;//出版社
	private List<RelativeAssets> relativeAssets;
	/**
	 * Stays 0 until set, because it is a primitive int.
	 */
	private int responseCode;
	private String title;//書名
	/**
	 * Top level of the table of contents; deeper levels hang off each Toc's subTitles.
	 */
	private List<Toc> toc;
	private Trial trial;
	private String type;
	private String uuid;
	private String viewCount;//觀看數
	public String getAuthor() {
		return author;
	}
	public List<Copies> getCopies() {
		return copies;
	}
	public List<CopiesLabel> getCopiesLabel() {
		return copiesLabel;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public String getDescription() {
		return description;
	}
	public List<Formats> getFormats() {
		return formats;
	}
	public boolean getHaveCollection() {
		return haveCollection;
	}
	public String getId() {
		return id;
	}
	public String getIsbn() {
		return isbn;
	}
	public String getLikesCount() {
		return likesCount;
	}
	public int getOnlineReadingNum() {
		return onlineReadingNum;
	}
	public String getPaperUrl() {
		return paperUrl;
	}
	public String getPrice() {
		return price;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public String getPublisher() {
		return publisher;
	}
	public List<RelativeAssets> getRelativeAssets() {
		return relativeAssets;
	}
	public int getResponseCode() {
		return responseCode;
	}
	public String getTitle() {
		return title;
	}
	public List<Toc> getToc() {
		return toc;
	}
	public Trial getTrial() {
		return trial;
	}
	public String getType() {
		return type;
	}
	public String getUuid() {
		return uuid;
	}
	public String getViewCount() {
		return viewCount;
	}
	/**
	 * Returns the same field as getHaveCollection.
	 */
	public boolean isHaveCollection() {
		return haveCollection;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setCopies(List<Copies> copies) {
		this.copies = copies;
	}
	public void setCopiesLabel(List<CopiesLabel> copiesLabel) {
		this.copiesLabel = copiesLabel;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFormats(List<Formats> formats) {
		this.formats = formats;
	}
	public void setHaveCollection(boolean haveCollection) {
		this.haveCollection = haveCollection;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}
	public void setLikesCount(String likesCount) {
		this.likesCount = likesCount;
	}
	public void setOnlineReadingNum(int onlineReadingNum) {
		this.onlineReadingNum = onlineReadingNum;
	}
	public void setPaperUrl(String paperUrl) {
		this.paperUrl = paperUrl;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public void setRelativeAssets(List<RelativeAssets> relativeAssets) {
		this.relativeAssets = relativeAssets;
	}
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setToc(List<Toc> toc) {
		this.toc = toc;
	}
	public void setTrial(Trial trial) {
		this.trial = trial;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
	/**
	 * One copy entry. Availability and waiting are kept as Strings, not numbers, so any comparison
	 * needs parsing by the caller.
	 */
	public class Copies{
		private String available;
		private String copy;
		private String ralrelixType;
		private String name;
		private String vendor;
		private String waiting;
		public String getAvailable() {
			return available;
		}
		public String getCopy() {
			return copy;
		}
		public String getRalrelixType() {
			return ralrelixType;
		}
		public String getName() {
			return name;
		}
		public String getVendor() {
			return vendor;
		}
		public String getWaiting() {
			return waiting;
		}
		public void setAvailable(String available) {
			this.available = available;
		}
		public void setCopy(String copy) {
			this.copy = copy;
		}
		public void setRalrelixType(String ralrelixType) {
			this.ralrelixType = ralrelixType;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setVendor(String vendor) {
			this.vendor = vendor;
		}
		public void setWaiting(String waiting) {
			this.waiting = waiting;
		}		
		
		
	}
	/**
	 * One file format. size is a String, so any arithmetic on it needs parsing by the caller.
	 */
	public class Formats{
		private String mimetype;
		private String size;
		public String getMimetype() {
			return mimetype;
		}
		public String getSize() {
			return size;
		}
		public void setMimetype(String mimetype) {
			this.mimetype = mimetype;
		}
		public void setSize(String size) {
			this.size = size;
		}		
	}
	/**
	 * A related item, identified by id and uuid, with a title and cover link.
	 */
	public class RelativeAssets{
		private String coverUrl;
		private String id;
		private String title;
		private String uuid;
		public String getCoverUrl() {
			return coverUrl;
		}
		public String getId() {
			return id;
		}
		public String getTitle() {
			return title;
		}
		public String getUuid() {
			return uuid;
		}
		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUuid(String uuid) {
			this.uuid = uuid;
		}		
	}
	/**
	 * Recursive node: subTitles holds child entries of the same type, so walking the whole table
	 * needs recursion or a stack. subTitles stays null on a node until it is set.
	 */
	public class Toc{
		private String page;
		private List<Toc> subTitles;
		private String title;
		public String getPage() {
			return page;
		}
		public List<Toc> getSubTitles() {
			return subTitles;
		}
		public String getTitle() {
			return title;
		}
		public void setPage(String page) {
			this.page = page;
		}
		public void setSubTitles(List<Toc> subTitles) {
			this.subTitles = subTitles;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
	}
	/**
	 * Trial settings held as four Strings; nothing here parses page or second as numbers.
	 */
	public class Trial{
		private String media;
		private String node;
		private String page;
		private String second;
		public String getMedia() {
			return media;
		}
		public String getNode() {
			return node;
		}
		public String getPage() {
			return page;
		}
		public String getSecond() {
			return second;
		}
		public void setMedia(String media) {
			this.media = media;
		}
		public void setNode(String node) {
			this.node = node;
		}
		public void setPage(String page) {
			this.page = page;
		}
		public void setSecond(String second) {
			this.second = second;
		}		
	}

	/** One line of the copies table of the book page: the source (library) and its copies as "remaining/total". */
	public class CopiesLabel{
		private String source;
		private String copiesInfo;
		public String getSource() {
			return source;
		}
		public String getCopiesInfo() {
			return copiesInfo;
		}
	}
}
