/*
 * Builds a popup menu with three text options, each wired to an OptionClickListener whose index 0,
 * 1 or 2 picks the app info dialog, the online search or the report action. The caller must fill
 * installedApps and packageName before an option is tapped, because the listener reads them at
 * that moment.
 */
package app.assettags;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalnetor.AppInfoItem;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AssetMenuPopup extends PopupWindow {
	/**
	 * Held weakly so an open popup does not keep the activity from being collected.
	 */
	public final WeakReference<PelteToActivity> activityRef;
	public List<AppInfoItem> installedApps;
	public String packageName;

	public AssetMenuPopup(PelteToActivity activity) {
		super(activity);
		this.activityRef = new WeakReference<PelteToActivity>(activity);
		View view = View.inflate(activity, 2131558435, null);
		setContentView(view);
		TextView appInfo = view.findViewById(R.id.app_info);
		TextView searchOnline = view.findViewById(R.id.search_online);
		TextView reportApp = view.findViewById(R.id.report_app);
		appInfo.setOnClickListener(new OptionClickListener(this, 0));
		searchOnline.setOnClickListener(new OptionClickListener(this, 1));
		reportApp.setOnClickListener(new OptionClickListener(this, 2));
	}
}
