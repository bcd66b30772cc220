/*
 * Drives an in-reader media panel: a sorted playlist split into pages of six items, audio controls
 * for progress, speed, volume and repeat, a visualizer and a video area. The constructor sorts the
 * items, binds every view and listener, and slides the panel down. setItems and refreshPage work
 * out the page count and hand the current page's slice to the adapter. Selection always goes
 * through selectItem, which first calls stopPlayback and then posts a delayed start. playItem and
 * playNext turn a whole-list position or the repeat mode into a page and an in-page index before
 * calling selectItem.
 */
package app.reader.player;

import touch.TouchBlocker;

import app.melbera.BatchTouchListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Q_2;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.media.VisualizerView;
import com.ralrelix.domain.Asset;

import app.dispatch3.DispatchTask;
import app.reader.epubui.VolumeSeekBarListener;

import compat.DrawableHelper;
import android.view.animation.PathInterpolator;
import sorting.BookComparator;

import reader.page.ContentItem;
import reader.page.ReaderPlayListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReaderPlayer {

	// Context.
	public final Context context;
	public final ReaderActivity host;

	// Asset.
	public final Asset asset;

	// Arrays.
	public List<ContentItem> items = new ArrayList<ContentItem>();
	/**
	 * Slice of items for currentPage, set by refreshPage as a subList view of items rather than a
	 * copy.
	 */
	public List<ContentItem> pageItems;

	// Booleans.
	public boolean panelVisible = false;
	public boolean playbackStopped = true;
	public boolean toolBarShown = true;
	public boolean videoStopped = true;
	public boolean isMini = false;

	// Views.
	public final RelativeLayout panelLayout;
	public final TextView pageText;
	public final ListView playlistView;
	public final ReaderPlayListAdapter adapter;
	public final VisualizerView visualizerView;
	public final RelativeLayout listWrap;
	public final SeekBar progressBar;
	public final TextView currentTimeText;
	public final TextView durationText;
	public final ImageButton playButton;
	public final ImageButton modeButton;
	public final ImageButton shrinkButton;
	public final TextView speedText;

	public final LinearLayout controllerLayout;
	public final RelativeLayout videoLayout;
	public final RelativeLayout topLayout;
	public final VideoView videoView;
	public final ImageButton videoPlayButton, videoShrinkButton, videoExpandButton;

	// Integers.
	public int itemIndex = 0;
	/**
	 * Page shown in the list, 0-based, while pageText shows it 1-based.
	 */
	public int currentPage;
	/**
	 * Page holding the selected item, kept apart from currentPage; playNext and playItem copy it
	 * into currentPage before selecting.
	 */
	public int selectedPage;
	/**
	 * Never below 1, because setItems rounds up and counts an empty list as one page.
	 */
	public int pageCount;
	public final int pageSize = 6;

	// Players.
	public MediaPlayer mediaPlayer;
	public Runnable progressUpdater;
	public final Handler delayHandler, playerHandler;

	// Modes.
	public RepeatMode repeatMode = RepeatMode.NONE;

	// Volume.
	public final AudioManager audioManager;
	public int volumeLevel;

	// Dimensions.
	public float playbackSpeed = 1;
	public float scale;
	public final float miniMarginBottom;
	public final View rightMarginView;

	public ReaderPlayer(ReaderActivity act, Asset asset, RelativeLayout panel, ArrayList<ContentItem> panelItems) {

		// Set context.
		context = act;
		host = act;

		this.asset = asset;
		items = panelItems;

		// Set view.
		panelLayout = panel;

		delayHandler = new Handler();
		playerHandler = new Handler();

		// Set page text view.
		pageText = panel.findViewById(R.id.reader_player_list_page_text);

		// Sorts the caller's list in place, since items refers to panelItems, before the adapter
		// and the paging are built from it.
		Collections.sort(items, new BookComparator(19));

		// Set up list.
		adapter = new ReaderPlayListAdapter(act, items, asset);
		adapter.itemsPerChapter = pageSize;
		// Sets both pages to 0 and fills pageItems with the first six sorted items.
		setItems(items);

		playlistView = panel.findViewById(R.id.reader_player_list_view);
		playlistView.setSelector(act.getResources().getDrawable(R.drawable.transparent));
		playlistView.setAdapter(adapter);

		playlistView.setOnItemClickListener(new Q_2(this, 3));

		playlistView.setOnTouchListener(new BatchTouchListener(this, 2));

		visualizerView = panel.findViewById(R.id.reader_player_visualizer_view);
		visualizerView.fullSize = 100;
		visualizerView.currentSize = 30;

		// Set the rest of the panel views.
		listWrap = panel.findViewById(R.id.reader_player_list_wrap);
		currentTimeText = panel.findViewById(R.id.reader_player_audio_current_time);
		durationText = panel.findViewById(R.id.reader_player_audio_duration_time);
		progressBar = panel.findViewById(R.id.reader_player_audio_progress);
		progressBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

		playButton = panel.findViewById(R.id.reader_player_play_btn);
		playButton.setOnClickListener(new PlayerControlClickListener(this, 2));

		modeButton = panel.findViewById(R.id.reader_player_mode_btn);
		modeButton.setOnClickListener(new PlayerControlClickListener(this, 3));

		shrinkButton = panel.findViewById(R.id.reader_player_shrink_btn);
		shrinkButton.setOnClickListener(new PlayerControlClickListener(this, 4));

		// Set speed.
		speedText = panel.findViewById(R.id.reader_player_speed_btn);
		speedText.setVisibility(View.VISIBLE);
		speedText.setText(playbackSpeed + "x");

		speedText.setOnClickListener(new PlayerControlClickListener(this, 5));

		// Volume control.
		audioManager = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		SeekBar volumeBar = panel.findViewById(R.id.reader_player_volume_seekbar);

		// The bar uses the music stream's own step scale, 0 to its maximum, so its progress maps
		// straight to volume steps.
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(currentVolume);
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, 1));

		// Volume buttons.
		ImageButton volumeMinusButton = panel.findViewById(R.id.reader_player_volume_minus_btn);
		volumeMinusButton.setOnClickListener(new VolumeButtonListener(this, volumeBar, 1));
		ImageButton volumePlusButton = panel.findViewById(R.id.reader_player_volume_plus_btn);
		volumePlusButton.setOnClickListener(new VolumeButtonListener(this, volumeBar, 0));

		// Mini player bottom margin.
		miniMarginBottom = act.getResources().getDimensionPixelSize(R.dimen.reader_player_mini_margin_bottom);

		// Slide the player down.
		final ObjectAnimator animator = ObjectAnimator.ofFloat(panel, View.TRANSLATION_Y, 0, listWrap.getHeight() - miniMarginBottom);
		animator.setDuration(1);
		animator.start();

		// Video views.
		controllerLayout = panel.findViewById(R.id.reader_player_controller_layout);
		videoLayout = panel.findViewById(R.id.reader_player_video_layout);
		videoView = videoLayout.findViewById(R.id.reader_player_video_view);
		videoView.setOnTouchListener(new TouchBlocker(16));
		videoPlayButton = videoLayout.findViewById(R.id.reader_video_play_btn);
		videoPlayButton.setOnClickListener(new PlayerControlClickListener(this, 0));
		videoShrinkButton = videoLayout.findViewById(R.id.reader_video_shrink_btn);
		videoShrinkButton.setOnClickListener(new PlayerControlClickListener(this, 6));
		videoExpandButton = videoLayout.findViewById(R.id.reader_video_expand_btn);
		videoExpandButton.setOnClickListener(new PlayerControlClickListener(this, 1));

		topLayout = panel.findViewById(R.id.reader_player_top_layout);
		rightMarginView = panel.findViewById(R.id.reader_player_right_margin_layout);

	}


	/**
	 * index is the in-page position. stopPlayback clears delayHandler first, so a start that an
	 * earlier selection posted and that is still inside its 500 ms wait is cancelled.
	 */
	public void selectItem(final int index, boolean scroll) {

		stopPlayback();
		itemIndex = index;

		refreshPage();

		// The adapter gets the selection's page here, while refreshPage gives it the displayed
		// page, so it holds both.
		adapter.currentChapter = selectedPage;
		adapter.selectedIndex  = index;
		adapter.notifyDataSetChanged();
		if (scroll) playlistView.setSelection(index);

		// Delay before playback.
		delayHandler.postDelayed(new DispatchTask(this, index, 5), 500);
	}

	/**
	 * With 14 items and currentPage 2, start is 12 and end is 18, clamped to 14, so two items show
	 * and the text reads "3 of 3". currentPage must stay below pageCount, or start passes
	 * items.size() and subList throws IndexOutOfBoundsException.
	 */
	public void refreshPage() {

		String text = currentPage + 1 + " of " + pageCount;
		pageText.setText(text);
		int start = currentPage * pageSize;
		int end = (currentPage + 1) * pageSize;
		if (items.size() <= end) end = items.size();
		pageItems = items.subList(start, end);

		adapter.chapter = currentPage;
		adapter.items = pageItems;
		adapter.notifyDataSetChanged();
	}









	/**
	 * The panel and the right margin view get the full height h, while the top and video layouts
	 * get h1. The panel, top and video layouts share width w, and only the margin view takes rmw.
	 */
	public static void resizeLayouts(ReaderPlayer player, int w, int h, int rmw, int h1) {

		// Get layout params.
		ViewGroup.LayoutParams lp = player.panelLayout.getLayoutParams();
		lp.width = w;
		lp.height = h;
		player.panelLayout.setLayoutParams(lp);

		ViewGroup.LayoutParams slp = player.topLayout.getLayoutParams();
		slp.width = w;
		slp.height = h1;
		player.topLayout.setLayoutParams(slp);

		ViewGroup.LayoutParams rmp = player.rightMarginView.getLayoutParams();
		rmp.width = rmw;
		rmp.height = h;
		player.rightMarginView.setLayoutParams(rmp);

		ViewGroup.LayoutParams vlp = player.videoLayout.getLayoutParams();
		vlp.width = w;
		vlp.height = h1;
		player.videoLayout.setLayoutParams(vlp);
	}

	/**
	 * Flips toolBarShown and swaps the arrow icons to match. The expand button is visible only
	 * while toolBarShown is false.
	 */
	public void animateToolBar() {
		if (toolBarShown) {
			toolBarShown = false;
			shrinkButton.setImageResource(R.drawable.reader_player_arrow_down);
			videoShrinkButton.setImageResource(R.drawable.player_video_arrow_down);
			videoExpandButton.setVisibility(View.VISIBLE);

			final Handler handler = new Handler();
			// The hide branch hands its work to a PlayerProgressRunnable after 150 ms instead of
			// animating here.
			handler.postDelayed(new PlayerProgressRunnable(this, 2), 150);
		} else {
			toolBarShown = true;
			shrinkButton.setImageResource(R.drawable.reader_player_arrow_up);
			videoShrinkButton.setImageResource(R.drawable.player_video_arrow_up);
			videoExpandButton.setVisibility(View.INVISIBLE);

			final ObjectAnimator animator = ObjectAnimator.ofFloat(panelLayout, View.TRANSLATION_Y, 0, listWrap.getHeight() - miniMarginBottom);
			animator.addListener(new PlayerAnimatorListener(this, 1));
			animator.setInterpolator(new PathInterpolator(0.20f, 0.80f, 0.20f, 1.00f));
			// With duration 0 the panel lands on the offset at once, and listWrap then runs the
			// loaded animation.
			animator.setDuration(0);
			animator.start();

			Animation animation = AnimationUtils.loadAnimation(context, R.anim.reader_hide_tool_bar);
			animation.setAnimationListener(new ReaderAnimationListener(this, 1));
			listWrap.startAnimation(animation);
		}
	}

	/**
	 * Hiding stops playback before flipping the state. Showing makes the panel visible before
	 * animateToolBar runs.
	 */
	public void togglePanel() {

		if (panelVisible) {
			stopPlayback();

			panelVisible = false;
			animateToolBar();



		} else {
			panelLayout.setVisibility(View.VISIBLE);
			panelVisible = true;
			animateToolBar();
		}
	}

	/**
	 * Every mode stops the current item first. Under NONE nothing is selected afterwards.
	 */
	public void playNext() {

		stopPlayback();

		if (repeatMode == RepeatMode.REPEAT_ALL) {
			// Advances within the page unless the item is last in the list or last on its page.
			// For example, with 14 items, page 2 and itemIndex 1, the whole-list position is 13,
			// which is not below 13, so playback wraps to index 0 of page 0, since page 3 is not
			// below pageCount 3.
			if (selectedPage * pageSize + itemIndex < items.size() - 1 && itemIndex < pageSize - 1) {
				itemIndex++;
			} else {
				itemIndex = 0;
				selectedPage = selectedPage + 1 < pageCount ? selectedPage + 1 : 0;
			}
			currentPage = selectedPage;
			selectItem(itemIndex, true);
		}
		else if (repeatMode == RepeatMode.REPEAT_ONE) {
			// REPEAT_ONE reselects the same in-page index, which restarts the current item.
			if (selectedPage * pageSize + itemIndex < items.size()) {
				currentPage = selectedPage;
				selectItem(itemIndex, true);
			}
		}
	}

	/**
	 * Finds the first item whose source equals item.source; every source in the list must be
	 * non-null or equals throws. If nothing matches, no item is selected, but the panel still
	 * opens.
	 */
	public void playItem(ContentItem item) {

		stopPlayback();

		for (int i = 0, n = items.size(); i < n; i ++) {
			if (items.get(i).source.equals(item.source)) {
				// For a match at whole-list index 13: page 13 / 6 = 2 and in-page index 13 % 6 =
				// 1.
				currentPage = selectedPage = i / pageSize;
				itemIndex = i % pageSize;
				selectItem(itemIndex, true);
				break;
			}
		}

		// Setting toolBarShown to true first makes the animateToolBar call inside togglePanel take
		// its first branch.
		if (!panelVisible) {
			toolBarShown = true;
			togglePanel();
		}
	}

	/**
	 * Examples: 14 items give 14 / 6 = 2 with remainder 2, so 3 pages; 12 items give exactly 2; 0
	 * items give 0, bumped to 1, and show an empty subList(0, 0).
	 */
	public void setItems(List<ContentItem> items) {

		this.items = items;

		currentPage = selectedPage = 0;

		pageCount = items.size() / pageSize;
		if (items.size() % pageSize != 0 || pageCount == 0) pageCount++;

		refreshPage();
	}


	/**
	 * 125000 ms gives 125 s, then 2 min 5 s, then "02:05". Minutes are not wrapped into hours, so
	 * 6000000 ms gives "100:00".
	 */
	public static String formatTime(long millis) {
		int seconds = (int) (millis / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;
		String mins = String.valueOf(minutes);
		String secs = String.valueOf(seconds);
		if (mins.length() == 1) mins = "0" + mins;
		if (secs.length() == 1) secs = "0" + secs;
		return mins + ":" + secs;
	}

	/**
	 * Resets audio, progress, visualizer and video to their stopped state; every selection path
	 * calls this first.
	 */
	public void stopPlayback() {

		// Stop players.
		playbackStopped = true;
		playerHandler.removeCallbacks(progressUpdater);
		// A null token removes every pending callback and message on this handler, so no queued
		// progress update runs after stopping.
		playerHandler.removeCallbacksAndMessages(null);
		if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			// reset returns the MediaPlayer to its idle state, so a new data source can be set
			// later.
			mediaPlayer.reset();
		}

		// Set progress bar.
		progressBar.setProgress(0);

		durationText.setText(formatTime(0));
		currentTimeText.setText(formatTime(0));

		// Set play button.
		playButton.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.reader_player_play));

		// Reset the visualizer to a flat line.
		visualizerView.showing = true;
		// Fills all 1000 samples with one constant so the visualizer draws a flat line.
		byte[] flatLine = new byte[1000];
		for (int i = 0; i < 1000; i++) {
			flatLine[i] = -117;
		}
		visualizerView.waveform = flatLine;
		Handler visualizerHandler = visualizerView.handler;
		if (visualizerHandler != null) visualizerHandler.removeCallbacks(null);
		visualizerView.invalidate();

		// Stopping also suspends the video and restores its play icon, so audio and video stop
		// together.
		if (videoView != null) {
			videoView.suspend();
			videoPlayButton.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.player_video_play));
			videoStopped = true;
		}

	}
}
