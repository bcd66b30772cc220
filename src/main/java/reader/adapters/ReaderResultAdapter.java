/*
 * Feeds one of two kinds of reader list into a ListView, chosen by mode. Mode 0, built by the
 * no-argument constructor, shows search hits from searchResults, highlights the query and adds
 * chapter titles looked up through the context. Mode 1 shows notes from the notes list, each with
 * a resource name and an optional memo icon. The mode 1 constructor starts a background DataTask
 * that reports back through a TaskDispatcher; getCount returns 0 while notes is null. Rows are
 * recycled through a holder stored as each row view's tag.
 */
package reader.adapters;

import app.zalnetor.TaskDispatcher;

import opf.OpfEntry;

import app.reader.menu.NoteViewHolder;

import app.task.DataTask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.newepub.NewEpubActivity;
import com.ralrelix.newepub.search.NewEpubSearchWord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ReaderResultAdapter extends BaseAdapter {
    // 0: search results, 1: note list; the untyped fields hold different objects in each mode
    public final int mode;

    /**
     * In mode 1 this holds OpfEntry rows; in mode 0 getView reads it as a list of node path
     * strings, indexed by each hit's node index.
     */
    public List notes;
    /**
     * In mode 1 this holds the running DataTask; in mode 0 getView reads it as a List and only
     * checks whether it is non-empty.
     */
    public Object chapters;
    public LayoutInflater inflater;
    public Object asset;

    /**
     * Mode 1 stores the progress bar here; mode 0 overwrites it with the SearchViewHolder of the
     * row being bound.
     */
    public Object viewHolder;
    /**
     * Mode 0 expects an ArrayList of NewEpubSearchWord here; the mode 1 constructor stores the
     * results ListView here instead.
     */
    public Object searchResults;
    public Context context;

    /**
     * Mode 0 expects the query String here, and its length sets the highlighted span; the mode 1
     * constructor stores the navigator view here.
     */
    public Object query;

    /**
     * Leaves every other field null. inflater, searchResults, context and chapters must be set
     * before getView binds a row; query may stay null.
     */
    public ReaderResultAdapter() {
        this.mode = 0;
    }

    public ReaderResultAdapter(Context context, Asset source, ListView results, ProgressBar counter, View navigator) {
        super();
        this.mode = 1;
        this.inflater=LayoutInflater.from(context);
        this.asset = source;
        this.context = context;
        this.searchResults = results;
        this.viewHolder = counter;
        this.query = navigator;
        startLoading();
    }


    /**
     * Starts a new DataTask only when none exists or the previous one has finished, so repeated
     * calls during a load do nothing. The task gets the asset as its target and a single listener,
     * a TaskDispatcher wrapping this adapter, and runs on the shared AsyncTask thread pool.
     */
    public void startLoading() {
        DataTask dataTask = (DataTask) this.chapters;
        if (dataTask == null || dataTask.getStatus() == AsyncTask.Status.FINISHED) {
            Asset target = (Asset) this.asset;
            DataTask task = new DataTask(5);
            new WeakReference(this.context);
            ArrayList arrayList = new ArrayList<>();
            task.listeners = arrayList;
            task.target = target;
            this.chapters = task;
            arrayList.add(new TaskDispatcher(this, 4));
            ((DataTask) this.chapters).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                ArrayList<NewEpubSearchWord> viewHolder = (ArrayList) this.searchResults;
                return viewHolder != null ? viewHolder.size() : 0;
            default:
                List rawTrace = this.notes;
                return rawTrace != null ? rawTrace.size() : 0;
        }
    }

    @Override
    public final Object getItem(int index) {
        switch (mode) {
            case 0:
                return null;
            default:
                List rawTrace = this.notes;
                return rawTrace != null ? (OpfEntry) rawTrace.get(index) : null;
        }
    }

    /**
     * Every row reports id 0 in both modes.
     */
    @Override
    public final long getItemId(int i) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final View getView(int index, View optionsView, ViewGroup root) {
        View inflate;
        switch (this.mode) {
            case 0:
                // A fresh row inflates the search layout and caches its three text views in a new
                // holder, stored as the view's tag; a recycled row reuses that tag.
                if (optionsView == null) {
                    inflate = this.inflater.inflate(R.layout.epub_search_text_list, null);
                    SearchViewHolder holder = new SearchViewHolder();
                    this.viewHolder = holder;
                    holder.title = (TextView) inflate.findViewById(R.id.title);
                    ((SearchViewHolder) this.viewHolder).pageNo = (TextView) inflate.findViewById(R.id.pageNo);
                    ((SearchViewHolder) this.viewHolder).content = (TextView) inflate.findViewById(R.id.content);
                    inflate.setTag((SearchViewHolder) this.viewHolder);
                } else {
                    inflate = optionsView;
                    this.viewHolder = (SearchViewHolder) optionsView.getTag();
                }
                ArrayList<NewEpubSearchWord> results = (ArrayList<NewEpubSearchWord>) this.searchResults;
                String command = null;
                // The context must be a NewEpubActivity here, because it is cast to one to read
                // the page strings.
                NewEpubSearchWord word = results.get(index);
                ((SearchViewHolder) this.viewHolder).pageNo.setText(String.valueOf(word.getPageNumberOfBook()));
                ((SearchViewHolder) this.viewHolder).pageNo.setContentDescription(((NewEpubActivity) this.context).getString(R.string.reader_toc_page_desc) + word.getPageNumberOfBook() + ((NewEpubActivity) this.context).getString(R.string.reader_toc_page_unit_desc));
                String currentMessage = word.getText();
                String str = (String) this.query;
                if (str != null) {
                    // Shows up to 20 characters before the hit, the hit itself in bold colored
                    // font, and the rest of the text. Example: index 25 with a 3-character query
                    // gives prefix characters 5 to 24, the bold span 25 to 27, and the tail from
                    // 28. The text must be at least index plus query length long, or substring
                    // throws StringIndexOutOfBoundsException.
                    int textStart = word.getIndex();
                    if (textStart > 20) {
                        command = currentMessage.substring(textStart - 20, textStart);
                    } else {
                        command = currentMessage.substring(0, textStart);
                    }
                    String highlightedString = "<font color='#50e3c2'><b>" + currentMessage.substring(textStart, str.length() + textStart) + "</b></font>";
                    String textString = currentMessage.substring(str.length() + textStart, currentMessage.length());
                    ((SearchViewHolder) this.viewHolder).content.setText(Html.fromHtml(command + highlightedString + textString));
                }
                // The chapter title is filled only when the chapters list is non-empty; notes must
                // then hold a path string at the word's node index, which getChapterTitle turns
                // into the title.
                if (((List) this.chapters).size() > 0) {
                    String nodePath = (String) this.notes.get(word.getNodeIndex());
                    String chapterTitle = ((NewEpubActivity) this.context).getChapterTitle(nodePath);
                    ((SearchViewHolder) this.viewHolder).title.setText(chapterTitle);
                    return inflate;
                }
                return inflate;
            default:
                NoteViewHolder holder2;
                // Note rows are inflated and cached the same way, with the title text view and the
                // icon held in a NoteViewHolder.
                if (optionsView == null) {
                    inflate = this.inflater.inflate(R.layout.reader_menu_note_item, null);
                    holder2 = new NoteViewHolder();
                    holder2.title = (TextView) inflate.findViewById(R.id.note_item_num_text);
                    holder2.icon = (ImageView) inflate.findViewById(R.id.note_item_img_icon);
                    inflate.setTag(holder2);
                } else {
                    inflate = optionsView;
                    holder2 = (NoteViewHolder) optionsView.getTag();
                }
                OpfEntry entry = (OpfEntry) this.notes.get(index);
                int position = entry.index;
                // The entry's index picks the resource name from the asset's OPF resource items;
                // the title is set only when that index lies between 0 and size minus 1.
                if (position >= 0 && position < ((Asset) this.asset).getOpf().resourceItems.size()) {
                    String item = (String) ((Asset) this.asset).getOpf().resourceItems.get(position);
                    holder2.title.setText(item);
                }
                // The memo icon is set only for entries flagged hasMemo.
                if (entry.hasMemo) {
                    holder2.icon.setImageResource(R.drawable.baseline_comment_24);
                }
                // The content description uses the one-based position, so an entry at index 0
                // reads with the number 1 between the two page strings.
                holder2.title.setContentDescription(this.context.getString(R.string.reader_toc_page_desc) + (position + 1) + this.context.getString(R.string.reader_toc_page_unit_desc));
                return inflate;
        }
    }
}
