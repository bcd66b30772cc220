/*
 * Two-page variant of the seek bar preview that shows both pages of a spread at the given
 * progress. The reader activity gives the left and right page indexes for a progress value, with
 * -1 for a missing side. Those indexes are used as they are, without the parent's mirroring, both
 * to draw the pages side by side in one bitmap and to join their labels. The image view is made
 * twice as wide as in the parent to fit the pair.
 */
package com.ralrelix.assetreader.seekBar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.domain.Asset;

import java.util.List;

public final class SpreadSeekBarThumbListener extends SeekBarThumbListener
{

	public SpreadSeekBarThumbListener(AssetReaderActivity reader, Asset asset,
			RelativeLayout reader_bottom_thumb)
	{
		super(reader, asset, reader_bottom_thumb);

		DisplayMetrics metrics = new DisplayMetrics();
		reader.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 280 dp is twice the parent's width, so two pages fit at the same 170 dp height.
		thumbImage.setLayoutParams(new RelativeLayout.LayoutParams((int) (metrics.density * 280),
				(int) (metrics.density * 170)));
	}

	@Override
	protected final void updateText(int pos)
	{
		int leftIndex = reader.getSpreadLeftPage(pos);
		int rightIndex = reader.getSpreadRightPage(pos);

		// Position 0 is passed because this buildLabel reads only the two page indexes.
		thumbText.setText(buildLabel(0, leftIndex, rightIndex));
	}

	@Override
	public final String buildLabel(int pos, int leftPage, int rightPage)
	{

		String leftLabel = null;
		String rightLabel = null;

		List<String> opfLabelList = asset.getOpf().pageLabels;
		// Without OPF labels the page index itself is the label; -1 becomes an empty string to
		// mark a missing side.
		if (opfLabelList.isEmpty())
		{
			leftLabel = (leftPage == -1 ? "" : String.valueOf(leftPage));
			rightLabel = (rightPage == -1 ? "" : String.valueOf(rightPage));
		}
		else
		{
			// An index at or past the end of the label list leaves that side null, so the whole
			// label becomes null further down.
			if (leftPage < opfLabelList.size())
				leftLabel = (leftPage == -1) ? "" : opfLabelList.get(leftPage);
			if (rightPage < opfLabelList.size())
				rightLabel = (rightPage == -1) ? "" : opfLabelList.get(rightPage);
		}

		// A label of "0" is shown as "c", as in the parent's case without labels.
		if (leftLabel != null && leftLabel.equals("0"))
			leftLabel = "c";
		if (rightLabel != null && rightLabel.equals("0"))
			rightLabel = "c";
		// An empty side yields the other label alone. For example, left -1 and right 3 without
		// labels give "" and "3", so the result is "3".
		if (leftLabel != null && leftLabel.equals(""))
			return rightLabel;
		else if (rightLabel != null && rightLabel.equals(""))
			return leftLabel;
		else if (rightLabel == null || leftLabel == null)
			return null;
		else
		{
			// Join both page labels with a separator
			StringBuilder builder = new StringBuilder().append(leftLabel);
			int decoderSeed = FirebaseInstanceId$1.subSequence();
			return builder.append(FirebaseInstanceId$1.subSequence(18,
					decoderSeed * 5 % decoderSeed != 0
							? FirebaseInstanceId$1.subSequence(18, "\"ur,u&/x7#.|)24bf5)dbe:$nhi<7k(&#$%-") : "2>4"))
					.append(rightLabel).toString();
		}
	}

	@Override
	protected final void showThumb(int pos) throws Exception
	{
		Bitmap bitmap1;
		Bitmap bitmap2;
		Bitmap bitmap;

		int leftIndex = reader.getSpreadLeftPage(pos);
		int rightIndex = reader.getSpreadRightPage(pos);
		// With no left page, the right page is drawn at x = its width in a canvas twice as wide,
		// so it fills the right half and the left half stays unpainted.
		if (leftIndex == -1)
		{
			bitmap2 = PageBitmapLoader.loadBitmap(asset.getOpf().language,
					(String) asset.getOpf().resourceItems.get(rightIndex));
			Bitmap canvasBitmap = Bitmap.createBitmap(bitmap2.getWidth() * 2,
					bitmap2.getHeight(), Bitmap.Config.RGB_565);
			new Canvas(canvasBitmap).drawBitmap(bitmap2, bitmap2.getWidth(), 0, null);
			thumbImage.setImageBitmap(canvasBitmap);

		}
		else if (rightIndex == -1)
		{
			// With no right page, the left page fills the left half of a canvas twice its width.
			bitmap1 = PageBitmapLoader.loadBitmap(asset.getOpf().language,
					(String) asset.getOpf().resourceItems.get(leftIndex));
			Bitmap canvasBitmap = Bitmap.createBitmap(bitmap1.getWidth() * 2,
					bitmap1.getHeight(), Bitmap.Config.RGB_565);
			new Canvas(canvasBitmap).drawBitmap(bitmap1, 0, 0, null);
			thumbImage.setImageBitmap(canvasBitmap);
		}
		else
		{
			bitmap1 = PageBitmapLoader.loadBitmap(asset.getOpf().language,
					(String) asset.getOpf().resourceItems.get(leftIndex));
			bitmap2 = PageBitmapLoader.loadBitmap(asset.getOpf().language,
					(String) asset.getOpf().resourceItems.get(rightIndex));

			// The height is taken from the left page, so a taller right page is cut off at the
			// bottom.
			bitmap = Bitmap.createBitmap(bitmap1.getWidth() + bitmap2.getWidth(),
					bitmap1.getHeight(), Bitmap.Config.RGB_565);

			Canvas canvas = new Canvas(bitmap);

			canvas.drawBitmap(bitmap1, 0, 0, null);
			canvas.drawBitmap(bitmap2, bitmap1.getWidth(), 0, null);
			thumbImage.setImageBitmap(bitmap);
		}

	}
}
