/*
 * Registers this app's signing-certificate hash with CertPinner, but only when the DRM license is
 * activated. The constructor computes the hash once from the first package signature:
 * CertificateFactory parses the certificate, MessageDigest digests its encoded form, and the
 * Base64 digest follows a prefix string. doInBackground wraps the hash in a CertInfo and passes it
 * to CertPinner.syncPins, and onPostExecute then calls onComplete on each listener.
 */
package com.ralrelix.ralrelix3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Base64;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.cert.manager.CertInfo;
import quavalix.CertPinner;
import com.jaltetix.drm.agent.license.DrmLicenseState;
import com.jaltetix.drm.agent.model.Callback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫 CertManager 加入憑證，登錄 Application 簽章資訊。
 */
public final class SignatureRegistrationTask extends AsyncTask<Void, Void, Void> {

    /**
     * Null when hashing failed, and the CertInfo is still built with it in that case.
     */
    private final String signatureHash;
    /**
     * Filled by callers before execute. The listeners are notified on the UI thread whether or not
     * registration ran.
     */
    List<Callback> listeners = new ArrayList<Callback>();

    /**
     * Returns null if any step throws, such as a missing signature or an unknown algorithm name,
     * because both Exception and Error are caught.
     */
    private static String computeSignatureHash(Context context) {
        String signatureHash = null;
        try {
            // GET_SIGNATURES returns the signing certificates, and only index 0 is used, so with
            // several signers only the first one counts.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            InputStream input = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());
            int certTypeSeed = com.radaee.util.c_2.a();
            Certificate cert = CertificateFactory.getInstance(com.radaee.util.c_2.a(certTypeSeed * 5 % certTypeSeed == 0 ? ""
                    : com.radaee.util.c_2.a("", 98), 3)).generateCertificate(input);
            int digestSeed = com.radaee.util.c_2.a();
            MessageDigest md = MessageDigest.getInstance(com.radaee.util.c_2.a(digestSeed * 2 % digestSeed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(98, ""), 4));
            int prefixSeed = com.radaee.util.c_2.a();
            // NO_PADDING drops the trailing '=' characters and NO_WRAP keeps the output on one
            // line, so the hash is one unbroken token after the prefix.
            signatureHash = com.radaee.util.c_2.a(prefixSeed * 2 % prefixSeed != 0 ? FirebaseInstanceId$1.subSequence(107, "") : "", 3)
                    + Base64.encodeToString(md.digest(cert.getEncoded()), Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return signatureHash;
    }

    /**
     * The Context is used only here and is not stored, so the running task holds no reference to
     * it.
     */
    public SignatureRegistrationTask(Context context) {
        signatureHash = SignatureRegistrationTask.computeSignatureHash(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return registerCertificate();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        for (Callback callback : listeners) {
            callback.onComplete();
        }
    }

    private Void registerCertificate() {
        // When the license is not activated nothing is registered, but onPostExecute still
        // notifies every listener.
        if (DrmLicenseState.getInstance().isActivated()) {
            // 加入憑證
            int nameSeed;
            int typeSeed;
            int labelSeed;
            CertInfo certInfo = new CertInfo(
                    com.radaee.util.c_2.a((nameSeed = com.radaee.util.c_2.a()) * 5 % nameSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(78, ""), 1505),
                    com.radaee.util.c_2.a((typeSeed = com.radaee.util.c_2.a()) * 2 % typeSeed != 0 ? FirebaseInstanceId$1.subSequence(6, "") : "", 4),
                    com.radaee.util.c_2.a((labelSeed = com.radaee.util.c_2.a()) * 2 % labelSeed == 0 ? "" : com.radaee.util.c_2.a("", 57), 180),
                    signatureHash);
            try {
                int pathSeed = com.radaee.util.c_2.a();
                // Failures from syncPins are printed and swallowed, so listeners get no signal of
                // whether pinning succeeded.
                CertPinner.syncPins(certInfo, com.radaee.util.c_2.a(pathSeed * 4 % pathSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(48, ""), -53));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

}
