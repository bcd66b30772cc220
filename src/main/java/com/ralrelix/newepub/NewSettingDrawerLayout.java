/*
 * Reader settings drawer whose buttons show the current font, color mode, font size and Simplified
 * or Traditional choice. The values live in fields such as fontSize and isTraditional, or come
 * from the activity and preferences. Each update method first sets its buttons to enabled default
 * images, then disables or highlights the one that applies. updateFontName and showFontPanel
 * switch between the settings list and the font panel.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melbera.SelectionListAdapter;
import com.ralrelix.assetreader.R;

public class NewSettingDrawerLayout extends LinearLayout {
	public ScrollView settingScroll;
	public NewEpubActivity activity;
	public ImageButton nightButton;
	public ImageButton whiteButton;
	public ImageButton brownButton;
	public RelativeLayout fontPanel;
	public RecyclerView fontList;

	public TextView fontNameText;

	/**
	 * Font size in the units the size buttons use; they stop at 80 and 250.
	 */
	public int fontSize = 110;
	/**
	 * True when Traditional is the chosen script; updateFontTypeButtons highlights the matching
	 * button.
	 */
	public boolean isTraditional = true;

	public ImageButton simplifiedButton;
	public ImageButton traditionalButton;

	public ImageButton fontSizePlusButton;
	public ImageButton fontSizeMinusButton;
	public SelectionListAdapter drawerListener;
	public FontPreferenceListener fontAdapter;

	public SharedPreferences assetPrefs;
	public String fontPrefKey;
	public String fontFileName;
	public boolean isFirstLoad = true;
	/** The book's language code, from its OPF. */
	public String language;
	/** Whether Simplified/Traditional conversion is offered for this book. */
	public boolean translateEnabled;

	public NewSettingDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns to the settings list and shows the name of the stored font, looked up by matching
	 * its id in font_array_id and reading the same index from font_array.
	 */
	public final void updateFontName() {

		settingScroll.setVisibility(View.VISIBLE);
		fontPanel.setVisibility(View.GONE);
		if (fontNameText != null) {
			String[] fontArray = activity.getResources().getStringArray(
					R.array.font_array);
			String[] fontIDs = activity.getResources().getStringArray(
					R.array.font_array_id);
			// The font id is stored in the ASSET_FONT preferences under fontPrefKey, with
			// "default" when nothing is stored; the two arrays must be parallel and hold that id.
			String fontKey = activity.getSharedPreferences("ASSET_FONT", 0)
					.getString(fontPrefKey, "default");
			int index = 0;
			while (index < fontIDs.length) {
				if (fontIDs[index].equals(fontKey)) {
					break;
				}
				index++;
			}

			fontNameText.setText(fontArray[index]);
		}
	}

	/**
	 * Brown and white have their own checks; any other color mode highlights the night button.
	 */
	public final void updateColorModeButtons() {
		if (activity.getColorMode() == ColorMode.BROWN) {
			brownButton.setImageResource(R.drawable.epub_setting_brown_on);
			whiteButton.setImageResource(R.drawable.epub_setting_white);
			nightButton.setImageResource(R.drawable.epub_setting_night);
		} else if (activity.getColorMode() == ColorMode.WHITE) {
			brownButton.setImageResource(R.drawable.epub_setting_brown);
			whiteButton.setImageResource(R.drawable.epub_setting_white_on);
			nightButton.setImageResource(R.drawable.epub_setting_night);
		} else {
			brownButton.setImageResource(R.drawable.epub_setting_brown);
			whiteButton.setImageResource(R.drawable.epub_setting_white);
			nightButton.setImageResource(R.drawable.epub_setting_night_on);
		}
	}

	public final void updateFontSizeButtons() {
		this.fontSizePlusButton.setClickable(true);
		this.fontSizeMinusButton.setClickable(true);
		this.fontSizePlusButton
				.setImageResource(R.drawable.epub_setting_fontsize_plus);
		this.fontSizeMinusButton
				.setImageResource(R.drawable.epub_setting_fontsize_minus);
		// At 250 or more the plus button is disabled, and at 80 or less the minus button is.
		if (250 <= fontSize) {
			fontSizePlusButton.setClickable(false);
			fontSizePlusButton
					.setImageResource(R.drawable.epub_setting_fontsize_plus_off);
		}
		if (80 >= fontSize) {
			fontSizeMinusButton.setClickable(false);
			fontSizeMinusButton
					.setImageResource(R.drawable.epub_setting_fontsize_minus_off);
		}
	}

	public final void updateFontTypeButtons() {
		this.simplifiedButton.setClickable(true);
		this.traditionalButton.setClickable(true);
		this.simplifiedButton
				.setImageResource(R.drawable.epub_setting_simplified);
		this.traditionalButton
				.setImageResource(R.drawable.epub_setting_traditional);
		// The active script's button is made unclickable and shown in its on state, so only the
		// other choice can be tapped.
		if (!isTraditional) {
			this.simplifiedButton.setClickable(false);
			this.simplifiedButton
					.setImageResource(R.drawable.epub_setting_simplified_on);
		}
		if (isTraditional) {
			this.traditionalButton.setClickable(false);
			this.traditionalButton
					.setImageResource(R.drawable.epub_setting_traditional_on);

		}
	}


	/** Swaps the settings list for the font panel. */
	public final void showFontPanel() {
		settingScroll.setVisibility(View.GONE);
		fontPanel.setVisibility(View.VISIBLE);
	}
}
