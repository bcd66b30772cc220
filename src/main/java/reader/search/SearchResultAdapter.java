/*
 * Feeds one RecyclerView in one of three modes fixed at construction: import search results,
 * catalog search results or an audio chapter list. The untyped fields items, query and inflater
 * hold different types in each mode, so callers must store the matching types before binding.
 * Modes 0 and 1 also need contextRef and inflater assigned from outside. The three-argument
 * constructor sets up mode 2 itself. Search rows show a trimmed snippet around the first match,
 * white-on-black marks on every match, a page label and a click handler. Chapter rows show a title
 * and a formatted duration, and one row is marked as playing.
 */
package reader.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.zalnetor.ActionClickListener;
import app.audio.ChapterLabel;
import app.audio.ChapterViewHolder;
import compat.ColorCompat;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.lpf.LpfToc;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read during binding and by click handlers. In modes 0 and 1 it is cast to ReaderActivity, so
     * it must point to one.
     */
    public WeakReference<Context> contextRef;
    // List of result maps (mode 0), String[][] rows (mode 1) or chapter list (mode 2)
    public Object items;
    // Search query (modes 0 and 1) or the chapter click listener (mode 2)
    public Object query;
    // LayoutInflater (modes 0 and 1) or the chapter labels (mode 2)
    public Object inflater;
    /**
     * Has two meanings. In modes 0 and 1 it is the highest position already given the fade-in, so
     * each row animates only the first time scrolling reaches past it. In mode 2 it is the one row
     * drawn in blue with the playing icon.
     */
    public int highlightedPosition;
    // 0: import search results, 1: catalog search results, 2: audio chapters
    public final int mode;

    /**
     * Used for modes 0 and 1. contextRef, items, query and inflater are left null for the caller
     * to assign.
     */
    public SearchResultAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Builds a chapter-list adapter. The third list, kept in inflater, holds ChapterLabel entries
     * matched to items by index, so it needs at least as many entries as items.
     */
    public SearchResultAdapter(Context context, List items, List inflater) {
        mode = 2;
        contextRef = new WeakReference<>(context);
        this.items = items;
        this.inflater = inflater;
    }

    /**
     * Modes 0 and 1 report 0 while no results are loaded. Mode 2 relies on the list the
     * constructor stored.
     */
    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                if (items == null) {
                    return 0;
                }
                return ((List) items).size();
            case 1:
                if (items == null) {
                    return 0;
                }
                return ((String[][]) items).length;
            default:
                return ((List) items).size();
        }
    }

    /**
     * Every search row uses view type 0, which onCreateViewHolder checks for. Mode 2 uses the base
     * adapter's type, which is also 0.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                RecyclerView.ViewHolder viewHolder = null;
                // The holder would stay null for any other view type, but getItemViewType only
                // yields 0 in these modes.
                if (viewType == 0) {
                    View view = ((LayoutInflater) inflater).inflate(R.layout.reader_search_result_item, parent, false);
                    viewHolder = new SearchResultHolder(view);
                    ((SearchResultHolder) viewHolder).searchItem = view.findViewById(R.id.searchItem);
                    ((SearchResultHolder) viewHolder).titleView = view.findViewById(R.id.title);
                    ((SearchResultHolder) viewHolder).pageNumView = view.findViewById(R.id.pageNum);
                }
                return viewHolder;
            }
            case 1: {
                RecyclerView.ViewHolder viewHolder = null;
                if (viewType == 0) {
                    View view = ((LayoutInflater) inflater).inflate(R.layout.reader_search_result_item, parent, false);
                    viewHolder = new SearchResultCatalogHolder(view);
                    ((SearchResultCatalogHolder) viewHolder).searchItem = view.findViewById(R.id.searchItem);
                    ((SearchResultCatalogHolder) viewHolder).titleView = view.findViewById(R.id.title);
                    ((SearchResultCatalogHolder) viewHolder).pageNumView = view.findViewById(R.id.pageNum);
                }
                return viewHolder;
            }
            default: {
                // Mode 2 keeps no LayoutInflater in inflater, so one is taken from the parent's
                // context.
                LayoutInflater infalter = LayoutInflater.from(parent.getContext());
                View view = infalter.inflate(R.layout.audio_catalog_item, parent, false);

                return new ChapterViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (mode) {
            case 0:
                if (holder.getItemViewType() == 0) {
                    SearchResultHolder searchResultHolder = ((SearchResultHolder) holder);
                    List results = (List) items;

                    // Each result map must hold non-null Integer values under page, from and end,
                    // and a String under text. The casts unbox them and fail on anything else.
                    final int pageNum = (int) (((Map) results.get(position)).get("page"));
                    final int fromPage = (int) (((Map) results.get(position)).get("from"));
                    final int endPage = (int) (((Map) results.get(position)).get("end"));
                    String text = (String) (((Map) results.get(position)).get("text"));
                    // Line breaks are removed before searching, so the match index and the snippet
                    // window are measured on the text that is displayed.
                    text = text.replaceAll("\n", "");
                    int start = text.indexOf((String) query);
                    // Keeps a window around the first match. It starts five characters before the
                    // match, or at 0 when the match begins within the first six characters. It
                    // ends thirty characters after the match's start, or at the end of the text if
                    // that is nearer. Example: a 100-character text with the match at 20 keeps
                    // characters 15 to 49, wrapped in three dots on each side.
                    if (start != -1) {
                        int cutStart = 0;
                        int cutEnd = 0;
                        if (start < 6) cutStart = 0;
                        else cutStart = start - 5;
                        if ((text.length() - start) < 30) cutEnd = text.length();
                        else cutEnd = start + 30;

                        text = "..." + text.substring(cutStart, start) + text.substring(start, start + ((String) query).length()) + text.substring(start + ((String) query).length(), cutEnd) + "...";
                    }
                    searchResultHolder.titleView.setText(text);

                    // mark up query keywords
                    String keyword = (String) query;
                    // The text is read back from the view, so the spans are placed on the final
                    // snippet, including the added dots.
                    SpannableString working = new SpannableString(searchResultHolder.titleView.getText());

                    int index = TextUtils.indexOf(working, keyword);
                    // Marks every occurrence of the query with white text on a black background.
                    // Each search resumes after the previous match, so overlapping matches are
                    // skipped: keyword aa in aaa marks only the first two characters.
                    while (index >= 0) {
                        working.setSpan(new ForegroundColorSpan(Color.WHITE), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        working.setSpan(new BackgroundColorSpan(Color.BLACK), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        index = TextUtils.indexOf(working, keyword, index + keyword.length());
                    }

                    searchResultHolder.titleView.setText(working);

                    String pageNumText = String.valueOf(pageNum);
                    searchResultHolder.pageNumView.setText(pageNumText);

                    // Each bind creates a listener carrying this row's page and range, so a reused
                    // holder never keeps a previous row's target.
                    SearchItemClickListener clickListener = new SearchItemClickListener(this, fromPage, endPage, pageNum);
                    searchResultHolder.searchItem.setOnClickListener(clickListener);
                    // Rows at or before the furthest position reached so far skip the fade-in, so
                    // scrolling back does not replay it.
                    if (position > highlightedPosition) {
                        ((SearchResultHolder) holder).searchItem.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), android.R.anim.fade_in));
                        highlightedPosition = position;
                    }
                }
                return;
            case 1:
                if (holder.getItemViewType() == 0) {
                    // Each row is a String array: the page number as text, then the matched text.
                    // Index 0 must parse as an integer, and pageNum is that number minus one, so
                    // 12 becomes 11.
                    String[] elements = ((String[][]) items)[position];
                    int index = Integer.valueOf(elements[0]);
                    final int pageNum = index - 1;
                    String result = ((String[][]) items)[position][1];
                    result = result.replaceAll("\n", "");
                    int start = result.indexOf((String) query);
                    if (start != -1) {
                        int cutStart = 0;
                        int cutEnd = 0;
                        if (start < 6) cutStart = 0;
                        else cutStart = start - 5;
                        if ((result.length() - start) < 30) cutEnd = result.length();
                        else cutEnd = start + 30;

                        result = "..." + result.substring(cutStart, start) + result.substring(start, start + ((String) query).length()) + result.substring(start + ((String) query).length(), cutEnd) + "...";
                    }
                    ((SearchResultCatalogHolder) holder).titleView.setText(result);

                    // mark up query keywords
                    String keyword = (String) query;
                    SpannableString working = new SpannableString(((SearchResultCatalogHolder) holder).titleView.getText());

                    int keywordIndex = TextUtils.indexOf(working, keyword);
                    while (keywordIndex >= 0) {
                        working.setSpan(new ForegroundColorSpan(Color.WHITE), keywordIndex, keywordIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        working.setSpan(new BackgroundColorSpan(Color.BLACK), keywordIndex, keywordIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        keywordIndex = TextUtils.indexOf(working, keyword, keywordIndex + keyword.length());
                    }

                    ((SearchResultCatalogHolder) holder).titleView.setText(working);
                    // Labels come from the asset's spine items, looked up by pageNum. With no
                    // spine items, the number itself is shown, or c for page 0. A pageNum past the
                    // end of the list leaves the label null.
                    List pageLabels = ((ReaderActivity) contextRef.get()).asset.getOpf().spineItems;
                    String localPageLabel = null;
                    if (pageLabels.isEmpty())
                        localPageLabel = String.valueOf(pageNum == 0 ? "c" : pageNum);
                    else if (pageNum < pageLabels.size())
                        localPageLabel = (String) pageLabels.get(pageNum);
                    ((SearchResultCatalogHolder) holder).pageNumView.setText(localPageLabel);

                    // Unlike mode 0, this handler is given only pageNum, with no from/end range.
                    ActionClickListener clickListener = new ActionClickListener(this, pageNum, 2);
                    ((SearchResultCatalogHolder) holder).searchItem.setOnClickListener(clickListener);
                    if (position > highlightedPosition) {
                        ((SearchResultCatalogHolder) holder).searchItem.startAnimation(AnimationUtils.loadAnimation(contextRef.get(), android.R.anim.fade_in));
                        highlightedPosition = position;
                    }
                }
                return;
            default: {
                ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
                // The chapter and its label are read at the same position from the two parallel
                // lists.
                LpfToc currentToc = (LpfToc) ((List) items).get(position);
                ChapterLabel currentLabel = (ChapterLabel) ((List) inflater).get(position);
                String displayName = currentToc.getTitle();
                chapterHolder.nameText.setText(displayName);

                // Splits the label's seconds into hours, minutes and seconds. Example: 3725 gives
                // 01:02:05. Under an hour only minutes and seconds are shown, so 125 gives 02:05.
                long speakSecond = currentLabel.duration;
                long hour = speakSecond / 3600;
                long min = (speakSecond % 3600) / 60;
                long second = (speakSecond % 60);
                String timeString = null;
                if (hour > 0) {
                    timeString = String.format("%02d:%02d:%02d", hour, min, second);
                } else {
                    timeString = String.format("%02d:%02d", min, second);
                }

                chapterHolder.durationText.setText(timeString);
                // The position is stored as the row's tag so the single listener held in query,
                // shared by every row, can read which row it came from.
                chapterHolder.rowLayout.setTag(position);
                chapterHolder.rowLayout.setOnClickListener((View.OnClickListener) query);
                // Colors and the icon are reset on every bind because holders are reused. Only the
                // highlightedPosition row is then switched to blue with the icon visible.
                chapterHolder.playingIcon.setVisibility(View.INVISIBLE);
                chapterHolder.nameText.setTextColor(Color.WHITE);
                chapterHolder.durationText.setTextColor(ColorCompat.getColor(contextRef.get(), R.color.white_CCEBEBF5));
                if (position == highlightedPosition) {
                    chapterHolder.nameText.setTextColor(ColorCompat.getColor(contextRef.get(), R.color.blue_409CFF));
                    chapterHolder.durationText.setTextColor(ColorCompat.getColor(contextRef.get(), R.color.blue_409CFF));
                    chapterHolder.playingIcon.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Stops any running fade-in so a reused search row does not carry another row's animation.
     * Chapter rows are never animated.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 0:
                ((SearchResultHolder) holder).searchItem.clearAnimation();
                return;
            case 1:
                ((SearchResultCatalogHolder) holder).searchItem.clearAnimation();
                return;
            default:
                return;
        }
    }
}
