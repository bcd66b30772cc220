/*
 * Feeds BatchActivity's grid one flat run of rows: a header, the borrowed assets, a second header,
 * the purchased assets, a third header, then the free assets. getItemViewType, getAssetAt,
 * isSectionPosition and the selection code all work out header positions from the borrowed and
 * purchased list sizes. So the three lists must be replaced together and initSelection called
 * before the next bind. Headers always take a position and always count as selected, and item
 * clicks toggle entries in selected and report back to the activity.
 */
package com.ralrelix.zalnetor.batch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.downloader.UrlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final int SECTION_TYPE = 0;
	private final int ITEM_TYPE = 1;

	/**
	 * Height in pixels of a non-empty section header, 31 dp.
	 */
	private final int sectionHeight;
	private String borrowedTitle;
	private String purchasedTitle;
	private String freeTitle;

	BatchActivity activity;
	private RequestManager imageLoader;

	List<Asset> borrowedItems = new ArrayList<Asset>();
	List<Asset> purchasedItems = new ArrayList<Asset>();
	List<Asset> freeItems = new ArrayList<Asset>();
	/**
	 * One flag per row, header rows included; sized by initSelection.
	 */
	boolean[] selected;

	/**
	 * Set by BatchActivity before binding and applied to each cover, with coverWidth also used for
	 * the title width.
	 */
	int coverWidth;
	int coverHeight;

	public BatchAdapter(BatchActivity activity, RequestManager imageLoader) {
		sectionHeight = ScreenUtils.dpToPx(31);
		this.activity = activity;
		this.imageLoader = imageLoader;

		borrowedTitle = activity.getString(R.string.asset_box_batch_section_title_borrowed);
		purchasedTitle = activity.getString(R.string.asset_box_batch_section_title_purchased);
		freeTitle = activity.getString(R.string.asset_box_batch_section_title_free);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case SECTION_TYPE:
			return new SectionViewHolder(LayoutInflater.from(activity).inflate(R.layout.asset_box_multi_action_section_title,
					parent, false));

		case ITEM_TYPE:
			return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.asset_box_multi_action_item,
					parent, false));

		}
		// Only reached for a view type other than the two that getItemViewType returns.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SectionViewHolder vh;
		ItemViewHolder ivh;
		switch (holder.getItemViewType()) {
		case SECTION_TYPE:
			vh = (SectionViewHolder) holder;
			StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) vh.header.getLayoutParams();
			if (position == 0) {
				// An empty section keeps its header row but at zero height, so row positions
				// follow the same pattern whatever the list sizes.
				if (borrowedItems.size() == 0) {// 借阅资产数量为0时，不显示section title
					lp.height = 0;
				} else {
					lp.height = sectionHeight;
					vh.title.setText(borrowedTitle);
				}
			} else if (position == borrowedItems.size() + 1) {
				if (purchasedItems.size() == 0) {
					lp.height = 0;
				} else {
					lp.height = sectionHeight;
					vh.title.setText(purchasedTitle);
				}
			} else {
				if (freeItems.size() == 0) {
					lp.height = 0;
				} else {
					lp.height = sectionHeight;
					vh.title.setText(freeTitle);
				}
			}
			// 设置可以充满整行
			lp.setFullSpan(true);
			break;

		case ITEM_TYPE:
			ivh = (ItemViewHolder) holder;
			Asset asset = getAssetAt(position);
			ivh.title.setText(asset.getTitle());
			int seed = FirebaseInstanceId$1.subSequence();
			// The cover path is built from the data path, the vendor, the delegate user id and a
			// path segment made from the asset id and its first format's mimetype.
			String path = AppConfig.sdcardDataPath + asset.getVendor() + ""
					+ asset.getDelegateUserId() + ""
					+ UrlHelper.appendPath(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype())
					+ FirebaseInstanceId$1.subSequence(75,
							seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "");
			File file = new File(path);
			// When no cover file exists, any pending load is cleared so a recycled holder does not
			// keep another asset's cover.
			if (file.exists()) {
				imageLoader.load(file).centerCrop().into(ivh.cover);
			} else {
				imageLoader.clear(ivh.cover);
			}

			ivh.cover.getLayoutParams().width = coverWidth;
			ivh.cover.getLayoutParams().height = coverHeight;
			ivh.title.getLayoutParams().width = coverWidth;

			holder.itemView.setOnClickListener(onItemClickListener);
			// The bound position is kept in the tag for onItemClickListener.
			holder.itemView.setTag(Integer.valueOf(position));

			// Selected items show the mask and the highlight title colour.
			ivh.mask.setVisibility(selected[position] ? View.VISIBLE : View.GONE);
			ivh.title.setTextColor(selected[position] ? ContextCompat.getColor(activity, R.color.batch_action_select) :
					ContextCompat.getColor(activity, R.color.greyish_brown));
			break;

		}
	}

	private View.OnClickListener onItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = ((Integer) v.getTag()).intValue();
			// Toggles the tapped row, then ticks select-all only when every non-header row is
			// selected.
			selected[position] = !selected[position];
			// 三个分区标题不计入选中数
			activity.setSelectAll(countSelected() == selected.length - 3);
			notifyItemChanged(position);
			activity.updateSelectedCount();
		}
	};

	@Override
	public int getItemCount() {
		// The three header rows are always counted. Example: 2 borrowed, 1 purchased and 3 free
		// give 9 rows, with headers at 0, 3 and 5.
		return freeItems.size() + borrowedItems.size() + purchasedItems.size() + 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return SECTION_TYPE;
		} else if (position == borrowedItems.size() + 1) {
			return SECTION_TYPE;
		} else if (position == borrowedItems.size() + 1 + purchasedItems.size() + 1) {
			return SECTION_TYPE;
		}
		return ITEM_TYPE;
	}

	/**
	 * Maps an item row to its list by subtracting the rows before it. In the example above, row 4
	 * is purchasedItems[4-1-2-1 = 0] and row 6 is freeItems[6-1-2-1-1-1 = 0]. Header positions
	 * must be filtered out first, as getSelectedAssets does.
	 */
	private Asset getAssetAt(int position) {
		if (position > 0 && position < borrowedItems.size() + 1) {
			return borrowedItems.get(position - 1);
		} else if (position > borrowedItems.size() + 1 && position < borrowedItems.size() + 1 + purchasedItems.size() + 1) {
			return purchasedItems.get(position - 1 - borrowedItems.size() - 1);
		} else {
			return freeItems.get(position - 1 - borrowedItems.size() - 1 - purchasedItems.size() - 1);
		}
	}

	public final void initSelection() {
		selected = new boolean[freeItems.size() + borrowedItems.size() + purchasedItems.size() + 3];
		// Header slots start true to match the minus three in countSelected and the select-all
		// comparison in the click listener.
		selected[0] = true;
		selected[borrowedItems.size() + 1] = true;
		selected[borrowedItems.size() + 1 + purchasedItems.size() + 1] = true;
	}

	public final int countSelected() {
		// 减去始终为选中状态的三个分区标题
		int i, count = -3;
		for (i = 0; i < selected.length; i++) {
			if (selected[i]) {
				count++;
			}
		}
		return count;
	}

	public final List<Asset> getSelectedAssets() {
		List<Asset> list = new ArrayList<Asset>();
		// Headers are skipped so getAssetAt only ever sees item rows; the result follows row
		// order, borrowed then purchased then free.
		for (int i = 0, len = selected.length; i < len; i++) {
			if (isSectionPosition(i)) {
				continue;
			}
			if (selected[i]) {
				list.add(getAssetAt(i));
			}
		}
		return list;
	}

	private boolean isSectionPosition(int position) {
		if (position == 0) {
			return true;
		} else if (position == borrowedItems.size() + 1) {
			return true;
		} else if (position == borrowedItems.size() + 1 + purchasedItems.size() + 1) {
			return true;
		}
		return false;
	}
}
