// Stand-in for com.radaee.pdf.Page of the RadaeePDF SDK (commercial, not served): rendering one
// page into an Android Bitmap through a radaee Matrix, text search by character index, and text
// markup (highlight, underline, strike-out, squiggly) added at run time. Rendering and text
// extraction are handed on to Apache PDFBox (java.awt is used, so this runs on a JVM/Robolectric,
// not on a device). Added markups are kept in memory and painted over the page; they are listed
// after the page's own annotations by GetAnnotCount/GetAnnot.
package com.radaee.pdf;

import android.graphics.Bitmap;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class Page {
    final Document document;
    final int index;
    private List<TextPosition> chars;
    private final List<Annotation> markups = new ArrayList<>();
    private final HashSet<PDAnnotation> hidden = new HashSet<>();

    Page(Document document, int index) {
        this.document = document;
        this.index = index;
    }

    /** Prepares the page's text objects (character positions) for search and markup. */
    public void ObjsStart() {
        if (chars != null || document.doc == null) {
            return;
        }
        final List<TextPosition> found = new ArrayList<>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    found.addAll(positions);
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(index + 1);
            stripper.setEndPage(index + 1);
            stripper.getText(document.doc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chars = found;
    }

    public int ObjsGetCharCount() {
        ObjsStart();
        return chars.size();
    }

    /** The page text from character from (inclusive) to to (exclusive), as counted by ObjsStart. */
    public String ObjsGetString(int from, int to) {
        ObjsStart();
        StringBuilder text = new StringBuilder();
        for (int i = Math.max(0, from); i < Math.min(to, chars.size()); i++) {
            String unicode = chars.get(i).getUnicode();
            text.append(unicode == null || unicode.isEmpty() ? ' ' : unicode.charAt(0));
        }
        return text.toString();
    }

    /**
     * Rectangle of character index in page coordinates (PDF units, y up): rect = {left, bottom,
     * right, top}.
     */
    public void ObjsGetCharRect(int index, float[] rect) {
        ObjsStart();
        if (index < 0 || index >= chars.size() || rect == null || rect.length < 4) {
            return;
        }
        TextPosition p = chars.get(index);
        float pageHeight = document.GetPageHeight(this.index);
        rect[0] = p.getXDirAdj();
        rect[1] = pageHeight - p.getYDirAdj();
        rect[2] = p.getXDirAdj() + p.getWidthDirAdj();
        rect[3] = pageHeight - (p.getYDirAdj() - p.getHeightDir());
    }

    /**
     * Index of the character at the page point pt = {x, y} (PDF units, y up): the one whose
     * rectangle holds it, else the nearest one; -1 when the page has no text.
     */
    public int ObjsGetCharIndex(float[] pt) {
        ObjsStart();
        int nearest = -1;
        float best = Float.MAX_VALUE;
        float[] rect = new float[4];
        for (int i = 0; i < chars.size(); i++) {
            ObjsGetCharRect(i, rect);
            float dx = pt[0] < rect[0] ? rect[0] - pt[0] : (pt[0] > rect[2] ? pt[0] - rect[2] : 0);
            float dy = pt[1] < rect[1] ? rect[1] - pt[1] : (pt[1] > rect[3] ? pt[1] - rect[3] : 0);
            float distance = dx * dx + dy * dy;
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * Moves character index to the start (dir < 0) or the end (dir > 0) of the word it is in;
     * a character outside a word stays where it is.
     */
    public int ObjsAlignWord(int index, int dir) {
        ObjsStart();
        if (index < 0 || index >= chars.size() || !isWordChar(index)) {
            return index;
        }
        int step = dir < 0 ? -1 : 1;
        while (index + step >= 0 && index + step < chars.size() && isWordChar(index + step)) {
            index += step;
        }
        return index;
    }

    private boolean isWordChar(int index) {
        String unicode = chars.get(index).getUnicode();
        return unicode != null && !unicode.isEmpty() && Character.isLetterOrDigit(unicode.charAt(0));
    }

    /** Finds every occurrence of str in the page text; characters are counted as in ObjsStart. */
    public Finder FindOpen(String str, boolean matchCase, boolean wholeWord) {
        ObjsStart();
        StringBuilder text = new StringBuilder();
        for (TextPosition position : chars) {
            String unicode = position.getUnicode();
            text.append(unicode == null || unicode.isEmpty() ? ' ' : unicode.charAt(0));
        }
        String haystack = matchCase ? text.toString() : text.toString().toLowerCase(Locale.ROOT);
        String needle = matchCase ? str : str.toLowerCase(Locale.ROOT);
        Finder finder = new Finder();
        if (needle.isEmpty()) {
            return finder;
        }
        int from = haystack.indexOf(needle);
        while (from >= 0) {
            int end = from + needle.length();
            boolean whole = !wholeWord
                    || ((from == 0 || !Character.isLetterOrDigit(haystack.charAt(from - 1)))
                    && (end >= haystack.length() || !Character.isLetterOrDigit(haystack.charAt(end))));
            if (whole) {
                finder.firstChars.add(from);
            }
            from = haystack.indexOf(needle, from + 1);
        }
        return finder;
    }

    /**
     * Marks characters c0..c1 (inclusive). type: 0 highlight, 1 underline, 2 strike-out,
     * 4 squiggly. The annotation gets the PDF subtype number (9, 10, 12, 11).
     */
    public boolean AddAnnotMarkup(int c0, int c1, int type) {
        ObjsStart();
        if (c0 < 0 || c1 < c0 || c1 >= chars.size()) {
            return false;
        }
        int annotType;
        switch (type) {
            case 0: annotType = 9; break;
            case 1: annotType = 10; break;
            case 2: annotType = 12; break;
            case 4: annotType = 11; break;
            default: return false;
        }
        markups.add(new Annotation(annotType, null, c0, c1));
        return true;
    }

    public int GetAnnotCount() {
        return pdfAnnotations().size() + markups.size();
    }

    public Annotation GetAnnot(int i) {
        List<PDAnnotation> own = pdfAnnotations();
        if (i < 0) {
            return null;
        }
        if (i < own.size()) {
            PDAnnotation annotation = own.get(i);
            return new Annotation(subtypeNumber(annotation.getSubtype()), annotation, -1, -1);
        }
        i -= own.size();
        return i < markups.size() ? markups.get(i) : null;
    }

    /**
     * Renders the page into bmp: a page point (x, y) lands on pixel (sx * x + x0, sy * y + y0).
     * Only sy = -sx (the reader's case) is supported: the page is drawn at scale sx and shifted so
     * its top-left corner lands at (x0, y0 + sy * height).
     */
    public boolean RenderToBmp(Bitmap bmp, Matrix mat) {
        if (bmp == null || mat == null || document.renderer == null) {
            return false;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float scale = Math.abs(mat.sx);
        float offsetX = mat.x0;
        float offsetY = mat.y0 + mat.sy * document.GetPageHeight(index);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.translate(offsetX, offsetY);
            document.renderer.setAnnotationsFilter(annotation -> !hidden.contains(annotation));
            document.renderer.renderPageToGraphics(index, g, scale);
            paintMarkups(g, scale);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }

    public void Close() {
        chars = null;
        markups.clear();
        hidden.clear();
    }

    private void paintMarkups(Graphics2D g, float scale) {
        for (Annotation markup : markups) {
            if (markup.hide) {
                continue;
            }
            for (int c = markup.first; c <= markup.last; c++) {
                TextPosition p = chars.get(c);
                Rectangle2D.Float r = new Rectangle2D.Float(p.getXDirAdj() * scale,
                        (p.getYDirAdj() - p.getHeightDir()) * scale,
                        p.getWidthDirAdj() * scale, Math.max(p.getHeightDir(), 1f) * scale);
                switch (markup.type) {
                    case 9:
                        g.setColor(new Color(255, 235, 0, 110));
                        g.fill(r);
                        break;
                    case 10:
                        g.setColor(new Color(0, 0, 255, 200));
                        g.fill(new Rectangle2D.Float(r.x, r.y + r.height, r.width, Math.max(scale, 1f)));
                        break;
                    case 12:
                        g.setColor(new Color(255, 0, 0, 200));
                        g.fill(new Rectangle2D.Float(r.x, r.y + r.height / 2, r.width, Math.max(scale, 1f)));
                        break;
                    default:
                        g.setColor(new Color(255, 0, 0, 220));
                        float step = Math.max(2f * scale, 2f);
                        float base = r.y + r.height;
                        for (float x = r.x; x < r.x + r.width; x += step) {
                            float up = ((int) ((x - r.x) / step)) % 2 == 0 ? 0 : step / 2;
                            g.fill(new Rectangle2D.Float(x, base + up, step, Math.max(scale / 2, 1f)));
                        }
                        break;
                }
            }
        }
    }

    private List<PDAnnotation> pdfAnnotations() {
        if (document.doc == null) {
            return new ArrayList<>();
        }
        try {
            return document.doc.getPage(index).getAnnotations();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static int subtypeNumber(String subtype) {
        String[] names = {"", "Text", "Link", "FreeText", "Line", "Square", "Circle", "Polygon",
                "PolyLine", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret",
                "Ink", "Popup", "FileAttachment", "Sound", "Movie", "Widget", "Screen"};
        for (int i = 1; i < names.length; i++) {
            if (names[i].equals(subtype)) {
                return i;
            }
        }
        return 0;
    }

    /** Result of FindOpen: the index of the first character of each occurrence. */
    public static final class Finder {
        final List<Integer> firstChars = new ArrayList<>();

        public int GetCount() {
            return firstChars.size();
        }

        public int GetFirstChar(int i) {
            return firstChars.get(i);
        }

        public void Close() {
            firstChars.clear();
        }
    }

    /** An annotation of the page (from the PDF) or a markup added with AddAnnotMarkup. */
    public final class Annotation {
        final int type;
        final PDAnnotation source;
        final int first;
        final int last;
        boolean hide;
        String popupSubject;
        String popupText;

        Annotation(int type, PDAnnotation source, int first, int last) {
            this.type = type;
            this.source = source;
            this.first = first;
            this.last = last;
            this.hide = source != null && hidden.contains(source);
        }

        /** PDF annotation subtype number: 9 highlight, 10 underline, 11 squiggly, 12 strike-out. */
        public int GetType() {
            return type;
        }

        /** Sets the subject of the annotation's popup (PDF /Subj). */
        public void SetPopupSubject(String subject) {
            popupSubject = subject;
            if (source instanceof org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup) {
                ((org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup) source).setSubject(subject);
            }
        }

        /** Sets the text of the annotation's popup (PDF /Contents). */
        public void SetPopupText(String text) {
            popupText = text;
            if (source != null) {
                source.setContents(text);
            }
        }

        public void SetHide(boolean hide) {
            this.hide = hide;
            if (source != null) {
                if (hide) {
                    hidden.add(source);
                } else {
                    hidden.remove(source);
                }
            }
        }
    }
}
