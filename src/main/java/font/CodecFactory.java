/*
 * Groups several helpers under one class whose int mode is fixed at construction. Static helpers
 * find or attach a headless task-cache fragment for an activity, create a MediaCodec by name
 * inside a trace section, and build a straight-line Path. Instance methods implement the
 * interfaces' codec-listing, codec-creation and fixed-value callbacks, choose a Cipher or a Mac,
 * and update a CardView's shadow drawable and padding. Only getCrypto reads mode; every other
 * method behaves the same for any instance.
 */
package font;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Trace;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import y0.U_2;

public final class CodecFactory implements u0.y_2, u0.h_2, U_2, z1.b_2 {

    public final int mode;

    public CodecFactory(int mode) {
        this.mode = mode;
    }

    // Finds or attaches the headless task cache fragment of the given activity.
    public static q6.g_2 getTaskFragment(Activity activity) {
        // A FragmentActivity uses its support manager and the tag TaskCacheFragmentSupport, and
        // any other Activity uses the platform manager and TaskCacheFragment. Both paths look in
        // the same order: the attached fragment by tag, then the weak reference kept in q6.f_2.a
        // under the activity's hashCode, then a new fragment.
        boolean isFragmentActivity = activity instanceof FragmentActivity;
        q6.g_2 cached = null;
        if (isFragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            androidx.fragment.app.FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            Fragment fragment = supportFragmentManager.x("TaskCacheFragmentSupport");
            q6.h_2 supportFragment;
            if (fragment instanceof q6.h_2) {
                supportFragment = (q6.h_2) fragment;
            } else {
                Reference reference = (WeakReference) q6.f_2.a.get(fragmentActivity.hashCode());
                if (reference != null) {
                    cached = (q6.g_2) reference.get();
                }
                if (cached instanceof q6.h_2) {
                    supportFragment = (q6.h_2) cached;
                } else {
                    supportFragment = new q6.h_2();
                    supportFragment.c = fragmentActivity;
                    // Adds the new fragment under the tag without a container and commits it, then
                    // asks the manager to run pending work so a later lookup by tag can find it at
                    // once.
                    BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                    transaction.d(0, supportFragment, "TaskCacheFragmentSupport", 1);
                    transaction.f(true);
                    try {
                        supportFragmentManager.s(true);
                        supportFragmentManager.y();
                    } catch (IllegalStateException e) {
                        // If running the pending work throws IllegalStateException, the fragment
                        // is kept by weak reference so the next call reuses it instead of adding a
                        // second one; it can still be garbage-collected.
                        q6.f_2.a.put(fragmentActivity.hashCode(), new WeakReference<>(supportFragment));
                    }
                }
            }
            return supportFragment;
        }
        int taskFragmentFlag = q6.e.d;
        FragmentManager fragmentManager = activity.getFragmentManager();
        android.app.Fragment fragment = fragmentManager.findFragmentByTag("TaskCacheFragment");
        q6.e taskFragment;
        if (fragment instanceof q6.e) {
            taskFragment = (q6.e) fragment;
        } else {
            Reference reference = (WeakReference) q6.f_2.a.get(activity.hashCode());
            if (reference != null) {
                cached = (q6.g_2) reference.get();
            }
            if (cached instanceof q6.e) {
                taskFragment = (q6.e) cached;
            } else {
                taskFragment = new q6.e();
                taskFragment.c = activity;
                // Same sequence as the support path: commit allowing state loss, run pending
                // transactions at once, and on IllegalStateException remember the fragment weakly
                // under the activity's hashCode.
                fragmentManager.beginTransaction().add(taskFragment, "TaskCacheFragment").commitAllowingStateLoss();
                try {
                    fragmentManager.executePendingTransactions();
                } catch (IllegalStateException e) {
                    q6.f_2.a.put(activity.hashCode(), new WeakReference<>(taskFragment));
                }
            }
        }
        return taskFragment;
    }

    /**
     * Creates, but neither configures nor starts, the codec named by configuration.a.a, inside a
     * trace section labelled with that name. The getClass call throws NullPointerException when
     * configuration.a is null, before any section opens.
     */
    public static MediaCodec createCodec(u0.g_2 configuration) throws IOException {
        configuration.a.getClass();
        String codecName = configuration.a.a;
        Trace.beginSection("createCodec:" + codecName);

        final MediaCodec mediaCodecByCodecName = MediaCodec.createByCodecName(codecName);
        Trace.endSection();
        return mediaCodecByCodecName;
    }

