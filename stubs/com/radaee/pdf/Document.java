// Stand-in for com.radaee.pdf.Document of the RadaeePDF SDK (commercial, not served): opening a
// PDF from a file or from memory, its page count and page sizes in points, and its pages, handed
// on to Apache PDFBox.
package com.radaee.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.File;

public final class Document {
    PDDocument doc;
    PDFRenderer renderer;

    /** Opens a PDF file; 0 on success, -1 when it cannot be read, -2 when it needs another password. */
    public int Open(String path, String password) {
        Close();
        try {
            doc = password == null ? Loader.loadPDF(new File(path)) : Loader.loadPDF(new File(path), password);
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            return -2;
        } catch (Exception e) {
            return -1;
        }
        renderer = new PDFRenderer(doc);
        return 0;
    }

    /** Opens a PDF held in memory; same results as Open. */
    public int OpenMem(byte[] data, String password) {
        Close();
        if (data == null) {
            return -1;
        }
        try {
            doc = password == null ? Loader.loadPDF(data) : Loader.loadPDF(data, password);
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            return -2;
        } catch (Exception e) {
            return -1;
        }
        renderer = new PDFRenderer(doc);
        return 0;
    }

    public int GetPageCount() {
        return doc == null ? 0 : doc.getNumberOfPages();
    }

    /** Page width in points, as shown (rotation applied). */
    public float GetPageWidth(int index) {
        PDRectangle box = box(index);
        if (box == null) {
            return 0;
        }
        return rotated(index) ? box.getHeight() : box.getWidth();
    }

    /** Page height in points, as shown (rotation applied). */
    public float GetPageHeight(int index) {
        PDRectangle box = box(index);
        if (box == null) {
            return 0;
        }
        return rotated(index) ? box.getWidth() : box.getHeight();
    }

    /** The page at index, or null when there is no such page. */
    public Page GetPage(int index) {
        if (doc == null || index < 0 || index >= doc.getNumberOfPages()) {
            return null;
        }
        return new Page(this, index);
    }

    public boolean CanSave() {
        return doc != null && !doc.isEncrypted();
    }

    public void Close() {
        if (doc != null) {
            try {
                doc.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        doc = null;
        renderer = null;
    }

    private PDRectangle box(int index) {
        if (doc == null || index < 0 || index >= doc.getNumberOfPages()) {
            return null;
        }
        return doc.getPage(index).getCropBox();
    }

    private boolean rotated(int index) {
        PDPage page = doc.getPage(index);
        int rotation = ((page.getRotation() % 360) + 360) % 360;
        return rotation == 90 || rotation == 270;
    }

    /** Asked for the file of a font the document names but does not embed. */
    public interface PDFFontDelegate {
        String GetExtFont(String collection, String fontName, int flag, int[] retFlags);
    }

    PDFFontDelegate fontDel;

    /** Sets the delegate asked for fonts the document does not embed (kept; PDFBox maps its own). */
    public void SetFontDel(PDFFontDelegate del) {
        this.fontDel = del;
    }
}
