/*
 * Runnable that carries out one UI action for an AssetWebDialog, picked by an integer code fixed
 * at construction. Most codes cast the dialog's host activity to PelteToActivity and call one
 * method on it; codes 4, 8 and 9 also or only act on the dialog itself. Code 7 checks the title
 * view and, if it is shown, posts a new instance with code 8 to the UI thread, so the hiding
 * happens there.
 */
package app.imageloader;

import android.app.Fragment;
import android.view.View;

import com.ralrelix.ralrelix3.PelteToActivity;

public final class StoreAssetAction implements
        Runnable {
	public final AssetWebDialog fragment;
	/**
	 * Selects the branch in run; any value outside 0 to 9 falls to the default, which shows the
	 * same message as code 1.
	 */
	public final int action;
	
	public StoreAssetAction(AssetWebDialog fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		switch (this.action) {
		case 0: {
            ((PelteToActivity) this.fragment.getActivity())
                    .dismissProgressDialog();
            break;
        }
        case 1: {
            ((PelteToActivity) this.fragment.getActivity())
            .showInfoDialog(
                this.fragment.getActivity().getString(2131821636));
			break;
		}
		case 2: {
			((PelteToActivity) this.fragment.getActivity())
            .showInfoDialog(
            	this.fragment.getString(2131820727));
			break;
		}
		case 3: {
			((PelteToActivity) this.fragment.getActivity())
				.startSync();
			break;
        }
        case 4: {
            ((PelteToActivity) this.fragment.getActivity())
                .performSync();
            // The sync is requested on the activity before the dialog is released and dismissed.
            this.fragment.releaseAndDismiss();
            break;
        }
        case 5: {
        	((PelteToActivity) this.fragment.getActivity())
            	.openAssetInfo(this.fragment.vendor);
        	break;
        }
        case 6: {
        	((PelteToActivity) this.fragment.getActivity())
            .showInfoDialog(this.fragment.getString(2131821572));
        	break;
        }
        case 7: {
        	// Hide the view on the UI thread while it is still shown
        	if (this.fragment.titleView != null
        			&& this.fragment.titleView.getVisibility() == View.VISIBLE) {
        		this.fragment.getActivity().runOnUiThread(
					new StoreAssetAction(this.fragment, 8));
        	}
        	break;
        }
        case 8: {
        	// Relies on code 7 having found titleView non-null and visible before it posted this
        	// code.
        	this.fragment.titleView.setVisibility(View.GONE);
        	break;
        }
        case 9: {
        	this.fragment.releaseAndDismiss();
        	break;
        }
        default: {
            Fragment dialog = this.fragment;
            ((PelteToActivity) dialog.getActivity())
            .showInfoDialog(
                dialog.getActivity().getString(2131821636));
            break;
        }
        }
	}
}
