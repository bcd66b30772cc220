/*
 * A serializable page item: the area its image fills, the file that image comes from, a lazily
 * decoded bitmap cache, and the page size the renderers use for scaling.
 */
package reader.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PageItem is an item laid out on a page in the Reader: its sources, its
 * bounds, the image file drawn in them and the size of its page.
 *
 */
public final class PageItem implements Serializable {

	/**
	 * Cached decode result; renderers set it to null to free it, and loadBitmap fills it again on
	 * demand.
	 */
	public Bitmap bitmap;
	public RectF bounds;
	public String filePath;
	public List sources;
	/**
	 * Page size in the units of bounds; a width of 0 makes the renderers fall back to a size from
	 * the view.
	 */
	public int width;
	public int height;

	public static void validateMediaType(ArrayList aItems2) {
		if (aItems2.size() != 0) {
			// only a lone source is inspected; no action follows the check
			if (aItems2.size() == 1) {
				var src = ((ContentItem) aItems2.get(0)).mediaType;
				if (src.contains("video") || src.contains("audio") || src.contains("hsd") ||
						src.contains("image")||src.contains("text")||src.contains("pdf")||
						src.contains("html")||src.contains("x-url")||src.contains("x-mpegURL")) {

				} else if (src.contains("jaltetix/key")) {

				}

			}
		}
	}

	/**
	 * Loads the bitmap and caches it in the bitmap field
	 *
	 */
	public final Bitmap loadBitmap() {
		var pageImage = getExistingFilePath();
		// Decoding runs only when the file exists and nothing is cached. If decodeFile returns
		// null, the field stays null, so the next call tries again.
		if (pageImage != null && bitmap == null) {
			bitmap = BitmapFactory.decodeFile(getExistingFilePath());
		}
		return bitmap;
	}

	/**
	 * Returns the path only when it names an existing regular file; a missing file or a directory
	 * gives null.
	 */
	public final String getExistingFilePath() {
		if (filePath != null) {
			var f = new File(filePath);
			if (f.exists() && f.isFile()) {
				return filePath;
			}
		}
		return null;
	}

	/**
	 * Writes the fields with the bitmap cache and bounds left null, then the bounds as four floats
	 * after a presence flag.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		ObjectOutputStream.PutField fields = out.putFields();
		fields.put("filePath", filePath);
		fields.put("sources", sources);
		fields.put("width", width);
		fields.put("height", height);
		out.writeFields();
		var b = bounds;
		out.writeBoolean(b != null);
		if (b != null) {
			out.writeFloat(b.left);
			out.writeFloat(b.top);
			out.writeFloat(b.right);
			out.writeFloat(b.bottom);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		try {
			if (in.readBoolean()) {
				bounds = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
			}
		} catch (EOFException e) {
			// streams written without the bounds data end after the default fields
		}
	}

}
