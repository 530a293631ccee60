// Stand-in for aws-android-sdk-iot (not served here), written for this app: keeps IoT client certificates and keys in a
// PKCS12 keystore file in a given directory.
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public final class AWSIotKeystoreHelper {
    private AWSIotKeystoreHelper() {
    }

    public static boolean isKeystorePresent(String keystorePath, String keystoreName) {
        return new File(keystorePath, keystoreName).isFile();
    }

    public static boolean keystoreContainsAlias(String alias, String keystorePath, String keystoreName,
                                                String keystorePassword) {
        try {
            return load(keystorePath, keystoreName, keystorePassword).isKeyEntry(alias);
        } catch (Exception e) {
            throw new AmazonClientException("Error retrieving certificate and key from keystore.", e);
        }
    }

    /** Returns an in-memory keystore holding only the alias's key and certificate. */
    public static KeyStore getIotKeystore(String alias, String keystorePath, String keystoreName,
                                          String keystorePassword) {
        try {
            char[] pw = keystorePassword.toCharArray();
            KeyStore file = load(keystorePath, keystoreName, keystorePassword);
            if (!file.isKeyEntry(alias)) throw new AmazonClientException("Alias " + alias + " not found in keystore.");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry(alias, file.getKey(alias, pw), pw, file.getCertificateChain(alias));
            return ks;
        } catch (AmazonClientException e) {
            throw e;
        } catch (Exception e) {
            throw new AmazonClientException("Error retrieving certificate and key from keystore.", e);
        }
    }

    /** Parses the certificate PEM and the PKCS#8 private key PEM and saves them under the alias. */
    public static void saveCertificateAndPrivateKey(String certId, String certPem, String keyPem, String keystorePath,
                                                    String keystoreName, String keystorePassword) {
        try {
            Certificate cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certPem.getBytes("US-ASCII")));
            // Only a PKCS#8 RSA key is read here, and a PKCS#1 "RSA PRIVATE KEY" PEM fails with
            // AmazonClientException; the SDK's helper also accepts PKCS#1 keys, which is the form
            // AWS IoT issues.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pemBody(keyPem)));
            File file = new File(keystorePath, keystoreName);
            KeyStore ks = file.isFile() ? load(keystorePath, keystoreName, keystorePassword) : KeyStore.getInstance("PKCS12");
            if (!file.isFile()) ks.load(null, null);
            ks.setKeyEntry(certId, key, keystorePassword.toCharArray(), new Certificate[]{cert});
            try (OutputStream out = new FileOutputStream(file)) {
                ks.store(out, keystorePassword.toCharArray());
            }
        } catch (Exception e) {
            throw new AmazonClientException("Error saving certificate and key.", e);
        }
    }

    private static KeyStore load(String keystorePath, String keystoreName, String keystorePassword) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(keystorePath, keystoreName))) {
            ks.load(in, keystorePassword.toCharArray());
        }
        return ks;
    }

    private static byte[] pemBody(String pem) {
        return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
    }
}
