/*
 * Shows a menu for an expired asset: its title, an owner or entrance line and its cover, with
 * delete and info actions wired through ExpiredMenuClickListener codes 0 and 1. The inherited
 * asset field must be set before the view is created. The cover is searched first under the
 * asset's own folder and then under any hidden asset that shares its uuid.
 */
package app.melbera;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalnetor.ZalneTorBase;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookEntry;

import ui.dialog.AssetDialog;

import jaltetix.com.einkbox.R;

import app.storage.AssetStore;

public final class ExpiredAssetMenu extends AssetDialog {
    public ExpiredAssetMenu() {
        super(0);
    }

    public ExpiredAssetMenu(int kind) {
        super(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_expired_menu, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        TextView title = view.findViewById(R.id.expired_title);
        TextView delete = view.findViewById(R.id.expired_delete);

        title.setText(asset.getTitle());
        delete.setOnClickListener(new ExpiredMenuClickListener(this, 0));

        TextView assetInfo = view.findViewById(R.id.expired_asset_info);

        assetInfo.setOnClickListener(new ExpiredMenuClickListener(this, 1));

        // The BookEntry is looked up by the asset's vendor and AppConfig.appName. Its bookFile is
        // shown only when the asset has no owner name.
        final BookEntry info = (new AssetStore(4)).findByKeysRaw(asset.getVendor(), AppConfig.appName);
        TextView entrance = view.findViewById(R.id.expired_entrance);

        if (asset.getOwnerName() != null) {
            entrance.setText(asset.getOwnerName());
        } else {
            entrance.setText(info.bookFile);
        }

        //設置封面
        ImageView imageView = view.findViewById(R.id.itemCover);
        // The cover folder is built from vendor, delegate user id and the c_2.f result for the id
        // and the first format's mime type, so the asset needs at least one format.
        String coverPath = AppConfig.filesDirPath + (asset).getVendor() + "/"
                + (asset).getDelegateUserId() + "/"
                + com.bumptech.glide.c_2.suffixForMimeType((asset).getId(), (asset).getFormats().get(0).getMimetype())
                + "/JALTETIX/Cover/000.jpg";

        // When m.x rejects the path, the loop tries the same folder layout for each hidden asset
        // with an equal uuid. The first path that m.x accepts wins, and coverPath stays null if
        // none does.
        if (!androidx.fragment.app.m.x(coverPath)) {

            coverPath = null;

            // fall back to the cover of another copy of the same asset
            for (AssetBase ab : (java.util.List<AssetBase>) ((ZalneTorBase) getActivity()).hiddenAssets) {
                if (ab.getUuid().equals(this.asset.getUuid())) {
                    String tmpPath = AppConfig.filesDirPath + (ab).getVendor() + "/"
                            + (ab).getDelegateUserId() + "/"
                            + com.bumptech.glide.c_2.suffixForMimeType((ab).getId(), (ab).getFormats().get(0).getMimetype())
                            + "/JALTETIX/Cover/000.jpg";
                    if (androidx.fragment.app.m.x(tmpPath)) {
                        coverPath = tmpPath;
                        break;
                    }
                }
            }
        }

        // The image is loaded only when a path survived. Otherwise the cover view keeps whatever
        // its layout shows.
        if (coverPath != null && androidx.fragment.app.m.x(coverPath)) {
            ((ZalneTorBase) getActivity()).glideRequestManager
                    .load(coverPath)
                    .dontTransform()
                    .dontAnimate()
                    .into(imageView);
        }

        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // 設置背景透明度
        wlp.dimAmount = 0.0f;
        window.setAttributes(wlp);
    }
}
