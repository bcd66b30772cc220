/*
 * A DialogFragment for a reserve asset whose public fields are filled in by the caller. On each
 * resume it sizes its window to the width and height fields and sets the window background from
 * resource 17170445.
 */
package ui.dialog;

import android.app.DialogFragment;
import android.view.View;
import android.view.Window;

import com.ralrelix.domain.ReserveAsset;

public class ReserveAssetDialog extends DialogFragment
{
    public View.OnClickListener clickListener;
    public int height;
    public ReserveAsset reserveAsset;
    public int width;

    public ReserveAssetDialog() {}

    @Override
    public final void onResume() {
        super.onResume();
        // getDialog is only used after super.onResume, and width and height must be assigned
        // before the dialog resumes.
        final Window window = this.getDialog().getWindow();
        window.setLayout(this.width, this.height);
        window.setBackgroundDrawableResource(17170445);
    }

    public ReserveAssetDialog(int i) {}
}
