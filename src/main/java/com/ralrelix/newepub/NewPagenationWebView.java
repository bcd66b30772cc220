/*
 * Paginates the book's spine one item at a time and records each item's page total, plus the
 * zero-based page on which each NCX-listed element starts. paginateNextNode picks the next spine
 * index by moving outward from baseNode in the order baseNode, +1, -1, +2, -2 and so on. It skips
 * indexes that are out of range or already counted, then starts a PaginationThread. setTotalPages
 * stores the item's total and either posts ActionTask 3 on the UI thread, whose rect report comes
 * back through handleClientRects, or moves straight on. Every step checks isRunning, and
 * stopPagination or the free limit ends the loop.
 */
package com.ralrelix.newepub;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import app.storage.AssetDao;
import app.storage.DatabaseHelper;
import codec.StringDecoder;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.epub.domain.EpubElementInfo;
import format.ColorNames;
import textutil.StringUtils;
import webview.bridge.PaginationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.sqlite.database.sqlite.SQLiteDatabase;

/*
 * Paginates the EPUB node by node and stores the page counts
 */

public class NewPagenationWebView extends NewBTWebView {

	/**
	 * Notified once every spine item has a stored page total.
	 */
	public PaginationListener pageListener;
	/**
	 * Gates the whole loop: setTotalPages and paginateNextNode return at once while this is false.
	 */
	public boolean isRunning = false;
	public boolean paginating;

	/**
	 * True until the first item has been measured; while true, paginateNextNode stays on baseNode
	 * instead of moving the offset.
	 */
	public boolean isFirstPass = true;
	/**
	 * Signed distance from baseNode; paginateNextNode turns 0 into 1, -1, 2, -2 and so on.
	 */
	public int nodeOffset = 0;
	/**
	 * Spine item id to its page total; completion is reached when its size equals the spine size.
	 */
	public HashMap pageResults = new HashMap();
	/**
	 * Spine item id to a map of element tag id to the page index on which that element starts.
	 */
	public HashMap ncxPageResults = new HashMap();
	/**
	 * Counts re-measurements of the current item; it is reset to 0 once a measurement is accepted.
	 */
	public int retryCount = 0;
	public String bookKey;
	public Handler handler;
	/**
	 * Spine index where pagination starts and around which it spreads.
	 */
	public int baseNode;

	public NewPagenationWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Spine index being paginated, e.g. baseNode 4 with nodeOffset -2 gives 2.
	 */
	public int getCurrentNode() {

		return baseNode + nodeOffset;

	}

	public Map<String, Integer> getPagenationResult() {
		return pageResults;

	}

	public Map<String, Map<String, Integer>> getSmallNcxPageNumberMap() {
		return ncxPageResults;
	}
	
	/**
	 * Empties both maps and then sets both fields to null, so the getters return null afterwards;
	 * each map is locked while it is cleared.
	 */
	public final void clearResults() {

		// clear page number cache
		if (pageResults != null) {
			synchronized (pageResults) {
				if (pageResults != null) {
					pageResults.clear();
				}
				pageResults = null;
			}
		}
		if (ncxPageResults != null) {
			synchronized (ncxPageResults) {
				if (ncxPageResults != null) {
					ncxPageResults.clear();
				}
				ncxPageResults = null;
			}
		}

	}

