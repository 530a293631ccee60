// Stand-in for aws-android-sdk-iot (not served here), written for this app: the IoT control plane answered locally; it names
// the in-process broker's endpoint and creates real RSA keys with a self-signed X.509 certificate.
package com.amazonaws.services.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iot.model.AttachPrincipalPolicyRequest;
import com.amazonaws.services.iot.model.CreateKeysAndCertificateRequest;
import com.amazonaws.services.iot.model.CreateKeysAndCertificateResult;
import com.amazonaws.services.iot.model.DescribeEndpointRequest;
import com.amazonaws.services.iot.model.DescribeEndpointResult;
import com.amazonaws.services.iot.model.KeyPair;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Answers IoT control-plane calls on the device and ignores the credentials provider. The endpoint
 * is fixed, and keys plus a self-signed certificate are made locally, whereas the service issues a
 * certificate signed by its own CA.
 */
public class AWSIotClient {
    private final AWSCredentialsProvider credentialsProvider;
    private String regionName = "us-east-1";

    public AWSIotClient(AWSCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public void setRegion(Region region) {
        this.regionName = region.getName();
    }

    /** The broker is in-process, so this address is never dialed. */
    public DescribeEndpointResult describeEndpoint(DescribeEndpointRequest request) {
        DescribeEndpointResult result = new DescribeEndpointResult();
        // Fixed address; the SDK client asks the service for the account's endpoint.
        result.setEndpointAddress("local-iot.invalid");
        return result;
    }

    public CreateKeysAndCertificateResult createKeysAndCertificate(CreateKeysAndCertificateRequest request) {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            java.security.KeyPair keys = gen.generateKeyPair();
            byte[] cert = selfSignedCertificate(keys);
            StringBuilder id = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(cert)) id.append(String.format("%02x", b));

            KeyPair keyPair = new KeyPair();
            keyPair.setPrivateKey(pem("PRIVATE KEY", keys.getPrivate().getEncoded()));
            CreateKeysAndCertificateResult result = new CreateKeysAndCertificateResult();
            result.setCertificateId(id.toString());
            // The account field of the ARN is fixed, not taken from the caller's account.
            result.setCertificateArn("arn:aws:iot:" + regionName + ":000000000000:cert/" + id);
            result.setCertificatePem(pem("CERTIFICATE", cert));
            result.setKeyPair(keyPair);
            return result;
        } catch (Exception e) {
            throw new AmazonClientException("Unable to create keys and certificate.", e);
        }
    }

    /**
     * Empty body: no policy gets attached, while the SDK client attaches it on the service.
     */
    public void attachPrincipalPolicy(AttachPrincipalPolicyRequest request) {
    }

    private static String pem(String type, byte[] der) {
        String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(der);
        return "-----BEGIN " + type + "-----\n" + body + "\n-----END " + type + "-----\n";
    }

    // A minimal DER-encoded X.509 v3 certificate, self-signed with SHA256withRSA.
    private static byte[] selfSignedCertificate(java.security.KeyPair keys) throws Exception {
        byte[] sha256WithRsa = der(0x30, hex("06092a864886f70d01010b"), hex("0500"));
        byte[] name = der(0x30, der(0x31, der(0x30, hex("0603550403"),
                der(0x0c, "AWS IoT Certificate".getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 10L * 365 * 86400000L)).getBytes(StandardCharsets.US_ASCII)));
        byte[] serial = der(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray());
        byte[] tbs = der(0x30, der(0xa0, hex("020102")), serial, sha256WithRsa, name, validity, name,
                keys.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(tbs);
        byte[] sig = signer.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return der(0x30, tbs, sha256WithRsa, der(0x03, bits));
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.write(p, 0, p.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int len = body.size();
        if (len < 0x80) {
            out.write(len);
        } else {
            byte[] l = BigInteger.valueOf(len).toByteArray();
            int start = l[0] == 0 ? 1 : 0;
            out.write(0x80 | (l.length - start));
            out.write(l, start, l.length - start);
        }
        out.write(body.toByteArray(), 0, len);
        return out.toByteArray();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
