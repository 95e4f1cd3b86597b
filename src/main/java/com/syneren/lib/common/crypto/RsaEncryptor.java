/*
 * Encrypts a string with the RSA public key of a bundled X.509 certificate and returns the encoded
 * ciphertext, or null on failure; the certificate is reread on every call.
 */
package com.syneren.lib.common.crypto;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

public class RsaEncryptor {

    // placeholder key
    public static final byte[] keyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String lastEncrypted;

    /**
     * Returns null when mContext is null, when the certificate cannot be read or parsed, or when
     * encryption throws; a null src is not caught and throws NullPointerException.
     */
    public static String encryptByPublicKey(Context mContext, String src) {
        X509Certificate x509 = null;
        try {
            if (mContext != null) {
                // Loads the certificate through the context class's class loader from the assets
                // path; the stream is closed once parsing ends.
                try (InputStream in = mContext.getClass().getClassLoader().getResourceAsStream("assets/" + "x509petitioner.cer")) {
                    x509 = X509Certificate.getInstance(in);
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (x509 != null) {
            PublicKey rsaPub = x509.getPublicKey();
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, rsaPub);
                // Input must fit one RSA block, which is the key length in bytes minus 11, e.g.
                // 245 bytes for a 2048-bit key; getBytes uses the platform default charset.
                String reStr = EncodeUtils.encode(cipher.doFinal(src.getBytes()));
                return reStr;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
