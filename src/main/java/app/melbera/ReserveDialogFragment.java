/*
 * Fills the reservation dialog for the inherited reserveAsset with its title, author, an entry
 * text from AssetStore, the reserve date and the email, plus a cover image when one is found on
 * local storage. The cover path is built from the vendor, the delegate user, the asset id and the
 * first format's mimetype. When that path fails the m.x test, hidden assets of the host
 * ZalneTorBase with the same uuid are tried instead. Cancel uses the inherited clickListener, and
 * close uses a ButtonClickListener with code 9. Dismissal calls maybeShowFeedback(false) on the
 * host.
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
import app.storage.AssetStore;
import app.listeners.ButtonClickListener;

import com.bumptech.glide.RequestBuilder;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;

import jaltetix.com.einkbox.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public final class ReserveDialogFragment extends ui.dialog.ReserveAssetDialog {
    public ReserveDialogFragment() {
        // Both constructors pass 0 to ReserveAssetDialog; the int argument of the other
        // constructor is not used.
        super(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.asset_box_reserve_menu, container, false);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike the report dialog, this one closes on a touch outside it.
        this.getDialog().setCanceledOnTouchOutside(true);
        TextView reserveButton = (TextView) v.findViewById(R.id.reserve_title);
        reserveButton.setText(this.reserveAsset.getTitle());
        // The entry is looked up by the asset's vendor and AppConfig.appName. The code assumes an
        // entry exists, since bookFile is read without a null check.
        BookEntry entry = new AssetStore(4).findByKeysRaw(this.reserveAsset.getVendor(), AppConfig.appName);

        TextView reserveEntrance1 = v.findViewById(R.id.reserve_entrance);
        reserveEntrance1.setText(entry.bookFile);
        SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd");
        TextView time1 = (TextView) v.findViewById(R.id.reserve_time);
        // getReserveDate is in seconds and is multiplied by 1000L as a long, so a value of 90
        // becomes 90000 ms. The format uses the device's default time zone.
        String time2 = simple.format(new Date(this.reserveAsset.getReserveDate() * 1000L));
        time1.setText(time2);

        TextView email1 = (TextView) v.findViewById(R.id.reserve_email);
        email1.setText(this.reserveAsset.getEmail());

        TextView cancel1 = (TextView) v.findViewById(R.id.reserve_cancel_btn);
        cancel1.setOnClickListener(clickListener);

        View closeButton = v.findViewById(R.id.reserveMenuCloseButton);
        closeButton.setOnClickListener(new ButtonClickListener(this, 9));

        ImageView coverView = (ImageView) v.findViewById(R.id.itemCover);

        // Requires getFormats() to hold at least one Format, because get(0) throws on an empty
        // list.
        String ensureReservePath = AppConfig.sdcardDataPath + this.reserveAsset.getVendor() + "/" + this.reserveAsset.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(this.reserveAsset.getId(), ((Format) this.reserveAsset.getFormats().get(0)).getMimetype()) + "/JALTETIX/Cover/000.jpg";
        // Without a local cover, look for a hidden copy of the same asset that has one
        if (!androidx.fragment.app.m.x(ensureReservePath)) {
            Iterator iterator = ((ZalneTorBase) this.getActivity()).hiddenAssets.iterator();
            // The loop ends with either a hidden asset's path that passed m.x, or null when no
            // matching hidden asset has one. A match whose path fails the test does not stop the
            // search.
            while (true) {
                if (!iterator.hasNext()) {
                    ensureReservePath = null;
                    break;
                }
                AssetBase hiddenAsset = (AssetBase) iterator.next();
                if (hiddenAsset.getUuid().equals(this.reserveAsset.getUuid())) {
                    ensureReservePath = AppConfig.sdcardDataPath + hiddenAsset.getVendor() + "/" + hiddenAsset.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(hiddenAsset.getId(), ((Format) hiddenAsset.getFormats().get(0)).getMimetype()) + "/JALTETIX/Cover/000.jpg";
                    if (androidx.fragment.app.m.x(ensureReservePath)) {
                        break;
                    }
                }
            }
        }

        // With a null path the cover view is left as it was inflated.
        if (ensureReservePath != null && androidx.fragment.app.m.x(ensureReservePath)) {
            RequestBuilder bitmaprequest = (RequestBuilder) ((ZalneTorBase) this.getActivity()).glideRequestManager.load(ensureReservePath).dontTransform();
            ((RequestBuilder) bitmaprequest.dontAnimate()).into(coverView);
        }
        TextView authorView = v.findViewById(R.id.reserve_author);
        authorView.setText(this.reserveAsset.getAuthor());
        return v;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ((ZalneTorBase) this.getActivity()).maybeShowFeedback(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutparam = dialogWindow.getAttributes();
        float dimamount = 0.0f;
        layoutparam.dimAmount = dimamount;
        dialogWindow.setAttributes(layoutparam);
    }

    public ReserveDialogFragment(int ignored) {
        super(0);
    }
}
