/*
 * Backs a vertical list in one of two modes fixed by the constructor used: the no-argument
 * constructor gives mode 0, whose fields the caller fills in afterwards, and the Context
 * constructor gives mode 1, loaded from resources and preferences. Because the fields are plain
 * Objects shared by both modes, each mode casts them differently: in mode 0 itemList holds
 * NamedCount rows and callbackOrStore is a click listener, in mode 1 itemList holds font ids,
 * selectedValue the FONT preferences and callbackOrStore the ASSET_FONT preferences. getItemCount,
 * onCreateViewHolder and onBindViewHolder all switch on mode to pick the matching casts and
 * layouts.
 */
package app.melbera;

import app.zalnetor.ClickHandler;
import app.zalnetor.NamedCount;
import app.zalnetor.SelectCategoryViewHolder;

import app.ui.listeners.DispatchingClickListener;

import text.StringUtils;

import com.ralrelix.newepub.FontItemViewHolder;
import com.ralrelix.newepub.SettingsClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;

/**
 * Mode 0 lists categories with their counts; mode 1 lists the reader fonts.
 */
public final class SelectionListAdapter extends RecyclerView.Adapter {
  /**
   * Mode 0: ArrayList of NamedCount; mode 1: String array of font ids, parallel by position to
   * names.
   */
  public Object itemList;
  /**
   * Mode 0: label treated as selected when selectedValue is empty; mode 1: the preference key read
   * to find the chosen font.
   */
  public String defaultKey;
  /**
   * Mode 1: position of the chosen font, equal to the array length when no id matches.
   */
  public int selectedIndex;
  public Object names;
  public Object files;
  /**
   * Mode 0: selected category name as a String; mode 1: the FONT preferences holding each font's
   * download state.
   */
  public Object selectedValue;
  public Object callbackOrStore;
  public LayoutInflater inflater;
  public final int mode;

  public SelectionListAdapter() {
    this.mode = 0;
  }


  @Override
  public final int getItemCount() {
    switch (this.mode) {
      case 0:
        ArrayList arrayList = (ArrayList) this.itemList;
        // A null list counts as empty in mode 0; mode 1 relies on names being loaded by the
        // constructor.
        return arrayList != null ? arrayList.size() : 0;
      default:
        return ((String[]) this.names).length;
    }
  }


  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    switch (this.mode) {
      case 0:
        NamedCount namedCount = (NamedCount) ((ArrayList) this.itemList).get(position);
        SelectCategoryViewHolder selectCategoryViewHolder = (SelectCategoryViewHolder) viewHolder;
        // All rows share one listener, so the row position travels in the tag.
        selectCategoryViewHolder.itemLayout.setTag(position);
        selectCategoryViewHolder.itemLayout.setOnClickListener((View.OnClickListener)this.callbackOrStore);
        int count = namedCount.count;
        String name = namedCount.name;
        TextView textView = selectCategoryViewHolder.titleView;
        // a count of -1 marks the entry without a count
        if (count == -1) {
          textView.setText(name);
        } else {
          textView.setText(StringUtils.newBuilder(name, " (").append(namedCount.count).append(")").toString());
        }
        // An empty or null selection falls back to defaultKey, e.g. selectedValue empty and
        // defaultKey All ticks the All row; unticked icons use INVISIBLE so the row keeps its
        // layout.
        boolean isSelected = (TextUtils.isEmpty((String) this.selectedValue) ? this.defaultKey : (String) this.selectedValue).equals(name);
        ImageView imageView = selectCategoryViewHolder.selectIcon;
        if (isSelected) {
          imageView.setVisibility(0);
          return;
        } else {
          imageView.setVisibility(4);
          return;
        }
      default:
        FontItemViewHolder fontItemViewHolder = (FontItemViewHolder) viewHolder;
        String[] fontNames = (String[]) this.names;
        fontItemViewHolder.nameText.setText(fontNames[position]);
        if (position == this.selectedIndex) {
          fontItemViewHolder.selectIcon.setVisibility(0);
        } else {
          fontItemViewHolder.selectIcon.setVisibility(4);
        }
        // Row 0 has no download state and gets its own listener; the icon and progress bar are
        // hidden but keep their space.
        if (position == 0) {
          fontItemViewHolder.downloadIcon.setVisibility(4);
          fontItemViewHolder.progressBar.setVisibility(4);
          fontItemViewHolder.itemLayout.setOnClickListener(new SettingsClickListener(this, 9));
          return;
        }
        String[] fontIds = (String[]) this.itemList;
        String fontId = fontIds[position];
        // Download state per font id, 0 when missing: 0 shows the download icon and a listener
        // given the holder and id, 1 shows icon and progress and disables clicks, and any other
        // value hides both and sets a different listener.
        int downloadState = ((SharedPreferences) this.selectedValue).getInt(fontId, 0);
        if (downloadState == 0) {
          fontItemViewHolder.downloadIcon.setVisibility(0);
          fontItemViewHolder.progressBar.setVisibility(4);
          fontItemViewHolder.itemLayout.setOnClickListener(new ClickHandler(this, fontItemViewHolder, fontId, 2));
          return;
        } else if (downloadState != 1) {
          fontItemViewHolder.downloadIcon.setVisibility(4);
          fontItemViewHolder.progressBar.setVisibility(4);
          fontItemViewHolder.itemLayout.setOnClickListener(new DispatchingClickListener(8, this, fontId));
          return;
        } else {
          fontItemViewHolder.downloadIcon.setVisibility(0);
          fontItemViewHolder.progressBar.setVisibility(0);
          fontItemViewHolder.itemLayout.setOnClickListener(null);
          return;
        }
    }
  }


  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (this.mode) {
      case 0:
        View inflate = this.inflater.inflate(R.layout.adapter_box_category_select, parent, false);
        return new SelectCategoryViewHolder(inflate);
      default:
        View inflate2 = this.inflater.inflate(com.ralrelix.assetreader.R.layout.epub_font_item, parent, false);
        return new FontItemViewHolder(inflate2);
    }
  }

  public void findSelectedIndex() {
    // Linear search for the stored font id, falling back to the literal default; e.g. ids a, b, c
    // with b stored gives 1, and an absent id leaves the length, which matches no row so no tick
    // shows.
    String storedFontId = ((SharedPreferences) this.callbackOrStore).getString(this.defaultKey, "default");
    this.selectedIndex = 0;
    while (true) {
      int i = this.selectedIndex;
      String[] fontIds = (String[]) this.itemList;
      if (i < fontIds.length && !fontIds[i].equals(storedFontId)) {
        this.selectedIndex++;
      } else {
        return;
      }
    }
  }

  /**
   * Names, ids and files are read as parallel arrays, and ASSET_FONT must be assigned before
   * findSelectedIndex reads it.
   */
  public SelectionListAdapter(Context context, String defaultKey) {
    this.mode = 1;
    this.inflater = LayoutInflater.from(context);
    this.names = context.getResources().getStringArray(com.ralrelix.assetreader.R.array.font_array);
    this.itemList = context.getResources().getStringArray(com.ralrelix.assetreader.R.array.font_array_id);
    this.files = context.getResources().getStringArray(com.ralrelix.assetreader.R.array.font_array_file);
    this.defaultKey = defaultKey;
    this.selectedValue = context.getSharedPreferences("FONT", 0);
    this.callbackOrStore = context.getSharedPreferences("ASSET_FONT", 0);
    findSelectedIndex();
  }
}
