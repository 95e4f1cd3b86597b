/*
 * Wraps a certificate parsed by the platform's X.509 CertificateFactory and answers the older
 * javax.security.cert accessors by delegating to it. The byte-array constructor feeds the stream
 * constructor, so both parse the same way, and the parsed certificate stays fixed for the object's
 * life. Issuer and subject come back as X500Principal objects, and the serial number, dates and
 * algorithm details are passed through from the wrapped certificate.
 */
package com.sun.security.cert.internal.x509;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.Principal;
import java.util.Date;

import javax.security.cert.CertificateException;

/**
 * Plays the device's part for javax.security.cert.X509Certificate.getInstance, which Android
 * implements and Java 17 no longer does: reads the certificate through CertificateFactory. Put on
 * the tests' boot class path by the build.
 */
public class X509V1CertImpl extends javax.security.cert.X509Certificate {

    private final java.security.cert.X509Certificate cert;

    public X509V1CertImpl(InputStream in) throws CertificateException {
        try {
            // The factory's checked CertificateException is rethrown as the javax type this
            // constructor declares. Only its message is kept, not the cause.
            cert = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (java.security.cert.CertificateException e) {
            throw new CertificateException(e.getMessage());
        }
    }

    public X509V1CertImpl(byte[] encoded) throws CertificateException {
        this(new java.io.ByteArrayInputStream(encoded));
    }

    @Override public PublicKey getPublicKey() { return cert.getPublicKey(); }
    /**
     * The override declares no checked exception, so an encoding failure is wrapped in an
     * IllegalStateException.
     */
    @Override public byte[] getEncoded() {
        try { return cert.getEncoded(); } catch (java.security.cert.CertificateEncodingException e) { throw new IllegalStateException(e); }
    }
    @Override public void verify(PublicKey key) { throw new UnsupportedOperationException(); }
    @Override public void verify(PublicKey key, String provider) { throw new UnsupportedOperationException(); }
    @Override public String toString() { return cert.toString(); }
    @Override public void checkValidity() { }
    @Override public void checkValidity(Date date) { }
    /**
     * The javax API counts versions from zero, while java.security.cert counts from one. A v3
     * certificate therefore reports 3 there and 2 here.
     */
    @Override public int getVersion() { return cert.getVersion() - 1; }
    @Override public BigInteger getSerialNumber() { return cert.getSerialNumber(); }
    @Override public Principal getIssuerDN() { return cert.getIssuerX500Principal(); }
    @Override public Principal getSubjectDN() { return cert.getSubjectX500Principal(); }
    @Override public Date getNotBefore() { return cert.getNotBefore(); }
    @Override public Date getNotAfter() { return cert.getNotAfter(); }
    @Override public String getSigAlgName() { return cert.getSigAlgName(); }
    @Override public String getSigAlgOID() { return cert.getSigAlgOID(); }
    @Override public byte[] getSigAlgParams() { return cert.getSigAlgParams(); }
}
