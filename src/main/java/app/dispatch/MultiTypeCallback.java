package app.dispatch;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import app.assetupdate.PromptDialogFragment;
import app.strings.StringDecoder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.common.collect.ImmutableList;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;

/**
 * One callback class whose behaviour is selected by {@code kind}.
 */
public final class MultiTypeCallback implements OnSuccessListener, Consumer {

    public final int kind;

    public final Object target;

    public MultiTypeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 13: collects each parsed cue batch into the list builder (SubtitleParser's default parse). */
    @Override
    public void accept(Object eventType) {
        ((ImmutableList.Builder) target).add(eventType);
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        AllEntrancesData entrancesData = PelteToActivity.entrancesData;
        PelteToActivity pelteToActivity = (PelteToActivity) target;
        if (updateInfo.updateAvailability() != 2) {
            return;
        }
        byte options = (byte) ((byte) 1 | 2);
        if (options != 3) {
            StringBuilder builder = new StringBuilder();
            if ((1 & options) == 0) {
                int key = StringDecoder.seed();
                builder.append(StringDecoder.decode(78, 4 * key % key == 0 ? "" : StringDecoder.decode(92, "")));
            }
            if ((options & 2) == 0) {
                int key = StringDecoder.seed();
                builder.append(StringDecoder.decode(6, 5 * key % key == 0 ? "" : StringDecoder.decode(58, "")));
            }
            String missing = builder.toString();
            int key = StringDecoder.seed();
            String message = StringDecoder.decode(-21, 3 * key % key == 0 ? "" : b_2.t(54, "")).concat(missing);
            throw new IllegalStateException(message);
        }
        if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            int seed = b_2.s();
            SharedPreferences sharedPreferences = pelteToActivity.getSharedPreferences(b_2.t(589, 3 * seed % seed == 0 ? "" : b_2.t(88, "")), 0);
            seed = b_2.s();
            int savedVersion = sharedPreferences.getInt(b_2.t(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(49, "")), 0);
            int availableVersion = updateInfo.availableVersionCode();
            if (savedVersion == 0 || availableVersion > savedVersion) {
                PromptDialogFragment dialog = new PromptDialogFragment(0);
                Bundle bundle = new Bundle();
                int key = StringDecoder.seed();
                bundle.putInt(StringDecoder.decode(47, key * 5 % key != 0 ? StringDecoder.decode(99, "") : ""), availableVersion);
                key = StringDecoder.seed();
                bundle.putString(StringDecoder.decode(209, key * 5 % key != 0 ? StringDecoder.decode(91, "") : ""), updateInfo.packageName());
                dialog.setArguments(bundle);
                int dimension = (int) pelteToActivity.getResources().getDimension(2131165288);
                int dimension2 = (int) pelteToActivity.getResources().getDimension(2131165287);
                dialog.width = dimension;
                dialog.height = dimension2;
                FragmentTransaction beginTransaction = pelteToActivity.getFragmentManager().beginTransaction();
                FragmentManager fragmentManager = pelteToActivity.getFragmentManager();
                seed = b_2.s();
                Fragment findFragmentByTag = fragmentManager.findFragmentByTag(b_2.t(5, seed * 4 % seed != 0 ? StringDecoder.decode(37, "") : ""));
                if (findFragmentByTag != null) {
                    beginTransaction.remove(findFragmentByTag);
                }
                beginTransaction.addToBackStack(null);
                seed = b_2.s();
                beginTransaction.add(dialog, b_2.t(65, 4 * seed % seed != 0 ? StringDecoder.decode(110, "") : ""));
                if (!pelteToActivity.isFinishing()) {
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
