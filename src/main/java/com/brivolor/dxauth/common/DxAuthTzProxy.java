/*
 * Links a native library with the platform keystore for authenticator registrations, keying every
 * keystore entry by the URL-safe, unpadded, unwrapped Base64 of its key id. The static initializer
 * loads the library and calls native_init, and the native methods receive the static nativeHandle.
 * gl generates a signing key pair requiring user authentication and writes its public point into a
 * caller buffer. Signing takes two calls in order: pl(byte[], String[]) initializes the shared
 * signature field and sl signs and clears it. pl(Map) chooses the assertion key, and the removal
 * methods run the native cleaner before deleting and counting keystore aliases.
 */
package com.brivolor.dxauth.common;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import fido.uaf.client.SecurityInit;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;

import app.auth2.AssertionContext;
import app.auth2.DialogAuthCallback;
import app.auth2.DialogChoiceListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Proxy for TEE keys
 */
public class DxAuthTzProxy {

	public native static final void native_init(int platformVer);
	/**
	 * Shared by pl(byte[], String[]) and sl. It is created only when null, initialized for one key
	 * by pl, and set back to null by sl, so each sl uses whatever the latest pl call left here.
	 */
	public Signature signature = null;
	
	public native static long createNative(String password);
	
	public native final void destroyNative(long handle);
	
	/**
	 * Overloads that fill either a list of key ids or a map from key id to name.
	 * getAuthenticatorCount passes null as the name and ignores the int result.
	 */
	public native final int native_GetRegNumFor(long handle, String name, List<byte[]> regLst);
	public native final int native_GetRegNumFor(long handle, String name, Map<byte[], String> regMap);
    /**
     * Called only through openSession, which checks the handle beforehand and the returned session
     * afterwards.
     */
    public native final DxAuthTzSession openSessionNative(long handle, int regNumber, byte[] keyId, ByteBuffer permits);

    private native void native_CleanAllLocalFidoRegData(long handle, List<byte[]> regLst);

    private native void native_CleanAllLocalFidoRegData(long handle, Map<byte[], String> regMap);


	/**
	 * Static and shared by every instance; the static initializer sets it to 0, and openSession
	 * throws AssertionError while it is still 0.
	 */
	public static long nativeHandle;

	/** Number of registrations in a map filled by native_GetRegNumFor. */
	public final int getRegistrationCount(Map<byte[], String> regMap) {
		// Counts map entries. Because byte[] keys compare by identity, two arrays with equal
		// contents count as two registrations.
		return regMap.size();
	}

	/** Number of registrations of all users; fills regLst with their key ids. */
	public final int getAuthenticatorCount(List<byte[]> regLst) {
		// The count is regLst.size() after the native call, not the native method's return value.
		native_GetRegNumFor(nativeHandle, null, regLst);
		return regLst.size();
	}

	/**
	 * Empty marker type; whatever is stored in selectionCallback must also be a
	 * DialogAuthCallback, because pl(Map) casts it to that class.
	 */
	public interface SelectionTarget {
	}

	public SelectionTarget selectionCallback = null;
	
	static {
		// Runs once at class load. The library must be loaded before native_init can be called
		// with the platform SDK level. A zero result from ProtocolStringDecoder.replace() would
		// make the modulo throw ArithmeticException and fail class initialization.
		int seed = ProtocolStringDecoder.replace();
		System.loadLibrary(ProtocolStringDecoder.replace(-51,
				seed * 4 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 3)));
		native_init(Build.VERSION.SDK_INT);
		
