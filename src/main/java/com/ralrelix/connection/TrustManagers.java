/*
 * Builds an X509TrustManager from certificates given as strings. Each string is wrapped with a
 * computed prefix and suffix, encoded to bytes, parsed by a CertificateFactory and stored in a
 * fresh empty KeyStore from createKeyStore. The platform's default TrustManagerFactory is then
 * initialised from that store. One password is used both to create the store and to initialise a
 * KeyManagerFactory.
 */
package com.ralrelix.connection;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustManagers {
  public static X509TrustManager createTrustManager(String[] certs) throws Exception {
	  int seed;
	  // The same password loads the empty store and later initialises the KeyManagerFactory, so
	  // both calls must see this one value.
	  char[] password = c_2.a((seed = c_2.a()) * 2 % seed != 0 ? c_2.a("", 41) : "", 4).toCharArray();
	  KeyStore keystore = createKeyStore(password);

	  Collection<? extends Certificate> certificates;
	  InputStream certIn;
	  String certificate = null;
	  
	  // count runs across all input strings, so aliases stay unique: two strings holding one and
	  // two certificates give aliases 0, 1 and 2.
	  int count = 0;
	  for (String cert : certs) {
		  certificate = c_2.a((seed = c_2.a()) * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "", 88)
				  + cert
				  + c_2.a((seed = c_2.a()) * 3 % seed != 0 ? c_2.a("", 32) : "", 26);

		  certIn = new ByteArrayInputStream(certificate.getBytes(
				  c_2.a((seed = c_2.a()) * 4 % seed != 0 ? c_2.a("", 74) : "", 4)));
		  certificates = CertificateFactory.getInstance(
				  c_2.a((seed = c_2.a()) * 4 % seed != 0 ? c_2.a("", 95) : "", 47)).generateCertificates(certIn);
	  
		  // An input that parses to no certificate stops the build with IllegalArgumentException;
		  // malformed data makes generateCertificates throw CertificateException instead.
		  if (certificates.isEmpty()) {
			  throw new IllegalArgumentException(c_2.a((seed = c_2.a()) * 4 % seed == 0 ? ""
					  : FirebaseInstanceId$1.subSequence(35, ""), -18));
		  }

		  for (Certificate certificateToTrust : certificates) {
			  keystore.setCertificateEntry(Integer.toString(count++), certificateToTrust);
	      }

		  certIn.close();
	  }
	  
	  KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
	  keyManagerFactory.init(keystore, password);

	  TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	  trustManagerFactory.init(keystore);
	  TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

	  // The default factory is expected to give exactly one X509TrustManager; anything else raises
	  // IllegalStateException whose message ends with the array's contents, so the caller can see
	  // what came back.
	  if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
		  certificate = c_2.a((seed = c_2.a()) * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(27, ""), 31)
				  + Arrays.toString(trustManagers);
		  throw new IllegalStateException(certificate);
	  }

	  return (X509TrustManager) trustManagers[0];
  }

  /**
   * Loading with a null stream creates an empty store; an IOException from that is treated as
   * impossible and rethrown as AssertionError rather than declared.
   */
  private static KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
    try {
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      keyStore.load(null, password);
      return keyStore;
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
