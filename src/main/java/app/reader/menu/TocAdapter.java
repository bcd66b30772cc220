/*
 * Supplies table-of-contents rows from a list of ChapterGroup objects. getView strips indent
 * markers from each title and turns their count into left padding. It then picks a page label: the
 * chapter's own order number for imported assets, and otherwise the page label at the spine index
 * that findPageIndex resolves, or that index itself when the asset has no page labels. The context
 * must be an Activity, because getView reads the display density through its window manager.
 */
package app.reader.menu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ChapterGroup;
import com.ralrelix.domain.LicenseStatus;

import java.util.List;

public final class TocAdapter extends BaseAdapter
{
    public final LayoutInflater       inflater;
    /**
     * Typed List<?>, but getItem and getView cast each element to ChapterGroup, so any other
     * element type throws ClassCastException.
     */
    public final List<?>              items;
    public final Asset                asset;
    public final Context              mContext;


    public TocAdapter(Context context, List<?> items, Asset asset)
    {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.asset = asset;
        mContext = context;
    }

    // Maps a chapter file to its spine index, resolving it against the folder of the first spine entry.
    public int findPageIndex(String groupId)
    {
        // Example: "Text/ch3.xhtml" becomes "ch3.xhtml", and with a first entry
        // "OEBPS/Text/ch1.xhtml" it becomes "OEBPS/Text/ch3.xhtml".
        if (groupId.contains("/")) {
            groupId = groupId.substring(groupId.lastIndexOf("/") + 1, groupId.length());
        }

        // resourceItems must be non-empty, since get(0) would throw, and groupId must be non-null.
        List<String> spineFiles = asset.getOpf().resourceItems;
        if (spineFiles.get(0).contains("/")) {
            groupId = spineFiles.get(0).substring(0, spineFiles.get(0).lastIndexOf("/") + 1) + groupId;
        }

        // A chapter that is not found maps to index 0 rather than -1, so the result can index
        // pageLabels directly.
        return spineFiles.indexOf(groupId) > -1 ? spineFiles.indexOf(groupId) : 0;
    }

    @Override
    public int getCount()
    {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return this.items != null ? (ChapterGroup) this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TocViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.reader_menu_toc_item, null);
            holder = new TocViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.toc_item_text);
            holder.pageNumber = (TextView) convertView.findViewById(R.id.toc_item_num_text);
            ImageView img_icon = (ImageView) convertView.findViewById(R.id.toc_item_img);
            convertView.setTag(holder);
        } else
        {
            holder = (TocViewHolder) convertView.getTag();
        }
        ChapterGroup chapter = (ChapterGroup) this.items.get(position);
        String title = chapter.groupTitle;
        // Each "<~>" marker in the title adds one indent level.
        int level = (title.length() - title.replaceAll("<~>", "").length()) / 3;
        // replaceAll takes a regex, but "<~>" has no special characters, so it matches literally.
        holder.title.setText(title.replaceAll("<~>", ""));
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale = metrics.density;
        // Example: "<~><~>Intro" has length 11 and 5 after stripping, giving level 2; at density
        // 2.0 that is 20 * 2 * 2 = 80 px of padding.
        holder.title.setPadding((int) ((20 * level) * scale), 0, 0, 0);
        String pageStr = null;
        // Imported assets skip the spine lookup entirely and show groupOrder.
        if (this.asset.getStatus() == LicenseStatus.IMPORT)
        {
            pageStr = String.valueOf(chapter.groupOrder);
        } else
        {
            int index = findPageIndex(chapter.groupId);
            if (asset.getOpf().pageLabels.isEmpty())
            {
                // Without a page list the spine index is shown instead.
                pageStr = String.valueOf(index);
            } else
            {
                // pageLabels needs an entry at every index findPageIndex can return, and each
                // entry is cast to String.
                pageStr = (String) asset.getOpf().pageLabels.get(index);
            }
        }
        holder.pageNumber.setText(pageStr);
        holder.pageNumber.setContentDescription(
                mContext.getString(R.string.reader_toc_page_desc) + pageStr + mContext.getString(R.string.reader_toc_page_unit_desc));
        return convertView;
    }
}
