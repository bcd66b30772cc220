/*
 * Shows a settings dialog for one package. It reads that package's stored values through
 * PackageRecords, fills three check boxes and four seek bars with matching number labels, and
 * attaches listeners that each carry an integer code for the control they serve. The caller must
 * set packageName, title, version and icon before the view is created, because onCreateView copies
 * them straight into the layout. The control fields stay public so those listeners can read and
 * update them afterwards. Closing the dialog hands control to the host activity's feedback check,
 * and onStart removes the background dim.
 */
package app.assettags;

import app.zalnetor.ZalneTorBase;
import app.assetupdate.PackageRecords;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.R;
import strings.StringDecoder;
import style.ColorNames;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class AppInfoDialogFragment extends DialogFragment {
	public CheckBox wifiOnlyBox;
	public CheckBox enabledBox;
	public CheckBox notifyBox;
	public SeekBar sizeSeek;
	public TextView sizeText;
	public SeekBar ratioSeek;
	public TextView ratioText;
	public SeekBar delaySeek;
	public TextView delayText;
	public SeekBar limitSeek;
	public TextView limitText;
	public CheckedTextView ignoreCheck;

	public String packageName, title, version;
	public Drawable icon;
	/**
	 * Placeholder until onCreateView reads the real screen density; it also serves as the delay
	 * fallback below.
	 */
	public int densityDpi = 240; // HDPI

	/**
	 * Builds the view in a fixed order: header rows first, then each setting is read, shown in its
	 * label and bound to its seek bar, then the cancel and save buttons are wired; nothing is
	 * written back here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(2131558434, container, false);
		Window window = getDialog().getWindow();
		if (window != null) {
			// Window features must be requested before content is set, so this runs while the view
			// is still being built.
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}
		// Taps outside do not close the dialog, so only its buttons or the back key end it.
		getDialog().setCanceledOnTouchOutside(false);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		densityDpi = displayMetrics.densityDpi;

		TextView dpiView = (TextView) view.findViewById(R.id.dpi);
		StringBuilder formatBuilder = new StringBuilder().append(getString(R.string.dpi));
		int seed = b_2.s();
		// The density goes in as the format argument, so the label shows that number where its
		// format specifier sits.
		dpiView.setText(String.format(ColorNames.appendDecoded(3,
				seed * 5 % seed != 0 ? b_2.t(125, "") : "", formatBuilder), densityDpi));

		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		iconView.setImageDrawable(icon);

		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(title);

		TextView versionView = (TextView) view.findViewById(R.id.version);
		versionView.setText(version);

		wifiOnlyBox = (CheckBox) view.findViewById(R.id.url_wifi_only);
		Uri contentUri = PackageRecords.CONTENT_URI;
		seed = b_2.s();
		// Any nonzero stored value counts as on, and zero leaves the box unchecked.
		boolean wifiOnly = PackageRecords.getIntValue(getActivity(), packageName,
				b_2.t(191, seed * 3 % seed == 0 ? "" : b_2.t(74, ""))) != 0;
		wifiOnlyBox.setChecked(wifiOnly);

		enabledBox = (CheckBox) view.findViewById(R.id.enabled);
		boolean enabled = false;
		// The box is checked only when the cursor is non-null, its flag column is nonzero and its
		// status column parses to 12; every other case leaves it unchecked. The cursor is closed
		// on both branches, after the status string has been read.
		Cursor res = PackageRecords.getProviderCursor(getActivity(), packageName);
		if (res != null) {
			seed = StringDecoder.seed();
			if (res.getInt(res.getColumnIndex(StringDecoder.decode(6,
					seed * 3 % seed == 0 ? "" : b_2.t(22, "")))) != 0) {
				seed = StringDecoder.seed();
				String statusStr = res.getString(res.getColumnIndex(StringDecoder.decode(675,
						seed * 4 % seed == 0 ? "" : StringDecoder.decode(82, ""))));
				res.close();
				// Integer.parseInt throws NumberFormatException for a status that is not a plain
				// integer, which would abort building the view.
				int status = Integer.parseInt(statusStr);
				if (status == 12) {
					enabled = true;
				}
			} else {
					res.close();
			}
		}
		enabledBox.setChecked(enabled);

		notifyBox = (CheckBox) view.findViewById(R.id.show_notification);
		seed = b_2.s();
		boolean notifyOn = PackageRecords.getIntValue(getActivity(), packageName,
				b_2.t(6, seed * 3 % seed != 0 ? b_2.t(75, "") : "")) != 0;
		notifyBox.setChecked(notifyOn);

		ImageButton downloadsBtn = (ImageButton) view.findViewById(R.id.downloads_button);
		// Each TagActionClickListener gets this fragment and a code: 5 and 6 serve downloads and
		// feedback here, and below the codes pair up as 7/8 size, 9/10 ratio, 0/1 delay, 2 ignore,
		// 3 cancel and 4 save.
		downloadsBtn.setOnClickListener(new TagActionClickListener(this, 5));

		TextView feedbackBtn = (TextView) view.findViewById(R.id.action_feedback);
		feedbackBtn.setOnClickListener(new TagActionClickListener(this, 6));

		seed = StringDecoder.seed();
		int sizeValue = PackageRecords.getIntValue(getActivity(), packageName,
				StringDecoder.decode(81, 5 * seed % seed == 0 ? "" : b_2.t(23, "")));
		sizeText = (TextView) view.findViewById(R.id.size_text);
		sizeText.setText(String.valueOf(sizeValue));
		sizeSeek = (SeekBar) view.findViewById(R.id.size_seek);
		// Size spans 0 to 40, and the stored value is used as progress directly, so the SeekBar
		// clamps anything outside that range.
		sizeSeek.setMax(40);
		sizeSeek.setProgress(sizeValue);
		// The seek bar listeners use their own codes: 1 size, 2 ratio, 3 delay and 0 limit.
		sizeSeek.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));
		ImageButton sizeLess = (ImageButton) view.findViewById(R.id.size_less_button);
		sizeLess.setOnClickListener(new TagActionClickListener(this, 7));
		ImageButton sizeMore = (ImageButton) view.findViewById(R.id.size_more_button);
		sizeMore.setOnClickListener(new TagActionClickListener(this, 8));

		seed = b_2.s();
		// The stored integer is widened to float, so the label shows a decimal while the bar gets
		// the truncated int; for example, 50 appears as "50.0".
		float ratioValue = PackageRecords.getIntValue(getActivity(), packageName,
				b_2.t(215, seed * 3 % seed != 0 ? b_2.t(99, "") : ""));
		ratioText = (TextView) view.findViewById(R.id.ratio_text);
		ratioText.setText(String.valueOf(ratioValue));
		ratioSeek = (SeekBar) view.findViewById(R.id.ratio_seek);
		ratioSeek.setMax(100);
		ratioSeek.setProgress((int) ratioValue);
		ratioSeek.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));

		ImageButton lessButton = (ImageButton) view.findViewById(R.id.ratio_less_button);
		lessButton.setOnClickListener(new TagActionClickListener(this, 9));
		ImageButton moreButton = (ImageButton) view.findViewById(R.id.ratio_more_button);
		moreButton.setOnClickListener(new TagActionClickListener(this, 10));

		seed = b_2.s();
		int delayValue = PackageRecords.getIntValue(getActivity(), packageName,
				b_2.t(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(4, "")));
		// Zero is treated as unset and replaced by the screen density, for example 320 on a 320
		// dpi device.
		if (delayValue == 0) {
			delayValue = densityDpi;
		}
		delayText = (TextView) view.findViewById(R.id.delay_text);
		delayText.setText(String.valueOf(delayValue));
		delaySeek = (SeekBar) view.findViewById(R.id.delay_seek);
		delaySeek.setMax(280);
		// The bar holds the value minus 200, so 200 to 480 maps to 0 to 280. A value of 320 gives
		// progress 120, and anything under 200 is clamped to 0.
		delaySeek.setProgress(delayValue - 200);
		delaySeek.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 3));
		ImageButton delayLess = (ImageButton) view.findViewById(R.id.delay_less_button);
		delayLess.setOnClickListener(new TagActionClickListener(this, 0));
		ImageButton delayMore = (ImageButton) view.findViewById(R.id.delay_more_button);
		delayMore.setOnClickListener(new TagActionClickListener(this, 1));

		seed = b_2.s();
		int limitValue = PackageRecords.getIntValue(getActivity(), packageName,
				b_2.t(315, seed * 3 % seed == 0 ? "" : StringDecoder.decode(48, "")));
		// When a record exists for the package, the ignore box starts checked and the limit bar
		// starts disabled, so the two begin in step.
		boolean isIgnored = PackageRecords.hasRecord(getActivity(), packageName);
		limitText = (TextView) view.findViewById(R.id.limit_text);
		limitText.setText(String.valueOf(limitValue));
		limitSeek = (SeekBar) view.findViewById(R.id.limit_seek);
		limitSeek.setMax(80);
		limitSeek.setProgress(limitValue);
		limitSeek.setEnabled(!isIgnored);
		limitSeek.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 0));

		ignoreCheck = (CheckedTextView) view.findViewById(R.id.show_ignore_checked);
		ignoreCheck.setChecked(isIgnored);
		ignoreCheck.setOnClickListener(new TagActionClickListener(this, 2));

		ImageButton cancelButton = (ImageButton) view.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new TagActionClickListener(this, 3));
		ImageButton saveButton = (ImageButton) view.findViewById(R.id.save_button);
		saveButton.setOnClickListener(new TagActionClickListener(this, 4));

		return view;
	}

	/**
	 * Runs the host's feedback check once the dialog closes. The null check covers a fragment that
	 * is already detached, and the cast requires the host to be a ZalneTorBase.
	 */
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		if (getActivity() != null) {
			((ZalneTorBase) getActivity()).maybeShowFeedback(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getDialog().getWindow();
	}

	/**
	 * Setting dimAmount to 0 once the dialog's window exists leaves the activity behind undimmed.
	 */
	@Override
	public void onStart() {
		super.onStart();

		Window window = getDialog().getWindow();
		if (window != null) {
			WindowManager.LayoutParams lParams = window.getAttributes();
			lParams.dimAmount = 0;
			window.setAttributes(lParams);
		}
	}
}
