package searchtask;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.e;
import com.radaee.pdf.Document;
import com.radaee.pdf.Page;
import com.ralrelix.assetreader.ReaderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import listener.DoneListener;

/**
 * Full-text search in an imported PDF (which has no prepared search index): every page is searched
 * for the current query (e.a) and each hit becomes a map with its page, first and last character
 * index and the hit text with some context. The reader (context) gives the PDF path, kept as the
 * base path of its book description. The callbacks are told on the UI thread when results is ready.
 */
public final class SearchResultEvent extends AsyncTask<Void, Void, Void> {
    private static final int CONTEXT_CHARS = 20;

    public final Context context;
    public final String refId;
    public final ArrayList callbacks = new ArrayList();
    public ArrayList results;

    public SearchResultEvent(Context context, String refId) {
        this.context = context;
        this.refId = refId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String query = e.a;
        ArrayList found = new ArrayList();
        if (query == null || query.length() == 0 || !(context instanceof ReaderActivity)) {
            results = found;
            return null;
        }
        ReaderActivity reader = (ReaderActivity) context;
        if (reader.asset == null || reader.asset.getOpf() == null) {
            results = found;
            return null;
        }
        Document document = new Document();
        if (document.Open(reader.asset.getOpf().language, null) != 0) {
            results = found;
            return null;
        }
        try {
            int pageCount = document.GetPageCount();
            for (int i = 0; i < pageCount && !isCancelled(); i++) {
                Page page = document.GetPage(i);
                if (page == null) {
                    continue;
                }
                page.ObjsStart();
                int charCount = page.ObjsGetCharCount();
                Page.Finder finder = page.FindOpen(query, false, false);
                for (int n = 0; n < finder.GetCount(); n++) {
                    int from = finder.GetFirstChar(n);
                    int end = from + query.length() - 1;
                    HashMap hit = new HashMap();
                    hit.put("page", i);
                    hit.put("from", from);
                    hit.put("end", end);
                    hit.put("text", page.ObjsGetString(Math.max(0, from - CONTEXT_CHARS),
                            Math.min(charCount, end + 1 + CONTEXT_CHARS)));
                    found.add(hit);
                }
                finder.Close();
                page.Close();
            }
        } finally {
            document.Close();
        }
        results = found;
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((DoneListener) it.next()).onDone();
        }
    }
}
