package loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.radaee.pdf.Document;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opens an imported PDF (the file at bookPath, or the first .pdf inside that folder) and describes
 * it to the reader as a page book: one spine item per PDF page, read left to right, with the PDF
 * path as the base path that the page loader opens page by page. pages (the table of contents) is
 * empty, since an import has no OPF navigation.
 */
public final class PageLoader extends AsyncTaskLoader {
    public final Asset asset;
    public final String bookPath;
    public ArrayList pages = new ArrayList();
    public int pageCount;

    public PageLoader(Context context, Asset asset, String bookPath) {
        super(context);
        this.asset = asset;
        this.bookPath = bookPath;
    }

    @Override
    public final Object loadInBackground() {
        File pdfFile = findPdf(new File(bookPath));
        if (pdfFile == null) {
            return null;
        }
        Document document = new Document();
        if (document.Open(pdfFile.getAbsolutePath(), null) != 0) {
            return null;
        }
        pageCount = document.GetPageCount();
        document.Close();

        ArrayList spine = new ArrayList();
        ArrayList resources = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            spine.add(String.valueOf(i));
            resources.add(pdfFile.getName() + "#" + i);
        }
        HashMap rendition = new HashMap();
        rendition.put("pageDirection", "left");
        PublicationMetadata opf = new PublicationMetadata();
        opf.language = pdfFile.getAbsolutePath();
        opf.identifier = pdfFile.getAbsolutePath();
        opf.spineItems = spine;
        opf.resourceItems = resources;
        opf.manifestItems = resources;
        opf.renditionProperties = rendition;
        opf.idMap = new HashMap();
        asset.setOpf(opf);
        return null;
    }

    private static File findPdf(File path) {
        if (path.isFile()) {
            return path;
        }
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".pdf")) {
                    return file;
                }
            }
        }
        return null;
    }
}