		nativeHandle = 0;
	}
	

	/**
	 * Returns the int value of the first attribute with a given name on the first start tag with a
	 * given name, both names taken from ProtocolStringDecoder. It returns -1 when no such tag or
	 * attribute exists, when getAttributeIntValue falls back to its default, or when parsing
	 * throws XmlPullParserException or IOException.
	 */
	public final int parseXmlIntAttribute(File xmlResource) {
        try {
        	XmlResourceParser parser = openAssetXmlParser(xmlResource);
            int eventType;
            int seed;
            while ((eventType = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG) {
                    String tagName = parser.getName();
                    seed = ProtocolStringDecoder.replace();
                    if (tagName.equals(ProtocolStringDecoder.replace(1209,
                            seed * 3 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 96)))) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String attrName = parser.getAttributeName(i);
                            seed = ProtocolStringDecoder.replace();
                            if (attrName.equals(ProtocolStringDecoder.replace(585,
                                    seed * 2 % seed != 0 ? AuthnrStringDecoder.subSequence("", 5) : ""))) {
                                // Returns at the first match, so matching tags later in the
                                // document are never read.
                                return parser.getAttributeIntValue(i, -1);
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Builds an asset manager by reflection, registers the file's absolute path through a
     * looked-up one-argument String method, and opens an XML parser on the resulting cookie.
     * Reflection failures are only printed, so the cookie can stay -1 when the parser is opened.
     */
    public final XmlResourceParser openAssetXmlParser(File xmlFile) throws IOException {
        // create a reflection of AssetManager instance
        Object assetManager = null;
        int seed;
        try {
            seed = AuthnrStringDecoder.subSequence();
            // The class is named by a string from AuthnrStringDecoder and instantiated through its
            // no-argument constructor. The cast further down requires it to be an AssetManager or
            // a subclass.
            assetManager = Class.forName(AuthnrStringDecoder.subSequence(seed * 4 % seed == 0
                    ? "" : ProtocolStringDecoder.replace(59, ""), -31)).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e1) {
            e1.printStackTrace();
        }

        // call the looked-up method with the file path; its result is the cookie
        int cookie = -1;
        try {
            Class<?> managerClass = assetManager.getClass();
            seed = AuthnrStringDecoder.subSequence();
            java.lang.reflect.Method method = managerClass.getMethod(AuthnrStringDecoder.subSequence(seed * 5 % seed != 0
                    ? AuthnrStringDecoder.subSequence("", 46) : "", 3599), String.class);
            
            // The reflective result is cast to Integer and unboxed, so the looked-up method must
            // return an int or Integer.
            cookie = (Integer) method.invoke(assetManager, xmlFile.getAbsolutePath());
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException excp) {
            excp.printStackTrace();
        }

        AssetManager manager = (AssetManager) assetManager;
        seed = ProtocolStringDecoder.replace();
        // The file name inside the cookie's source comes from ProtocolStringDecoder, not from
        // xmlFile.
        return manager.openXmlResourceParser(cookie, ProtocolStringDecoder.replace(459,
                seed * 3 % seed != 0 ? AuthnrStringDecoder.subSequence("", 8) : ""));
    }

    
	/**
	 * Generate and export EC Public Key
	 * 
	 * Generates a key pair in the keystore under the key id and exports the
	 * X and Y coordinates of its public key into the buffer
	 * (1 byte 0x04 prefix, then X coordinate, then Y coordinate)
	 * 
	 * @param publicKey buffer of twice the coordinate length plus one byte
	 * @param keyId id of the key
	 * @return 0 on success
	 */
	public int gl(byte[] publicKey, byte[] keyId) {
        int offset;
        PublicKey pubKey = null;
        ECPublicKey ecPublicKey;
        int seed;

        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(943, seed * 4 % seed == 0 ? "" : ProtocolStringDecoder.replace(15, ""));
        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(1121, seed * 4 % seed == 0 ? "" : ProtocolStringDecoder.replace(48, ""));

        // A null keyId returns -1 before any key is generated.
        if (keyId == null) {
            return -1;
        }

        // This encoding is used in every method of the class, so the same key id always maps to
        // the same keystore alias.
        String alias = Base64.encodeToString(keyId, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(3, seed * 2 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 43));

        try {
            seed = ProtocolStringDecoder.replace();
            String algorithm = ProtocolStringDecoder.replace(4,
                    seed * 5 % seed != 0 ? AuthnrStringDecoder.subSequence("", 124) : "");
            seed = ProtocolStringDecoder.replace();
            // Algorithm and provider names come from ProtocolStringDecoder.
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm,
                    ProtocolStringDecoder.replace(3, seed * 3 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 91)));

            // Key spec: signing purpose only, digest and curve names from ProtocolStringDecoder,
            // user authentication required for each use of the key, and invalidation on biometric
            // enrollment controlled by RpConst.invalidatedKeyByEnrollment.
            KeyGenParameterSpec.Builder spec =
                    new KeyGenParameterSpec.Builder(
                            alias,
                            KeyProperties.PURPOSE_SIGN)
                            .setDigests(ProtocolStringDecoder.replace(60,
                                    (seed = ProtocolStringDecoder.replace()) * 5 % seed == 0 ? ""
                                    : ProtocolStringDecoder.replace(6, "")))
                            .setAlgorithmParameterSpec(new ECGenParameterSpec(ProtocolStringDecoder.replace(80,
                                    (seed = ProtocolStringDecoder.replace()) * 3 % seed != 0
                                    ? AuthnrStringDecoder.subSequence("", 106) : "")))
                            .setUserAuthenticationRequired(true)
                            .setInvalidatedByBiometricEnrollment(RpConst.invalidatedKeyByEnrollment);

            kpg.initialize(spec.build());

            kpg.generateKeyPair();


        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            // Provider or algorithm failures are rethrown unchecked, so these cases escape to the
            // caller instead of returning -1.
            throw new RuntimeException(ProtocolStringDecoder.replace(2867,
                    (seed = ProtocolStringDecoder.replace()) * 3 % seed != 0
                    ? ProtocolStringDecoder.replace(54, "") : ""), e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        try {
            if (keyId != null) {
                alias = Base64.encodeToString(keyId, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

                seed = AuthnrStringDecoder.subSequence();
                // The key pair is read back through its certificate under the same alias; the
                // keystore type comes from AuthnrStringDecoder.
                KeyStore keystore = KeyStore.getInstance(AuthnrStringDecoder.subSequence(seed * 3 % seed == 0
                        ? "" : ProtocolStringDecoder.replace(110, ""), 6));
                keystore.load(null);
                Certificate certificate = keystore.getCertificate(alias);

                PublicKey originalKey = certificate.getPublicKey();
                KeyFactory factory = KeyFactory.getInstance(originalKey.getAlgorithm());
                // Rebuilds the public key from its X.509 encoding with a KeyFactory for the same
                // algorithm, and the result is then cast to ECPublicKey.
                pubKey = factory.generatePublic(new X509EncodedKeySpec(originalKey.getEncoded()));

            }
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException |
                IOException | InvalidKeySpecException e) {
            e.printStackTrace();
        }


        // pubKey stays null when reading back from the keystore failed, and the method then
        // returns -1 without touching the buffer.
        if (pubKey != null) {
            ecPublicKey = (ECPublicKey) pubKey;
            // Determine length of public key elements
            int len = ecPublicKey.getParams().getOrder().bitLength() / 8;
            // A wrongly sized buffer returns -1, even though the key pair was already generated
            // and stays in the keystore.
            if (publicKey.length != 2 * len + 1) {
                return -1;
            }

            // Prefix public key with byte 0x04
            byte[] x = ecPublicKey.getW().getAffineX().toByteArray();
            publicKey[0] = (byte) 0x04;
            // With len 32, a 33-byte array starting with the sign byte is copied from index 1,
            // filling publicKey[1..32].
            if (x.length == len + 1) {
                System.arraycopy(x, 1, publicKey, 1, len);
                offset = 1 + len;
            } else {
                // A shorter array is right-aligned in the X field. With len 32, a 31-byte value is
                // written to indices 2..32, and index 1 is not written here.
                System.arraycopy(x, 0, publicKey, 1 + (len - x.length), x.length);
                offset = 1 + len;
            }

            // Copy public key's Y coordinate
            byte[] y = ecPublicKey.getW().getAffineY().toByteArray();
            // Same handling for Y, placed right after X at offset 1 + len, for example indices
            // 33..64 when len is 32.
            if (y.length == len + 1) {
                System.arraycopy(y, 1, publicKey, offset, len);
            } else {
                System.arraycopy(y, 0, publicKey, offset + (len - y.length), y.length);
            }
            return 0;
        }
		return -1;
	}

	/**
	 * Select the key for the pending operation.
	 *
	 * The key is taken from the request when it names exactly one key,
	 * otherwise from the entry whose name matches the selected key name,
	 * otherwise from the only entry; with several entries a single choice
	 * dialog is prepared.
	 *
	 * @param idNames - a map where the key is the keyId and the value is the name that will be shown to the user
	 * @return 0
	 */
	public int pl( final Map<byte[],String> idNames) {
        int seed;

        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 2 % seed != 0 ? ProtocolStringDecoder.replace(89, "") : "", 5);
        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 2 % seed != 0 ? ProtocolStringDecoder.replace(48, "") : "", 6);
		Objects.toString(selectionCallback);

        // With no selectionCallback set, nothing is chosen and the method still returns 0.
        if (selectionCallback != null) {
            DialogAuthCallback token = (DialogAuthCallback) selectionCallback;
            AssertionContext assertionContext = token.context;


            // Cleared first, so a key chosen in an earlier call cannot remain when none of the
            // paths below sets one.
            token.pendingKey = null;
            try {
                // The request JSON must hold an object containing a key id array, both found under
                // names from AuthnrStringDecoder. A missing field or invalid JSON throws
                // JSONException, which is printed, and selection falls through to the checks
                // below.
                JSONObject requestJsonObj = new JSONObject(assertionContext.requestJson);
                seed = AuthnrStringDecoder.subSequence();
                JSONObject section = requestJsonObj.getJSONObject(AuthnrStringDecoder.subSequence(seed * 4 % seed != 0
                        ? ProtocolStringDecoder.replace(1, "") : "", 113));
                seed = AuthnrStringDecoder.subSequence();
                JSONArray keyIdArray = section.getJSONArray(AuthnrStringDecoder.subSequence(seed * 5 % seed != 0
                        ? AuthnrStringDecoder.subSequence("((((((", 25) : "", 92));

                // When the request names exactly one key id, that id, Base64-decoded, is used even
                // if idNames has no such key. pending is set false only on this path.
                if (keyIdArray.length() == 1) {
                    token.pendingKey = Base64.decode(keyIdArray.getString(0), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    token.pending = false;

                    seed = AuthnrStringDecoder.subSequence();
                    AuthnrStringDecoder.subSequence(seed * 5 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 104), 11);
                    seed = AuthnrStringDecoder.subSequence();
                    AuthnrStringDecoder.subSequence(seed * 2 % seed == 0 ? "" : ProtocolStringDecoder.replace(122, ""), 6);

                    return 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // A non-empty selected name wins over the map size. The first entry whose name equals
            // it is chosen, and if no name matches, pendingKey stays null and no dialog is
            // prepared.
            if (assertionContext.selectedKeyName != null && assertionContext.selectedKeyName.length() != 0) {
                for (Map.Entry<byte[],String> entry : idNames.entrySet()) {

                    if (assertionContext.selectedKeyName.equals(entry.getValue())) {
                        seed = AuthnrStringDecoder.subSequence();
                        AuthnrStringDecoder.subSequence(seed * 2 % seed != 0 ? ProtocolStringDecoder.replace(50, "") : "", 549);
                        seed = AuthnrStringDecoder.subSequence();
                        AuthnrStringDecoder.subSequence(seed * 5 % seed != 0 ? AuthnrStringDecoder.subSequence("", 118) : "", 435);
                        token.pendingKey = entry.getKey();
                        break;
                    }
                }
                return 0;
            }

            // A single entry is taken without asking. Any other size, including an empty map, goes
            // to the dialog branch.
            if (idNames.size() == 1) {
                Iterator i = idNames.entrySet().iterator();
                if (i.hasNext()) {
                    Map.Entry<byte[], String> entry = (Map.Entry<byte[], String>) i.next();
                    token.pendingKey = entry.getKey();
                }
            } else {
                // Names and key ids are filled in the same iteration, so index i in listItems and
                // tmpKeyIds refers to the same entry, which the listener depends on to map a
                // clicked row to its key.
                ArrayList<byte[]> tmpKeyIds = new ArrayList<byte[]>();
                int i = 0;
                String[] listItems = new String[idNames.size()];
                for (Map.Entry<byte[],String> entry : idNames.entrySet()) {
                    //get public keys username and add it to the list
                    listItems[i++] = entry.getValue();
                    // add all public keys into list
                    tmpKeyIds.add((byte[]) entry.getKey());
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(assertionContext.activity);
                // The builder is stored with no item preselected (-1) and is not shown here.
                // Showing it and handling the choice are left to the token's owner and
                // DialogChoiceListener.
                token.dialogBuilder = builder.setSingleChoiceItems(listItems,-1,new DialogChoiceListener(token,tmpKeyIds,listItems));

            }
        }


		return 0;
	}

    /**
     * Runs the native cleaner on the list first, then deletes each matching keystore alias. The
     * result counts only aliases that existed and were deleted, so ids with no keystore entry add
     * nothing.
     */
    public int removeRegistrations(List<byte[]> localRegLst) {
        int removedRegNum = 0;
        int seed;
        native_CleanAllLocalFidoRegData(nativeHandle, localRegLst);

        SecurityInit.init();

        try {
            seed = AuthnrStringDecoder.subSequence();
            KeyStore keystore = KeyStore.getInstance(AuthnrStringDecoder.subSequence(seed * 5 % seed != 0
                    ? ProtocolStringDecoder.replace(32, "") : "", 1525));
            // A keystore exception stops the loop and is printed, and the count of deletions made
            // so far is returned.
            keystore.load(null);
            for (byte[] keyId : localRegLst) {
                String alias = Base64.encodeToString(keyId, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                if (keystore.containsAlias(alias)) {

   		            keystore.deleteEntry(alias);
   		            removedRegNum++;
		        }
                seed = AuthnrStringDecoder.subSequence();
                AuthnrStringDecoder.subSequence(seed * 4 % seed == 0 ? "" : ProtocolStringDecoder.replace(120, ""), -13);
            }
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException |
                IOException e) {
            e.printStackTrace();
        }
        return removedRegNum;
    }
 	/**
	 * Init Sign - initialize a signature with the private key of the given key ID
	 *
	 * @param keyId - the id of the key to sign with
	 * @param alias - out: set when initialization fails
	 * @return 0 on success
	 */
	public int pl( byte[] keyId, String[] alias) {
        int seed;

        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(142, seed * 5 % seed == 0 ? "" : ProtocolStringDecoder.replace(102, ""));
        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(5, seed * 2 % seed == 0 ? "" : ProtocolStringDecoder.replace(35, ""));
		SecurityInit.init();

        // A null keyId returns -1 without creating or changing the signature field.
        if (keyId == null) {
		    return -1;
		}

		try {
		   // An existing Signature instance is reused, and a new one is created only while the
		   // field is null. The algorithm name comes from ProtocolStringDecoder.
		   if( signature == null ) {
		        seed = ProtocolStringDecoder.replace();
		        signature = Signature.getInstance(ProtocolStringDecoder.replace(94,
		                seed * 2 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 38)));
	   	   }
		


        // The same Base64 alias that gl generated the key under.
        String username = Base64.encodeToString(keyId, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

        seed = ProtocolStringDecoder.replace();
        KeyStore keyStore = KeyStore.getInstance(ProtocolStringDecoder.replace(-13,
                seed * 2 % seed == 0 ? "" : ProtocolStringDecoder.replace(116, "")));
        keyStore.load(null);
        // Loaded with a null password; the entry must hold a private key, or the cast fails.
        PrivateKey key = (PrivateKey)keyStore.getKey(username, null);
			
			signature.initSign(key);
			seed = ProtocolStringDecoder.replace();
			ProtocolStringDecoder.replace(5, seed * 2 % seed == 0 ? "" : ProtocolStringDecoder.replace(26, ""));
			seed = ProtocolStringDecoder.replace();
			ProtocolStringDecoder.replace(62, seed * 2 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 21));
			return 0;

		} catch (KeyStoreException e) {
            if (alias != null) {
                seed = ProtocolStringDecoder.replace();
                alias[0] = ProtocolStringDecoder.replace(357,
                        seed * 3 % seed != 0 ? AuthnrStringDecoder.subSequence("", 115) : "");
            }
            e.printStackTrace();
        } catch (CertificateException e) {
            if (alias != null) {
                seed = ProtocolStringDecoder.replace();
                alias[0] = ProtocolStringDecoder.replace(4,
                        seed * 5 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 76));
            }
            e.printStackTrace();
        }catch (NoSuchAlgorithmException e) {
            if (alias != null) {
                seed = ProtocolStringDecoder.replace();
                alias[0] = ProtocolStringDecoder.replace(141,
                        seed * 3 % seed != 0 ? AuthnrStringDecoder.subSequence("", 72) : "");
            }
            e.printStackTrace();
        }catch (UnrecoverableKeyException e) {
            if (alias != null) {
                seed = ProtocolStringDecoder.replace();
                alias[0] = ProtocolStringDecoder.replace(1083,
                        seed * 2 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 20));
            }
            e.printStackTrace();
        }catch (InvalidKeyException e) {
            if (alias != null) {
                seed = ProtocolStringDecoder.replace();
                alias[0] = ProtocolStringDecoder.replace(63,
                        seed * 3 % seed != 0 ? ProtocolStringDecoder.replace(107, "") : "");
            }
            e.printStackTrace();
        }catch (IOException e) {
            if (alias != null) {
                seed = ProtocolStringDecoder.replace();
                alias[0] = ProtocolStringDecoder.replace(3087,
                        seed * 3 % seed != 0 ? ProtocolStringDecoder.replace(41, "") : "");
            }
            e.printStackTrace();
        }


        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(1457, seed * 4 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 23));
        seed = ProtocolStringDecoder.replace();
        ProtocolStringDecoder.replace(105, seed * 2 % seed != 0 ? AuthnrStringDecoder.subSequence("", 30) : "");
		return -1;
	}

	/**
	 * Sign data with the signature initialized by pl(byte[], String[])
	 * and clear the signature afterwards
	 *
	 * @param data - data to be signed
	 * @return signed data, or null on failure
	 */
	public byte[] sl(byte[] keyId, byte[] data) {
		byte[] retBuf = null;
		int seed;

		seed = AuthnrStringDecoder.subSequence();
		AuthnrStringDecoder.subSequence(seed * 4 % seed != 0 ? ProtocolStringDecoder.replace(73, "") : "", 21);
		seed = AuthnrStringDecoder.subSequence();
		AuthnrStringDecoder.subSequence(seed * 2 % seed == 0 ? "" : ProtocolStringDecoder.replace(1, ""), 105);


        try {
            // Signs with whatever key the latest pl(byte[], String[]) set. The keyId argument is
            // not used.
            signature.update(data);
            byte[] signed = signature.sign();
            // Returns a separate copy of the signature bytes.
            retBuf = new byte[signed.length];
            System.arraycopy(signed, 0, retBuf, 0, signed.length);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        // Cleared after success and after SignatureException alike, so each signature needs a new
        // pl call first. On SignatureException the result is null.
        signature = null;
		return retBuf;
	}
	
	public DxAuthTzSession openSession(int registrationNumber,
			byte[] key,
			ByteBuffer permits) {
		// The static handle is read once. Both checks throw AssertionError, an Error and not a
		// checked exception, so a returned session is never null.
		long handle = nativeHandle;
		int seed;
		if( handle == 0 ) {
			throw new AssertionError( ProtocolStringDecoder.replace(20,
					(seed = ProtocolStringDecoder.replace()) * 5 % seed != 0
					? ProtocolStringDecoder.replace(118, "") : ""));
		}
		
		
		final DxAuthTzSession session = openSessionNative(
			handle, registrationNumber, key, permits);
		
		if( session == null ) {
			throw new AssertionError( ProtocolStringDecoder.replace(176,
					(seed = ProtocolStringDecoder.replace()) * 5 % seed != 0
					? AuthnrStringDecoder.subSequence("", 70) : ""));
		}
		
		return session;
	}

	/**
	 * Same steps as removeRegistrations, with key ids taken from the map keys. The names in the
	 * values play no part in deletion.
	 */
	public int removeRegistrationsByMap(Map<byte[], String> localRegMap) {
		int removedRegNum = 0;
		int seed;
        native_CleanAllLocalFidoRegData(nativeHandle, localRegMap);
		SecurityInit.init();
	    try {
	        seed = ProtocolStringDecoder.replace();
	        KeyStore keystore = KeyStore.getInstance(ProtocolStringDecoder.replace(4,
	                seed * 3 % seed != 0 ? AuthnrStringDecoder.subSequence("", 64) : ""));
	        keystore.load(null);

		    for( Map.Entry<byte[], String> entry: localRegMap.entrySet() ) {

		        String alias = Base64.encodeToString(entry.getKey(),
                        Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

				if (keystore.containsAlias(alias)) {
					keystore.deleteEntry(alias);

		            removedRegNum++;
                }
				seed = ProtocolStringDecoder.replace();
				ProtocolStringDecoder.replace(-22, seed * 3 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 76));
		    }
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException |
                IOException e) {
            e.printStackTrace();
        }
		return removedRegNum;
	}
    /**
     * delete the key of the given key id from the keystore
     *
     *      @param keyId id of the key
     *      @return 0 if the key was found and deleted, -1 otherwise
     */
    public int dk(byte[] keyId) {
        int seed;

        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 3 % seed == 0 ? "" : ProtocolStringDecoder.replace(22, ""), 72);
        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 4 % seed == 0 ? "" : ProtocolStringDecoder.replace(3, ""), 3);
        SecurityInit.init();

        // A null keyId returns -1 before any keystore access.
        if (keyId == null) {
            return -1;
        }

        String alias = Base64.encodeToString(keyId, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 5 % seed != 0 ? ProtocolStringDecoder.replace(87, "") : "", 1363);

        try {
            seed = AuthnrStringDecoder.subSequence();
            KeyStore keystore = KeyStore.getInstance( AuthnrStringDecoder.subSequence(seed * 3 % seed == 0
                    ? "" : ProtocolStringDecoder.replace(102, ""), 1395));
            keystore.load(null);


            // Returns 0 only when the alias existed and deleteEntry did not throw. A missing alias
            // or any caught keystore exception returns -1.
            if (keystore.containsAlias(alias)) {
                keystore.deleteEntry(alias);

                seed = AuthnrStringDecoder.subSequence();
                AuthnrStringDecoder.subSequence(seed * 4 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 123), 341);
                seed = AuthnrStringDecoder.subSequence();
                AuthnrStringDecoder.subSequence(seed * 4 % seed != 0 ? ProtocolStringDecoder.replace(94, "") : "", 64);
                return 0;
            }
        }catch (KeyStoreException | CertificateException | NoSuchAlgorithmException |
                IOException e) {
            e.printStackTrace();
        }

        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 5 % seed == 0 ? "" : AuthnrStringDecoder.subSequence("", 77), 156);
        seed = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(seed * 2 % seed != 0 ? ProtocolStringDecoder.replace(74, "") : "", 21);

        return -1;
    }
}
