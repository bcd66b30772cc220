/*
 * DRMHelper adapts a DrmAgent to AbstractDRMHelper and is Parcelable, so the agent and drmInfo
 * fields it inherits can be passed in a Parcel. Most methods forward straight to the agent. The
 * AbstractDRMHelper overrides map onto those forwarding methods and turn exceptions into false or
 * null. verifySignature checks an LCP licence locally with the Java certificate and signature
 * APIs, over a canonical JSON form that appendCanonical builds from Gson's tree.
 */
package com.ralrelix.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltetix.drm.agent.DrmAgent;
import com.jaltetix.drm.agent.domain.DrmConvertedStatus;
import com.jaltetix.drm.agent.domain.DrmInfo;
import com.jaltetix.drm.agent.rights.RightsStatus;
import com.ralrelix.domain.lcpl.Lcpl;

import java.util.Map;

/**
 * 包装Drm来实现AbstractDRMHelper用来在Activity之间传递对象
 * 
 */
public class DRMHelper extends AbstractDRMHelper implements Parcelable {

    public DRMHelper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes agent and then drmInfo. The Parcel constructor reads them back in the same order, so
     * the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(agent, flags);
        dest.writeParcelable(drmInfo, flags);
    }

    /**
     * Android looks up this public static CREATOR to rebuild a DRMHelper from a Parcel.
     */
    public final static Creator<DRMHelper> CREATOR = new Creator() {

        public Object[] newArray(int size) {
            return new DRMHelper[size];
        }

        public Object createFromParcel(Parcel source) {
            return new DRMHelper(source);
        }
    };

    /**
     * Passing each class's loader lets readParcelable find the agent and DrmInfo classes when it
     * unmarshals them.
     */
    private DRMHelper(Parcel in) {
        agent = (DrmAgent) in.readParcelable(DrmAgent.class.getClassLoader());
        drmInfo = (DrmInfo) in.readParcelable(DrmInfo.class.getClassLoader());
    }

    public final boolean checkRightCertificate() throws Exception {
        return agent.checkIsRightCertificate();
    }

    /**
     * When the agent returns no digest, this asks it to check its certificate but still returns
     * null, so callers must handle a null result.
     */
    public final byte[] getMessageDigest(byte[] token) {
        byte[] digest = agent.getMessageDigest(token);
        if (null == digest)
            agent.checkCertificate();
        return digest;
    }

    public final String openConvertSession(String mmsId, int sessionIdType, String fileExtName) throws Exception {
        return agent.openConvertSession(mmsId, sessionIdType, fileExtName);
    }

    public final void closeConvertSession(String sessionId) {
        agent.closeConvertSession(sessionId);
    }

    public final DrmConvertedStatus convertData(String sessionId, String data) {
        return agent.convertData(sessionId, data);
    }

    @Override
    public final DrmConvertedStatus convertData(String sessionId, byte[] data) {
        return agent.convertData(sessionId, data);
    }

    /**
     * Turns any failure into false and prints the stack trace instead of throwing.
     */
    public final boolean installDcf(String dcfFilePath) {

        boolean b = true;
        try {
            agent.installDcf(dcfFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    public final void downloadUserCertificate(boolean forcibly) throws Exception {
        agent.downloadUserCertificate(false);
    }

    public final Map<String, String> addDevice() throws Exception {
        return agent.addDevice();
    }

    public final String removeDevice(String deviceUuid) throws Exception {
        return agent.removeDevice(deviceUuid);
    }

    @Override
    public final Map<String, String> getDevice(String deviceUuid) throws Exception {
        return agent.getDevice(deviceUuid);
    }

    public final boolean isOpenConvertError() {
        return agent.isOpenConvertError();
    }

    public final boolean checkNewDcf(String dcfFilePath, int type, String whc) throws Exception {
        return agent.checkNewDcf(dcfFilePath, type, whc);
    }

    // The helper's operations under the names AbstractDRMHelper declares.

    @Override
    public final boolean isLoggedIn() {
        // Any exception from the certificate check counts as not logged in.
        try {
            return checkRightCertificate();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean isRegistered(String dcfFilePath) {
        // Maps the registered check onto installDcf, so calling it installs the file and reports
        // whether that worked.
        return installDcf(dcfFilePath);
    }

    @Override
    public final boolean verifyRights(String dcfPath, int permission, String bookType) {
        try {
            // True only when the returned status equals the value of RIGHTS_VALID. Every other
            // status, and any exception, gives false.
            return agent.checkRightsStatus(dcfPath, permission, bookType) == RightsStatus.RIGHTS_VALID.getValue();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String getRightsInfo(String dcfPath, int permission, String bookType) {
        try {
            // Returns the id of the convert session that was opened, or null on failure. That
            // session is closed through unbindDevice.
            return openConvertSession(dcfPath, permission, bookType);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Map queryContentInfo(String deviceId) {
        try {
            return getDevice(deviceId);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final DrmConvertedStatus convertContent(String sessionId, String data) {
        return convertData(sessionId, data);
    }

    @Override
    public final void unbindDevice(String sessionId) {
        // unbindDevice closes a convert session through the agent rather than acting on a device.
        closeConvertSession(sessionId);
    }

    /** The root certificates the app trusts for licence providers: the app holds none. */
    private static final java.util.Set<java.security.cert.TrustAnchor> TRUSTED_ROOTS = java.util.Collections.emptySet();

    /**
     * Checks the signature of an LCP licence: the provider certificate must chain to a trusted root
     * the app holds (with none, every licence is refused), and its key must verify the
     * signature value over the canonical JSON of the licence without its signature (keys sorted,
     * no white space), with the algorithm the signature names (RSA or ECDSA with SHA-256).
     */
    public final boolean verifySignature(Lcpl lcpl) {
        try {
            Lcpl.SignatureBean signature = lcpl.getSignature();
            // Rejects a licence with any of the three signature parts missing before any parsing
            // is done.
            if (signature == null || signature.getCertificate() == null || signature.getValue() == null) {
                return false;
            }
            java.security.cert.X509Certificate certificate = (java.security.cert.X509Certificate)
                    java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(
                            new java.io.ByteArrayInputStream(android.util.Base64.decode(signature.getCertificate(), android.util.Base64.DEFAULT)));
            java.security.cert.CertPathValidator.getInstance("PKIX").validate(java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertPath(java.util.Collections.singletonList(certificate)),
                    new java.security.cert.PKIXParameters(TRUSTED_ROOTS)); // with no root this throws: refused
            // The canonical text depends on the field names Gson gives Lcpl. Gson leaves out null
            // fields by default, so they do not appear in the signed form either.
            com.google.gson.JsonObject licence = new com.google.gson.Gson().toJsonTree(lcpl).getAsJsonObject();
            licence.remove("signature");
            StringBuilder canonical = new StringBuilder();
            appendCanonical(licence, canonical);
            // Any algorithm name that contains "ecdsa", in any case, selects ECDSA. Every other
            // name, including null, selects RSA.
            String algorithm = signature.getAlgorithm() != null && signature.getAlgorithm().toLowerCase().contains("ecdsa")
                    ? "SHA256withECDSA" : "SHA256withRSA";
            java.security.Signature verifier = java.security.Signature.getInstance(algorithm);
            verifier.initVerify(certificate.getPublicKey());
            verifier.update(canonical.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return verifier.verify(android.util.Base64.decode(signature.getValue(), android.util.Base64.DEFAULT));
        } catch (Exception e) {
            // A failed path check, a bad certificate, bad Base64 or an unknown algorithm all end
            // here as false.
            return false;
        }
    }

    /**
     * Writes element as compact JSON into out, recursing through objects and arrays. Object keys
     * are re-sorted in String order by a TreeMap. For example, {"b":1,"a":[true,"x"]} is written
     * as {"a":[true,"x"],"b":1}.
     */
    private static void appendCanonical(com.google.gson.JsonElement element, StringBuilder out) {
        if (element.isJsonObject()) {
            java.util.TreeMap<String, com.google.gson.JsonElement> sorted = new java.util.TreeMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : element.getAsJsonObject().entrySet()) {
                sorted.put(entry.getKey(), entry.getValue());
            }
            out.append('{');
            boolean first = true;
            for (Map.Entry<String, com.google.gson.JsonElement> entry : sorted.entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                // Wrapping the key in a JsonPrimitive makes its toString produce the quoted,
                // escaped form of the key.
                out.append(new com.google.gson.JsonPrimitive(entry.getKey())).append(':');
                appendCanonical(entry.getValue(), out);
            }
            out.append('}');
        } else if (element.isJsonArray()) {
            out.append('[');
            boolean first = true;
            for (com.google.gson.JsonElement item : element.getAsJsonArray()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                appendCanonical(item, out);
            }
            out.append(']');
        } else {
            // Strings, numbers, booleans and JSON null are written through their own toString.
            out.append(element.toString());
        }
    }
}
