/*
 * Builds the rows of a play list of ContentItem entries. Each row shows a running number, the
 * title, the page where the item's href appears in the asset's page list, and a video or audio
 * icon. The row matching both selectedIndex and currentChapter is highlighted. Callers update the
 * selection and chapter fields and then refresh the list.
 */
package reader.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;

import compat.ColorCompat;

import java.util.List;

public final class ReaderPlayListAdapter extends BaseAdapter {

	public final Context context;
	public final LayoutInflater inflater;
	/**
	 * -1 means no row is selected, because no position equals -1.
	 */
	public int selectedIndex = -1;
	public int currentChapter;
	public List items;
	/**
	 * chapter and itemsPerChapter offset the row numbers, so numbering continues across chapters.
	 */
	public int chapter;
	public int itemsPerChapter;
	public final Asset asset;

	public ReaderPlayListAdapter(ReaderActivity aContext, List aItems,Asset aAsset) {
		items = aItems;
		context = aContext;
		inflater = LayoutInflater.from(aContext);
		asset = aAsset;
	}

	@Override
	public final int getCount() {
		// A null list shows as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is never reused.
		convertView = inflater.inflate(R.layout.reader_play_list_item, null);
		var layout = (RelativeLayout) convertView.findViewById(R.id.reader_play_item_layout_wrap);
		var itemTitle = (TextView) convertView.findViewById(R.id.reader_play_item_title);
		var itemTime = (TextView) convertView.findViewById(R.id.reader_play_item_time);
		var itemIcon = (ImageView) convertView.findViewById(R.id.reader_player_item_icon);


		var item = (ContentItem) items.get(position);
		// Numbers start at 1 and continue from earlier chapters. With chapter 2, itemsPerChapter
		// 10 and position 3, the row shows 24.
		var num = String.valueOf(chapter * itemsPerChapter + position + 1);
		itemTitle.setText(num + ". " + item.title);

		var opf = asset.getOpf();
		// Page numbers count from 1. An href missing from resourceItems gives indexOf -1, so the row
		// shows P.0.
		itemTime.setText("P." + (opf.resourceItems.indexOf(item.href)+1));
		// Any media type that does not contain "video" gets the audio icons.
		var isVideo = item.mediaType.contains("video");
		// Highlighting needs both the position and the chapter to match, so the same position in
		// another chapter stays plain.
		if(selectedIndex == position && currentChapter == chapter){ // 当前播放
			itemTitle.setTextColor(ColorCompat.getColor(context,R.color.black));
			itemTime.setTextColor(ColorCompat.getColor(context,R.color.black));
			if(isVideo) {
				itemIcon.setImageResource(R.drawable.reader_playlist_video_selected);
			}else{
				itemIcon.setImageResource(R.drawable.reader_playlist_audio_selected);
			}
			layout.setBackgroundColor(context.getResources().getColor(R.color.reader_player_item_selected_bg));
		}else{
			if(isVideo) {
				itemIcon.setImageResource(R.drawable.reader_playlist_video_default);
			}else{
				itemIcon.setImageResource(R.drawable.reader_playlist_audio_default);
			}

			layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}


		return convertView;
	}

}
