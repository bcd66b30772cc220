/*
 * List adapter for the table of contents. Each TreeNode row shows its path text with pattern
 * matches removed, indented by a level derived from how much text was removed. It also shows a
 * page label found by resolving the node's title as an href against the asset's resource list. If
 * the asset has page labels, the label at that index is shown; otherwise the bare index is shown.
 */
package com.ralrelix.assetreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.TreeNode;
import com.radaee.util.c_2;

import java.util.List;

public final class TocAdapter extends BaseAdapter {

    public TocAdapter(Context context, List<TreeNode> tocItems, Asset asset) {
        int key = c_2.a();
        this.decodedValue = c_2.a(key * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(84, ""), 4);
        this.inflater = LayoutInflater.from(context);
        this.tocItems = tocItems;
        this.asset = asset;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.tocItems != null ? this.tocItems.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // This always returns null, so the adapter supplies no row object to its list view.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // New rows cache their title, page and icon views in a ViewHolder tag; recycled rows reuse
        // it.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.reader_menu_toc_item, (ViewGroup) null);
            vh = new ViewHolder();
            vh.titleText = (TextView) convertView.findViewById(R.id.toc_item_text);
            vh.pageText = (TextView) convertView.findViewById(R.id.toc_item_num_text);
            vh.icon = (ImageView) convertView.findViewById(R.id.toc_item_img);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String label = this.tocItems.get(position).path;
        int length = label.length();
        int key = c_2.a();
        // The level is the number of characters the pattern removes, divided by 3 with integer
        // division; for example, 6 removed characters give level 2.
        int level = (length - label.replaceAll(c_2.a(key * 4 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(44, ""), -43), "").length()) / 3;
        TextView textView = vh.titleText;
        int key2 = c_2.a();
        textView.setText(label.replaceAll(c_2.a(key2 * 4 % key2 == 0 ? "" : FirebaseInstanceId$1.subSequence(7, ""), 4), ""));
        // The indent is 20 px of left padding per level; for example, level 2 gives 40.
        vh.titleText.setPadding(level * 20, 0, 0, 0);
        // The node's title field is what gets resolved as the href.
        int pageIndex = findPageIndex(this.tocItems.get(position).title);
        // With no page labels, the raw resource index is shown; for example, the first resource
        // shows as 0, not 1.
        if (this.asset.getOpf().pageLabels.isEmpty()) {
            label = String.valueOf(pageIndex);
        } else {
            label = (String) this.asset.getOpf().pageLabels.get(pageIndex);
        }
        vh.pageText.setText(label);
        vh.pageText.setContentDescription(this.context.getString(R.string.reader_toc_page_desc) + label + this.context.getString(R.string.reader_toc_page_unit_desc));
        return convertView;
    }

    /**
     * Cuts href to the text after its last marker, prefixes the first resource item's text up to
     * and including that item's last marker, and looks the result up in resourceItems. A miss
     * returns 0, the same as a match on the first resource, and an empty resource list throws at
     * get(0).
     */
    public final int findPageIndex(String href) {
        if (href.contains("")) {
            href = href.substring(href.lastIndexOf("") + 1, href.length());
        }
        List<String> hrefs = this.asset.getOpf().resourceItems;
        if (hrefs.get(0).contains("")) {
            href = hrefs.get(0).substring(0, hrefs.get(0).lastIndexOf("") + 1) + href;
        }
        return hrefs.indexOf(href) >= 0 ? hrefs.indexOf(href) : 0;
    }

    private final List<TreeNode> tocItems;
    private final LayoutInflater inflater;
    private final Asset asset;
    private final Context context;
    private final String decodedValue;

    final class ViewHolder {

        ViewHolder() {
        }

        ImageView icon;
        TextView titleText;
        TextView pageText;
    }
}
