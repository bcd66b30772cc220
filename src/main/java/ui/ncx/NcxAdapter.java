/*
 * Lists table-of-contents entries, each with a page number. The constructor resolves every
 * ChapterGroup's href against the spine hrefs and stores a computed page number in groupOrder.
 * getView then shows that number and reads it out for accessibility. The context must be a
 * NewEpubActivity, which serves both the fragment page lookup and the strings. getView also
 * indents titles by the <~> markers they carry.
 */
package ui.ncx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.ChapterGroup;
import com.ralrelix.newepub.NewEpubActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NcxAdapter extends BaseAdapter {
	public final List items;
	public final List hrefs;
	public final List spineIds;
	public final NewEpubActivity activity;
	public final LayoutInflater inflater;
	public NcxViewHolder holder;

	public NcxAdapter(Context context, List items,
			Map spinePagesMap, ArrayList hrefs,
			ArrayList spineIds) {
		this.items = items;
		activity = (NewEpubActivity) context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hrefs = hrefs;
		this.spineIds = spineIds;

		// hrefs must hold at least one entry whenever items is not empty, because its first entry
		// supplies the directory prefix.
		for (int i = 0; i < this.items.size(); i++) {
			int pageCount = 1;
			ChapterGroup group = (ChapterGroup) this.items.get(i);
			String href = group.groupId;
			// Only the file name of groupId is kept and the directory of hrefs[0] is put in front.
			// For example, groupId ../Text/ch2.xhtml#s1 with hrefs[0] OEBPS/ch1.xhtml gives the
			// lookup key OEBPS/ch2.xhtml and the fragment s1.
			if (href.contains("/")) {
				href = href.substring(href.lastIndexOf("/") + 1, href.length());
			}
			if (((String) this.hrefs.get(0)).contains("/")) {
				href = ((String) this.hrefs.get(0)).substring(0, ((String) this.hrefs.get(0)).lastIndexOf("/") + 1) + href;
			}
			String pageId = null;
			if (href.contains("#")) {
				String[] hrefParts = href.split("#");
				href = hrefParts[0];
				pageId = hrefParts[1];
			}

			// Numbering starts at 1 plus the page totals of every spine item before the match:
			// totals 5 and 3 before index 2 give 9. An href not found in hrefs keeps 1.
			if (this.hrefs.indexOf(href) > -1) {
				int index = this.hrefs.indexOf(href);
				for (int j = 0; j < index; j++) {
					Integer spineTotalPages = (Integer) spinePagesMap.get(this.spineIds.get(j));
					if (spineTotalPages != null) {
						pageCount += spineTotalPages.intValue();
					} else {
						// If any earlier spine item has no total, the count becomes 0 instead of a
						// partial sum.
						pageCount = 0;
						break;
					}
				}

				if (pageId != null) {
					// A fragment adds its page offset inside the spine item when the activity
					// returns one; an offset of 2 turns the 9 above into 11.
					Integer smallNcxPageNumberInt = activity.getSmallNcxPageNumber((String) this.spineIds.get(index), pageId);
					if (smallNcxPageNumberInt != null) {
						pageCount += smallNcxPageNumberInt.intValue();
					}
				}
			}
			group.groupOrder = pageCount;
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Rows are read straight from items, never through getItem or getItemId.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Views are recycled through their tag; holder always ends up pointing at the holder of
		// the view being bound.
		if (convertView == null) {
			view = inflater.inflate(R.layout.epub_ncx_item, null);
			holder = new NcxViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.pageNoView = (TextView) view.findViewById(R.id.pageNo);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NcxViewHolder) view.getTag();
		}

		ChapterGroup group = (ChapterGroup) items.get(position);
		if (group.groupItems != null) {
			holder.titleView.setPadding(50, 0, 0, 0);
		} else {
			holder.titleView.setPadding(0, 0, 0, 0);
		}

		String title = group.groupTitle;
		// Each <~> marker is three characters, so the removed length / 3 is the marker count.
		// Title <~><~>Intro shows as Intro with left padding 40, and this padding replaces the one
		// set from groupItems above.
		int countStr = title.length() - title.replaceAll("<~>", "").length();
		int countInt = countStr / 3;
		holder.titleView.setText(title.replaceAll("<~>", ""));
		holder.titleView.setPadding(20 * countInt, 0, 0, 0);
		holder.pageNoView.setText(String.valueOf(group.groupOrder));
		holder.pageNoView.setContentDescription(activity.getString(R.string.reader_toc_page_desc) + String.valueOf(group.groupOrder) + activity.getString(R.string.reader_toc_page_unit_desc));
		
		return view;
	}
}
