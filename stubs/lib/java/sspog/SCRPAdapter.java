/*
 * Stand-in for the PIN-on-glass SDK's secure card-reader-for-PIN adapter interface (sspog), which is not served: the
 * members its implementations (SSPOGDummyScrpAdapter) provide.
 */
package sspog;

public interface SCRPAdapter {
    SCRPInfo b();

    boolean a();

    byte[] s();

    byte[] b(byte[] serverSalt);

    int a(boolean attestResult);

    byte[] c();

    int a(byte[] cipherSalt);

    int a(byte[] kek, byte[] kcvkek, byte[] ksn, byte[] cipheredIpek2, byte[] kcvIpek2);

    int b(int event, byte[] cipheredPin);

    void d();

    byte[] h(boolean g);

    int h(byte[] s, byte[] h);

    int t(boolean e);

    byte[] t();

    int t(byte[] k, byte[] n, byte[] v);

    byte[] t(byte[] t);
}