    /**
     * Returns a Path with a single segment from (startX, startY) to (endX, endY).
     */
    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Codec listing goes straight to MediaCodecList: d gives the count and a gives the info at an
     * index from 0 to d()-1.
     */
    @Override
    public final MediaCodecInfo a(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final float b() {
        return 1.0F;
    }

    /**
     * c is false for every feature, while l is true only for secure-playback with video/avc.
     */
    @Override
    public final boolean c(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public final int d() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean e() {
        return true;
    }

    /**
     * Creates, configures and starts a codec, each step in its own trace section, then wraps it in
     * a q3.m. If any step throws, a created codec is released before the exception is rethrown, so
     * its resources are not held; if createCodec itself fails, codec is still null and nothing is
     * released.
     */
    @Override
    public final u0.i_2 f(u0.g_2 configuration) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(configuration);
            Trace.beginSection("configureCodec");
            // Passes configuration.b, d and e with flags 0.
            codec.configure(configuration.b, configuration.d, configuration.e, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            q3.m codecAdapter = new q3.m();
            codecAdapter.a = codec;
            // When l0.v.a is below 21, the input and output buffer arrays are fetched once here
            // and kept on the wrapper alongside the codec.
            if (l0.v.a < 21) {
                codecAdapter.b = codec.getInputBuffers();
                codecAdapter.c = codec.getOutputBuffers();
            }
            return codecAdapter;
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public final void m() {
    }

    @Override
    public final int n(long positionUs) {
        return 0;
    }

    @Override
    public final int g(Z0.h_2 holder, o0.f_2 buffer, int flags) {
        buffer.b = 4;
        return -4;
    }

    @Override
    public boolean o() {
        return false;
    }

    @Override
    public final boolean k(float f) {
        return false;
    }

    @Override
    public final boolean h(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final float i() {
        return 0.0f;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final J1.a_2 j() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final boolean l(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    // Mode 7 creates a Cipher, every other mode a Mac.
    public Object getCrypto(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the platform's default provider lookup; otherwise the given
        // Provider must supply the transformation, or NoSuchAlgorithmException is thrown.
        // ParseStack builds mode 0 and CodecRegistry mode 1, so both of their factories return a
        // Mac.
        switch (mode) {
            case 7:
                return provider == null ? Cipher.getInstance(transformation) :
                        Cipher.getInstance(transformation, provider);
            default:
                return provider == null ? Mac.getInstance(transformation) :
                        Mac.getInstance(transformation, provider);
        }
    }

    /**
     * Copies the given elevation and the card's compat-padding and corner-overlap settings into
     * the shadow drawable held in domainRecord.b, then sets padding on domainRecord from them.
     */
    public void updateCardPadding(q0.j_2 domainRecord, float elevation) {
        w.a_2 mShadowDrawable = (w.a_2) (Drawable) domainRecord.b;
        CardView mCardView = (CardView) domainRecord.c;
        boolean useCompatPadding = mCardView.getUseCompatPadding();
        boolean preventCornerOverlap = mCardView.getPreventCornerOverlap();
        // b(null) and invalidateSelf run only when one of the three stored values differs, so
        // repeated calls with unchanged values leave the drawable untouched.
        if (elevation != mShadowDrawable.e || mShadowDrawable.f != useCompatPadding || mShadowDrawable.g != preventCornerOverlap) {
            mShadowDrawable.e = elevation;
            mShadowDrawable.f = useCompatPadding;
            mShadowDrawable.g = preventCornerOverlap;
            mShadowDrawable.b(null);
            mShadowDrawable.invalidateSelf();
        }
        // Without compat padding all four paddings are zero. With it, they come from w.b_2.a and
        // w.b_2.b applied to the drawable's e and a fields and are rounded up, so 3.2 becomes 4;
        // left always equals right and top equals bottom.
        if (!mCardView.getUseCompatPadding()) {
            domainRecord.l(0, 0, 0, 0);
        } else {
            w.a_2 mShadowDrawable2 = (w.a_2) (Drawable) domainRecord.b;
            // The drawable's e is read back here and now equals elevation after the update above.
            float shadowSize = mShadowDrawable2.e;
            float cornerRadius = mShadowDrawable2.a;
            int horizontalPadding = (int) Math.ceil(w.b_2.a(shadowSize, cornerRadius, mCardView.getPreventCornerOverlap()));
            int verticalPadding = (int) Math.ceil(w.b_2.b(shadowSize, cornerRadius, mCardView.getPreventCornerOverlap()));
            domainRecord.l(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

}
