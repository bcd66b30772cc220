/*
 * The app's own Parcelable.Creator (not part of androidx): kind 6 rebuilds a DrmAgent from its
 * parcel, kind 20 a TestDRMHelper from the agent it wrote.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltetix.drm.agent.DrmAgent;
import com.ralrelix.assetreader.util.TestDRMHelper;

public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 6:
                return new DrmAgent(in);
            case 20: {
                TestDRMHelper helper = new TestDRMHelper();
                helper.agent = (DrmAgent) in.readParcelable(DrmAgent.class.getClassLoader());
                return helper;
            }
            default:
                throw new IllegalStateException("no parcel type of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 6:
                return new DrmAgent[size];
            case 20:
                return new TestDRMHelper[size];
            default:
                throw new IllegalStateException("no parcel type of kind " + kind);
        }
    }
}
