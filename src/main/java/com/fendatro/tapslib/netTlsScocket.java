/*
 * TLS counterpart of netSocket: socketconnect builds an SSLContext whose trust manager forwards to
 * the platform default X509 trust manager, opens an SSLSocket and limits it to a single cipher
 * suite. net_send, net_receive and closesocket then work on whichever SSLSocket the caller passes.
 */
package com.fendatro.tapslib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class netTlsScocket {

    private SSLSocket sslSocket;

    public netTlsScocket(){
    }

    public void testcall(String sta){
        System.out.println(sta);
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the default trust store.
     */
    public SSLSocket socketconnect(String ip, int port) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore)null);
        TrustManager[] tms = tmf.getTrustManagers();

        X509TrustManager xtm = null;
        // Takes the first X509TrustManager the factory returns.
        for(TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                xtm = (X509TrustManager)tm;
                break;
            }
        }

        final X509TrustManager finalTm = xtm;

        // Every check and the issuer list are forwarded to the default manager, so certificate
        // validation follows it.
        X509TrustManager yxTrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                finalTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                finalTm.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return finalTm.getAcceptedIssuers();
            }
        };

        SSLContext  s=SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom lets the
        // provider choose its default.
        s.init(null, new TrustManager[]{yxTrustManager}, null);
        sslSocket = (SSLSocket)s.getSocketFactory().createSocket(ip,  port);
        // This must come before the first read or write, since the handshake only starts then.
        sslSocket.setEnabledCipherSuites(new  String[]{"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384"});

        return sslSocket;
    }

    //send
    public int net_send(SSLSocket sslSocket, byte[] sendBytes) throws Exception {

        OutputStream sndOut = null;
        sndOut = sslSocket.getOutputStream();
        sndOut.write(sendBytes , 0, sendBytes.length);
        // strInfo is empty, so this writes nothing, but flush pushes out the bytes already written
        // through the same socket.
        DataOutputStream out = new DataOutputStream(sslSocket.getOutputStream());
        String strInfo = "";
        out.write(strInfo.getBytes());
        out.flush();
        return 0;
    }

    //receive
    public byte [] net_receive(SSLSocket sslSocket)throws Exception {
        byte[] rcv = null;
        ByteArrayOutputStream rcvMsg = new ByteArrayOutputStream();
        //receive data from socket
        InputStream rcvIn = sslSocket.getInputStream();
        byte[] szRecvBuff = new byte[3000];
        // One blocking read of at most 3000 decrypted bytes; -1 at end of stream leaves the
        // returned array empty.
        int nRecvLen = rcvIn.read(szRecvBuff);
        //keep the received bytes
        if (0 < nRecvLen) {
            rcvMsg.write(szRecvBuff, 0, nRecvLen);
            rcvMsg.flush();
        }
        rcv = rcvMsg.toByteArray();
        return rcv;
    }

    //close socket
    public int closesocket(SSLSocket sslSocket) throws Exception {
        sslSocket.close();
        return 0;
    }

}
