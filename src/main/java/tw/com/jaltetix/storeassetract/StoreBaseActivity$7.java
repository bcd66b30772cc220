/*
 * Dialog click handler that opens the stored URL: it builds an Intent whose action string comes
 * from FirebaseInstanceId$1.subSequence, sets the URL as its data and starts it from the activity.
 */
package tw.com.jaltetix.storeassetract;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class StoreBaseActivity$7
        implements DialogInterface.OnClickListener
{
    final StoreBaseActivity activity;
    final String url;

    public StoreBaseActivity$7(StoreBaseActivity storebaseactivity, String s)
    {
        activity = storebaseactivity;
        url = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        int seed = FirebaseInstanceId$1.subSequence();
        Intent intent = new Intent(FirebaseInstanceId$1.subSequence(4, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(62, "") : ""));
        // Uri.parse does not check the string, so whatever URL the dialog was built with is passed
        // on as is.
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
