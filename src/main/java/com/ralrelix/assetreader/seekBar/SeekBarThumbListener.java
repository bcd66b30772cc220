/*
 * Shows a floating preview over a seek bar while the user drags it, with a page image and a page
 * label that follow the thumb. Each user progress change loads the page bitmap into the image
 * view, moves the container horizontally under the thumb and then sets the label. Releasing the
 * bar hides the preview and passes the final progress to the reader activity as the current page.
 * When the book is not right-to-left, the progress is mirrored as size - pos - 1 before the page
 * list is indexed, so image and label use the same page.
 */
package com.ralrelix.assetreader.seekBar;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.domain.Asset;

import java.util.List;

/**
 * 主要處理thumb的圖片與文字
 *
 */
public class SeekBarThumbListener implements SeekBar.OnSeekBarChangeListener
{
	protected Asset              asset;
	protected AssetReaderActivity reader;
	protected ImageView          thumbImage;
	protected TextView           thumbText;
	private RelativeLayout       container;
	/**
	 * Read once in the constructor and used only to keep the preview inside the right screen edge.
	 */
	private int                  screenWidth;

	public SeekBarThumbListener(AssetReaderActivity reader, Asset asset,
			RelativeLayout reader_bottom_thumb)
	{
		this.asset = asset;
		this.container = reader_bottom_thumb;
		thumbImage = (ImageView) reader_bottom_thumb
				.findViewById(R.id.reader_bottom_thumb_image);
		thumbText = (TextView) reader_bottom_thumb
				.findViewById(R.id.reader_bottom_thumb_text);

		this.reader = reader;

		DisplayMetrics metrics = new DisplayMetrics();
		reader.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		// Sizes are in dp scaled by density, so at density 2 the image is 280 by 340 pixels; the
		// spread subclass replaces these params with a wider image.
		thumbImage.setLayoutParams(new RelativeLayout.LayoutParams((int) (metrics.density * 140),
				(int) (metrics.density * 170)));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress set from code does not show the preview, so it appears only while the user
		// drags.
		if (fromUser)
		{
			container.setVisibility(View.VISIBLE);
			try
			{
				showThumb(progress);

				// For progress 50 of max 200, rate is 0.25; on an 800 px bar with a 200 px
				// container, x = 200 - 100 = 100.
				double rate = progress * 1.0 / seekBar.getMax();
				// Center the thumb over the progress position, kept inside the screen
				float x = (float) (seekBar.getWidth() * rate) - container.getWidth() / 2;

				// Clamping to 0 and to screenWidth minus the container width keeps the whole
				// preview on screen near either end.
				if (x < 0)
				{
					x = 0;
				}
				else if (x + container.getWidth() > screenWidth)
				{
					x = screenWidth - container.getWidth();
				}
				container.setX(x);

				updateText(progress);
			}
			catch (Error | Exception e)
			{
				// Any Exception or Error, including one from decoding a bitmap, is only logged,
				// and the steps after the failing one are skipped for that change.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		container.setVisibility(View.INVISIBLE);
		// The raw progress is passed, without the right-to-left mirroring used for the preview.
		reader.setCurrentPage(seekBar.getProgress());
	}

	protected void updateText(int pos)
	{
		thumbText.setText(buildLabel(pos, 0, 0));
	}

	/**
	 * Only pos is used here, while the spread subclass uses the other two arguments instead. With
	 * 10 items in a left-to-right book, pos 9 maps to index 0, which gives "c" when there are no
	 * labels. An index past the end of the label list gives null.
	 */
	public String buildLabel(int pos, int leftPage, int rightPage)
	{
		String label;
		List<String> list = asset.getOpf().pageLabels;
		if (!reader.isRtlBook)
			pos = asset.getOpf().resourceItems.size() - pos - 1;
		if (list.isEmpty())
		{
			label = String.valueOf(pos == 0 ? "c" : pos);
		}
		else
		{
			if (pos < list.size())
				label = list.get(pos);
			else
				label = null;
		}
		return label;
	}

	protected void showThumb(int pos) throws Exception
	{
		List<String> list = asset.getOpf().resourceItems;
		Bitmap bitmap;
		if (!reader.isRtlBook)
			pos = asset.getOpf().resourceItems.size() - pos - 1;

		// The OPF language value is passed as the parent path of the page image.
		bitmap = PageBitmapLoader.loadBitmap(asset.getOpf().language, list.get(pos));

		thumbImage.setImageBitmap(bitmap);
	}
}
