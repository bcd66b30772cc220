/*
 * Serializable record of one content source; title, source and media type are fixed when it is
 * built, and href can be set later.
 */
package reader.page;

import java.io.Serializable;

public final class ContentItem implements Serializable {

	public final String mediaType;
	public String href;
	public final String title;
	public final String source;

	public ContentItem(String title, String source, String mediaType) {
		this.source = source;
		this.title = title;
		this.mediaType = mediaType;
	}
}
