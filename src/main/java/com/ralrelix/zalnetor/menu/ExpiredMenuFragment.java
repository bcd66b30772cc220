/*
 * Dialog fragment that shows an expired asset's title with two text actions. Clicks on delete go
 * to the inherited positiveListener, and clicks on borrow again go to negativeListener. The asset
 * and both listeners must be set before the view is created.
 */
package com.ralrelix.zalnetor.menu;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelix.zalnetor.R;
import com.ralrelix.assetboxbasic.a.AssetDialogFragment;

public final class ExpiredMenuFragment extends AssetDialogFragment {
	public static ExpiredMenuFragment newInstance() {
		return new ExpiredMenuFragment();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(R.layout.asset_box_expired_menu, viewGroup, false);
		// Feature 1 is Window.FEATURE_NO_TITLE, which hides the dialog's title bar. It has to be
		// requested before the dialog's content is set.
		getDialog().getWindow().requestFeature(1);
		TextView textView = (TextView) inflate.findViewById(R.id.expired_title);
		TextView textView2 = (TextView) inflate.findViewById(R.id.expired_borrow_again);
		TextView textView3 = (TextView) inflate.findViewById(R.id.expired_delete);
		textView.setText(this.asset.getTitle());
		// Reads the theme's selectableItemBackground so both actions show the standard touch
		// feedback. If the attribute is missing, getResourceId falls back to 0, which means no
		// background.
		TypedArray obtainStyledAttributes = getActivity().obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
		int resourceId = obtainStyledAttributes.getResourceId(0, 0);
		textView3.setBackgroundResource(resourceId);
		textView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Delete forwards to positiveListener.
				ExpiredMenuFragment.this.positiveListener.onClick(view);
			}
		});
		textView2.setBackgroundResource(resourceId);
		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Borrow again forwards to negativeListener.
				ExpiredMenuFragment.this.negativeListener.onClick(view);
			}
		});
		// The TypedArray is recycled once its single value has been read.
		obtainStyledAttributes.recycle();
		return inflate;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
	}
}
