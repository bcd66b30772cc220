/*
 * Draws PDF pages into Android bitmaps with the com.radaee.pdf library. openPage must run first:
 * it sets document, page and pageScale, and renderToBitmap reuses them to draw any region at any
 * zoom. Both methods are synchronized on the instance, so a draw never overlaps a document swap.
 * decodeScaled instead decodes the decrypted file as an ordinary image, except when logging is
 * enabled, where it renders page 0 through openPage.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import app.render2.PageCache;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppUtils;
import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;

import java.io.File;

/**
 * Opens a PDF page (decrypted through the DRM helper when one is set) and renders it to bitmaps.
 */
public final class PdfRenderer {

    public final AbstractDRMHelper drmHelper;

    /**
     * When true, decodeScaled outputs 80 percent of the decoded size.
     */
    public final boolean shrink;

	public Page page;

    public Document document;

	public float zoomFactor;

	/**
	 * Pixels per PDF unit, chosen by openPage; renderToBitmap multiplies it by its own scale.
	 */
	public float pageScale;

	/** The page that openPage opened last; renderToBitmap flips by its height. */
	public int pageNumber;

    public PdfRenderer(boolean shrink, AbstractDRMHelper drmHelper) {

        this.shrink = shrink;
        this.drmHelper = drmHelper;
    }
    
    /**
     * Decodes in two passes: the first reads only the size, the second the pixels, which are then
     * resized. Only Error is caught, so exceptions reach the caller, and drmHelper must be
     * non-null on this path.
     */
    public final Bitmap decodeScaled(File cachedFile) {

        if (AppUtils.loggingEnabled) {

            return openPage(cachedFile, 0);
        }

        Bitmap bitmap = null;

		try {

            byte[] decryptedData = drmHelper.convertContent(PageCache.bookPath,
                    cachedFile.getAbsolutePath()).data;

            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmapOptions.inJustDecodeBounds = true;

            bitmap = BitmapFactory.decodeByteArray(decryptedData, 0, decryptedData.length,
                    bitmapOptions);

        	float f = 1.0F;
        	if (shrink) f = 0.8F;

            // Example: a 1000 by 1400 image with shrink set becomes 800 by 1120.
            float scaledHeight = bitmapOptions.outHeight * f;
            float scaledWidth = bitmapOptions.outWidth * f;

            bitmapOptions.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeByteArray(decryptedData, 0, decryptedData.length,
                    bitmapOptions);

            bitmap = Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, false);
        } catch (Error e) {

            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Draws the region whose top-left is (x, y), in pixels at the given scale, into bmp; when page
     * is null nothing is drawn.
     */
    public final synchronized void renderToBitmap(float x, float y, float scale, Bitmap bmp) {

		document.GetPageWidth(pageNumber);
		float ch = document.GetPageHeight(pageNumber);
		float sc = pageScale * scale;
		// The negative vertical factor flips the page because PDF y runs upward. With y 100 and
		// scale 2, the page top lands 200 pixels above the bitmap.
		Matrix m = new Matrix(sc, -sc, -x * scale, ch * sc - y * scale);
		if(page != null) {

            // media annotations stay hidden unless a search is active
            if(com.bumptech.glide.e.a==null)
            {
                int mc = page.GetAnnotCount();
                for(int i = 0; i < mc; i++) {

                    if(page.GetAnnot(i).GetType() == 9) {

                        page.GetAnnot(i).SetHide(true);
                    }
                }
            }

            page.RenderToBmp(bmp, m);
        }
	}

    /**
     * Replaces document and page from the file on every call, then renders the whole page. A
     * missing file reuses the previous document and returns null when there is none.
     */
    public final synchronized Bitmap openPage(File cachedFile, int pageNumberNr) {

		if(cachedFile.exists()) {

			if(page != null) {

				page.Close();
				page = null;
			}
			if(document != null) {

				document.Close();
				document = null;
			}

			if(drmHelper != null) {

				document = new Document();

				byte [] pdf = drmHelper.convertContent(PageCache.bookPath,
                        cachedFile.getAbsolutePath()).data;
		        document.OpenMem(pdf, null);
			} else {

				document = new Document();
		        document.Open(cachedFile.getAbsolutePath(), null);
			}
		}
		if(document == null) return null;
		page = document.GetPage(pageNumberNr);
		pageNumber = pageNumberNr;
		if(com.bumptech.glide.e.a != null && com.bumptech.glide.e.a.length() > 0)
		{
			// highlight every match of the search text on this page
			page.ObjsStart();
			Page.Finder f = page.FindOpen(com.bumptech.glide.e.a, false, false);
			int rc = f.GetCount();
			if(rc > 0)
			{
				for(int i = 0; i < rc; i++)
				{
					int c = f.GetFirstChar(i);
					// The last index is the first plus the text length minus 1: a 3-letter match
					// at 40 covers 40 to 42.
					page.AddAnnotMarkup(c, c + com.bumptech.glide.e.a.length() - 1, 4);
				}
			}
			// When e.b names this page, the range e.c to e.d also gets markup.
			if(com.bumptech.glide.e.b != -1 && com.bumptech.glide.e.b == pageNumberNr)
				page.AddAnnotMarkup(com.bumptech.glide.e.c, com.bumptech.glide.e.d, 4);
			f.Close();
		}

		if(zoomFactor == 0) zoomFactor = 1;

		// The view box is zoomFactor times AppUtils.displayWidth wide and zoomFactor times
		// AppUtils.displayHeight high.
		RectF rView = new RectF(0, 0, zoomFactor * AppUtils.displayWidth, zoomFactor * AppUtils.displayHeight);
		float pw = document.GetPageWidth(pageNumberNr);
		float ph = document.GetPageHeight(pageNumberNr);
		RectF rMedia = new RectF(0, 0, pw, ph);
		rMedia = com.google.android.play.core.appupdate.b_2.j(rMedia, rView);
		// Example: a page 600 units wide whose fitted box is 1200 pixels wide gets pageScale 2.
		pageScale = rMedia.width() / pw;
		Matrix m;
		Bitmap bmp = null;
		if(page == null) return null;
		try
		{
			// Failures are only printed, so the result may be null or an incompletely drawn
			// bitmap.
			bmp = Bitmap.createBitmap((int)rMedia.width(), (int)rMedia.height(), Bitmap.Config.ARGB_8888);
			m = new Matrix(pageScale, -pageScale, 0, ph * pageScale);
			System.currentTimeMillis();
			page.RenderToBmp(bmp, m);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		catch(Error e)
		{
			e.printStackTrace();
		}
        return bmp;
    }
}
