/*
 * Shows search hits as rows in a RecyclerView, one per entry of results, which the owning code
 * sets along with asset, activity and query before binding. Each row gets a page thumbnail, a
 * trimmed snippet around the first occurrence of query with the match wrapped in computed prefix
 * and suffix strings and rendered as HTML, and the activity's page label. Tapping a row hands the
 * zero-based page index back to the activity.
 */
package com.ralrelix.assetreader.search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.domain.Asset;
import com.radaee.util.c_2;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final int articleViewType = 0;

	private Context context;
	private LayoutInflater inflater;

	Asset asset;
	AssetReaderActivity activity;
	/**
	 * Each row holds a one-based page number at index 0 and snippet text at index 1.
	 */
	String[][] results;
	String query;

	public SearchResultAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return results != null ? results.length : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
			case articleViewType:
				viewHolder = new SearchResultViewHolder(inflater.inflate(R.layout.reader_search_result_item, parent, false));
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch (viewHolder.getItemViewType()) {
			case articleViewType:
				SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;

				String[] result = results[position];
				// Converts the one-based page number to the zero-based index used for resources,
				// labels and selection; a non-numeric value throws NumberFormatException.
				final int pageIndex = Integer.valueOf(result[0]) - 1;

				// A failed thumbnail load is only logged, so the row still gets its text and click
				// handling.
				try {
					holder.thumb.setImageBitmap(PageBitmapLoader.loadBitmap(asset.getOpf().language, (String) asset.getOpf().resourceItems.get(pageIndex)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				TextView titleTV = holder.title;
				String snippet = results[position][1];
				// When query is absent the snippet is shown whole.
				int idx = snippet.indexOf(query);
				if(idx != -1) {
					int wordSize = 5;
					// The window keeps up to 20 characters from the match start; e.g. length 100,
					// idx 30, query length 4 gives end = max(50, 34) = 50, while idx 90 leaves
					// fewer than 20 characters and end = 100.
					int end = snippet.length() - idx < wordSize*4 ? snippet.length() : Math.max(idx+wordSize*4, idx+query.length());
					// Keeps up to 5 characters before the match, so idx 30 gives start 25 and idx
					// 3 gives start 0.
					int start = idx < wordSize ? 0 : idx-wordSize;
					String before = snippet.substring(start, idx);
					int prefixKey = c_2.a();
					String matchPrefix = c_2.a(prefixKey * 4 % prefixKey != 0 ? c_2.a("", 12) : "", 43);
					String match = snippet.substring(idx, idx + query.length());
					int suffixKey = c_2.a();
					String matchSuffix = c_2.a(suffixKey * 3 % suffixKey != 0 ? c_2.a("", 13) : "", 3);
					snippet = before
							+ matchPrefix + match + matchSuffix
							+ snippet.substring(idx + query.length(), end);
				}
				titleTV.setText(Html.fromHtml(snippet));
				holder.pageNum.setText(activity.getPageLabel(pageIndex));
				
				holder.searchItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.onSearchResultSelected(pageIndex);
					}
				});

				// Fades a row in only the first time a position past the highest one animated so
				// far is bound, so scrolling back does not replay it.
				if (position > lastAnimatedPosition) {
					Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
					holder.searchItem.startAnimation(animation);
					lastAnimatedPosition = position;
				}

				break;
		}
	}

	/**
	 * Stops any running fade so a recycled view does not carry it into its next position.
	 */
	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		((SearchResultViewHolder) holder).searchItem.clearAnimation();
	}

	@Override
	public int getItemViewType(int position) {
		return articleViewType;
	}

	private int lastAnimatedPosition = -1;

	public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout searchItem;
		private ImageView thumb;
		private TextView title;
		private TextView pageNum;

		public SearchResultViewHolder(View itemView) {
			super(itemView);
			searchItem = (RelativeLayout) itemView.findViewById(R.id.searchItem);
			thumb = (ImageView) itemView.findViewById(R.id.thumb);
			title = (TextView) itemView.findViewById(R.id.title);
			pageNum = (TextView) itemView.findViewById(R.id.pageNum);
		}
	}
}