	/**
	 * Parses the element rects the page reports, stores a page index for each element, then always
	 * calls paginateNextNode, even after an exception, so the loop keeps going.
	 */
	@Override
	public final void handleClientRects(String clientRects) {
		try {
			List<EpubElementInfo> elementInfo = new ArrayList<EpubElementInfo>();
			JsonFactory f = new JsonFactory();
			ObjectMapper mapper = new ObjectMapper(f);
			// Ignoring unknown properties lets the JSON carry fields that EpubElementInfo lacks.
			mapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);

			f.setCodec(mapper);
			JsonParser jp = f.createJsonParser(clientRects);
			JsonToken current;
			current = jp.nextToken();

			// Skips tokens up to the first array and reads that array as the element list; if
			// there is no array, the list stays empty.
			while (current != null && current != JsonToken.END_OBJECT) {

				if (current == JsonToken.START_ARRAY) {
					elementInfo = mapper.readValue(jp, mapper
							.getTypeFactory().constructCollectionType(
									List.class, EpubElementInfo.class));

					break;
				}

				current = jp.nextToken();

			}

			AssetDao service = new AssetDao(11);

			for (EpubElementInfo info : elementInfo) {

				String[] rectArray = info.getRects()
						.split(
								"");

				// search for first Rect from JSON
				for (String s : rectArray) {

					if (s.contains("")) {

						s = s.replace(
								"", "");
						s = s.replace("", "");
                        int pgNum;
                        String[] xAndYce = s.split("");
                        // The first part is read as x and the second as y, each truncated to an
                        // int.
                        int x = (int) Double.parseDouble(xAndYce[0].trim());
                        int y = (int) Double.parseDouble(xAndYce[1].trim());
                        // The coordinate along the paging direction is divided by the page size,
                        // e.g. x 2500 with pageWidthPx 1080 gives page 2.
                        if (vertical) {
                            pgNum = y / pageHeightPx;
                        } else {
                            pgNum = x / pageWidthPx;
                        }

                        String tagId = info.getTagId();
                        String mainNodeId = (String) this.asset.getOpf().spineItems.get(getCurrentNode());
                        String key = this.bookKey;
                        boolean suc = service.insertRow(this.bookSerialId,
                                mainNodeId,
                                tagId,
                                (int) this.screenWidth,
                                (int) this.screenHeight,
                                hostActivity.getTextSize(),
                                pgNum,
                                key);

                        // The cast assumes ncxPageResults already holds a map for this item;
                        // setTotalPages asks for rects only when it does.
                        if (suc) {
                            ((Map) ncxPageResults.get(mainNodeId)).put(tagId, pgNum);
                        }
						break;

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		// paginate the next node
		paginateNextNode();
	}

	/**
	 * Receives the rendered content size of the current item, stores its page total and decides
	 * the next step.
	 */
	@Override
	public final void setTotalPages(float totalHeight, float totalWidth) {
		if (!isRunning){
			return;
		}
		// When the extent along the paging direction exceeds the other extent by more than 1000,
		// PaginationThread mode 1 measures again, at most twice; the third result is accepted as
		// it is.
		if ((!vertical && totalWidth - totalHeight > 1000.0F) ||
				(vertical && totalHeight - totalWidth > 1000.0F)) {
			if (retryCount < 2) {
				retryCount++;
				new PaginationThread(this, 1).start();
				return;
			}
		}
		retryCount = 0;
		int totalPg = computePageIndex(totalHeight, totalWidth);

		String mainNodeId = (String) this.asset.getOpf().spineItems.get(getCurrentNode());
		boolean suc = false;

		// decode and run the SQL statement before storing the result
		int sqlSeed1 = com.google.android.play.core.appupdate.b_2.s();
		StringBuilder builder = androidx.fragment.app.m.p(5,
				sqlSeed1 * 4 % sqlSeed1 == 0 ? ""
						: com.google.android.play.core.appupdate.b_2.t(98, ""));
		int sqlSeed2 = com.google.android.play.core.appupdate.b_2.s();
		builder.append(com.google.android.play.core.appupdate.b_2.t(6,
				sqlSeed2 * 5 % sqlSeed2 == 0 ? ""
						: com.google.android.play.core.appupdate.b_2.t(9, "")));
		int sqlSeed3 = StringUtils.appendSeed(DeviceStatus.ACTIVE, builder);
		String sql = ColorNames.decode(-21,
				sqlSeed3 * 2 % sqlSeed3 != 0
						? com.google.android.play.core.appupdate.b_2.t(36, "")
						: "",
				builder);
		SQLiteDatabase database = DatabaseHelper.getDatabase();
		database.execSQL(sql);

		// store results in datastore
		int width = (int) this.screenWidth;
		int height = (int) this.screenHeight;
		int textSize = hostActivity.getTextSize();
		String key = this.bookKey;
		// Writes one row with the book serial id, spine id, screen width and height, text size,
		// page total and book key; the column and table names come from StringDecoder.
		try {

			ContentValues values = new ContentValues();
			int seed1 = StringDecoder.seed();
			values.put(StringDecoder.decode(25,
					seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode(89, "")),
					this.bookSerialId);
			int seed2 = StringDecoder.seed();
			values.put(StringDecoder.decode(4,
					seed2 * 3 % seed2 != 0 ? StringDecoder.decode(85, "") : ""),
					mainNodeId);
			int seed3 = StringDecoder.seed();
			values.put(StringDecoder.decode(42,
					seed3 * 2 % seed3 != 0
							? com.google.android.play.core.appupdate.b_2.t(47, "") : ""),
					width);
			int seed4 = StringDecoder.seed();
			values.put(StringDecoder.decode(91,
					seed4 * 5 % seed4 == 0 ? "" : StringDecoder.decode(34, "")),
					height);
			int seed5 = StringDecoder.seed();
			values.put(StringDecoder.decode(6,
					seed5 * 2 % seed5 != 0 ? StringDecoder.decode(83, "") : ""),
					textSize);
			int seed6 = StringDecoder.seed();
			values.put(StringDecoder.decode(129,
					seed6 * 2 % seed6 != 0
							? com.google.android.play.core.appupdate.b_2.t(69, "") : ""),
					totalPg);
			int seed7 = StringDecoder.seed();
			values.put(StringDecoder.decode(2679,
					seed7 * 5 % seed7 != 0
							? com.google.android.play.core.appupdate.b_2.t(93, "") : ""),
					key);
			int seed8 = StringDecoder.seed();
			long val = database.insertOrThrow(StringDecoder.decode(-78,
					seed8 * 5 % seed8 != 0 ? StringDecoder.decode(52, "") : ""), null,
					values);
			// suc is set only when insertOrThrow returns a row id other than -1; any exception
			// leaves it false.
			if (val == -1) {
				int seed9 = StringDecoder.seed();
				StringDecoder.decode(6,
						seed9 * 3 % seed9 != 0
								? com.google.android.play.core.appupdate.b_2.t(87, "") : "");
				int seed10 = StringDecoder.seed();
				StringDecoder.decode(6,
						seed10 * 4 % seed10 != 0 ? StringDecoder.decode(24, "") : "");
			} else {
				suc = true;
			}

		} catch (Exception e) {
			int seed1 = StringDecoder.seed();
			StringDecoder.decode(4,
					seed1 * 3 % seed1 == 0 ? ""
							: com.google.android.play.core.appupdate.b_2.t(9, ""));
			int seed2 = StringDecoder.seed();
			StringDecoder.decode(1769,
					seed2 * 2 % seed2 != 0
							? com.google.android.play.core.appupdate.b_2.t(38, "") : "");
			e.toString();

		} finally {
			// Runs after the insert whether it succeeded or failed.
			SQLiteDatabase.releaseMemory();

		}

		// The in-memory total is stored only if the database row was written, so a failed insert
		// leaves the item uncounted.
		if (suc) {
			pageResults.put(mainNodeId, totalPg);
		}

		if (isFirstPass) {
			isFirstPass = false;

		}

		// For an item with NCX entries, its tag ids are joined into one string and handed to
		// ActionTask 3 on the UI thread; pagination then resumes from handleClientRects instead of
		// here.
		if (ncxPageResults.containsKey(mainNodeId)) {
			Map elementMap = (Map) ncxPageResults
					.get(mainNodeId);

			String valueString = "";
			for (Object element : elementMap.keySet()) {
				valueString = androidx.fragment.app.m.r(valueString).append(element).append("").toString();
			}

			valueString = valueString.substring(0, valueString
					.lastIndexOf(""));

			hostActivity.runOnUiThread(new ActionTask(3, NewPagenationWebView.this, valueString));

		} else {

			paginateNextNode();
		}

	}

	public void setOnPagenationListener(PaginationListener listener) {
		this.pageListener = listener;
	}

	/**
	 * Chooses and starts the next spine item, or ends the loop when the free limit is hit, every
	 * item is counted, or the offset has passed the spine size.
	 */
	public final void paginateNextNode() {
		if (hostActivity.isAtFreeLimit()) {
			stopPagination();
			return;
		}
		if (!isRunning) {
			return;
		}
		// Every spine item has a total, so the listener is told and the loop stops.
		if (pageResults != null
				&& pageResults.size() == this.asset.getOpf().spineItems
						.size()) {

			Set keys = pageResults.keySet();
			Iterator it = keys.iterator();
			while (it.hasNext()) {
				it.next();

			}

			if (pageListener != null) {
				pageListener.onComplete();

			}

			isRunning = false;
			return;

		}

		// Flips the sign of the offset and grows it on the positive side, giving the order +1, -1,
		// +2, -2 around baseNode.
		if (!isFirstPass) {
			nodeOffset *= -1;
			if (nodeOffset >= 0) {
				nodeOffset++;
			}
			if (Math.abs(nodeOffset) >= this.asset.getOpf().spineItems.size()) {
				isRunning = false;
				return;
			}
			// An index below 0 or past the end is skipped by recursing; each call changes the
			// offset, so the recursion ends once the offset reaches the spine size.
			if (getCurrentNode() < 0){
				paginateNextNode();
				return;
			}
			if (getCurrentNode() > this.asset.getOpf().spineItems.size() - 1) {
				paginateNextNode();
				return;

			}
		}

		if (getCurrentNode() < 0){
			return;
		}
		int nodeCount = this.asset.getOpf().resourceItems.size();

		// An item whose stored total is non-zero is skipped; a total of 0 counts as not done.
		Integer pageNumber = (Integer) pageResults.get(this.asset.getOpf().spineItems.get(getCurrentNode()));
		if (pageNumber != null && pageNumber != 0) {
			if (isFirstPass) {
				isFirstPass = false;

			}

			paginateNextNode();
			return;

		}

		// check if there are more nodes and check if current node is valid
		if (nodeCount > 0 && getCurrentNode() >= 0
				&& getCurrentNode() < nodeCount) {

			new PaginationThread(this, 0).start();

		}

	}

	/**
	 * Passing null to removeCallbacksAndMessages drops every pending callback and message on the
	 * handler.
	 */
	public final void stopPagination() {
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (isRunning)
			isRunning = false;
	}

}
