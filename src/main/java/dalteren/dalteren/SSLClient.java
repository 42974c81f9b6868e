/*
 * Sends one message to a TLS server and reads one reply over the socket kept in the socket field.
 * SSLSend chooses the trust source and opens a new connection for each message; SSLReceive then
 * reads from that connection and SSLClose ends it. The server address is kept in static fields set
 * by SetServerIP, so all instances share it. Failures give -1 or null and close the socket.
 */
package dalteren.dalteren;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SSLClient {
    private static final String TAG = "SSLClient";
    SSLSocket socket = null;
    private static String serverIP = null;
    private static int serverPort;
    private static String keyPass="KEY_PASSWORD_PLACEHOLDER";
    private static String keyPath;
    private static String process = "SSLClient";
    private static String fileName = "SSLClient.java";

    public SSLClient(){
    }

    /**
     * A port outside 1 to 65535 falls back to 7000, so "70000" gives 7000. A non-numeric port
     * throws NumberFormatException, which the send methods turn into -1.
     */
    public void SetServerIP(String ip, String port) {
        serverIP = ip;
        int iPort = Integer.parseInt(port);
        if (iPort <= 65535 && iPort > 0) {
            serverPort = iPort;
        } else
            serverPort = 7000;
    }

    public int SSLSend(byte[] message, String BackIP, String Port, String keyPath, String cerName, String pass, int connecttype, int datatype) {
        // connecttype 1 checks the server against the certificate keyPath/cerName, any other type against the
        // platform's trusted certificates; datatype is the timeout in seconds
        int timeout = datatype * 1000;
        try {
            if (connecttype == 1) {
                return SLLSendWithCa(message, BackIP, Port, keyPath, cerName, pass, timeout);
            } else {
                return SLLSendNoCa(message, BackIP, Port, timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Connects to the stored address and writes the whole message, leaving the socket open for
     * SSLReceive. The TLS handshake starts with the first write, so a certificate the platform
     * does not trust surfaces there as an exception, and the method then returns -1 after closing.
     */
    private int SLLSendNoCa(byte[] MessageArray, String BackIP, String Port, int TimeoutSec) {
        try {
            String tmp = new String(MessageArray, "UTF-8");
            SetServerIP(BackIP,Port);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(defaultAlgorithm);

            // A null KeyStore makes the factory check the server against the platform's trusted certificates
            tmf.init((KeyStore) null);

            SSLContext ctx = SSLContext.getInstance("TLS");
            TrustManager[] trustmanagers = tmf.getTrustManagers();
            SSLContext sslContext;
            sslContext = ctx;
            sslContext.init(null, trustmanagers, new SecureRandom());
            socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
            SocketAddress addr = new InetSocketAddress(serverIP, serverPort);
            socket.connect(addr, TimeoutSec);
            socket.setSoTimeout(TimeoutSec);
            OutputStream outStream = socket.getOutputStream();
            outStream.write(MessageArray);
            outStream.flush();
            return 0;
        } catch (Exception ex) {
            SSLClose();
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Loads the X.509 certificate file keyPath/cerName into an empty in-memory KeyStore and trusts
     * only that certificate. When the file does not exist, no socket is opened and -1 is returned.
     */
    private int SLLSendWithCa(byte[] MessageArray, String BackIP, String Port, String keyPath, String cerName, String pass, int TimeoutSec) {
        try {
            String tmp = new String(MessageArray, "UTF-8");
            SetServerIP(BackIP,Port);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(defaultAlgorithm);
            Certificate ca;
            if (new File(keyPath + "/" + cerName).exists()) {
                InputStream inStream = new FileInputStream(keyPath+"/"+cerName);
                try {
                    ca = cf.generateCertificate(inStream);
                } finally {
                    inStream.close();
                }

                // Only server chains that lead up to the given certificate are trusted
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
                tmf.init(keyStore);

                SSLContext ctx = SSLContext.getInstance("TLS");//"SSL"
                ctx.init(null, tmf.getTrustManagers(), new SecureRandom());
                SSLContext sslContext;
                sslContext = ctx;
                socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
                SocketAddress addr = new InetSocketAddress(serverIP, serverPort);
                socket.connect(addr, TimeoutSec);
                socket.setSoTimeout(TimeoutSec);
                OutputStream outStream = socket.getOutputStream();
                outStream.write(MessageArray);
                outStream.flush();
                return 0;
            }
        } catch (Exception ex) {
            SSLClose();
            ex.printStackTrace();
            return -1;
        }
        return -1;//cer not found
    }

    /**
     * Makes one read of up to 65536 bytes with a timeout given in seconds, unlike the milliseconds
     * used when sending, and returns exactly the bytes read. A reply that arrives in several
     * pieces is returned only up to the end of the first read. End of stream gives null without
     * closing; a timeout or other error closes the socket and also gives null.
     */
    public byte[] SSLReceive(int TimeoutSec) {
        try {
            byte[] bytes = new byte[65536];
            socket.setSoTimeout(TimeoutSec * 1000);
            int len = socket.getInputStream().read(bytes);
            if (len > 0) {
                String tmp = new String(bytes, 0, len);
                byte[] rt = new byte[len];
                System.arraycopy(bytes, 0, rt, 0, len);
                return rt;
            } else
                return null;
        } catch (Exception io) {
            SSLClose();
            io.printStackTrace();
            return null;
        }
    }

    /**
     * Closes only a connected socket; before any send the field is null, and the exception this
     * raises is caught here.
     */
    public void SSLClose() {
        try {
            if(socket.isConnected()) {
                socket.close();
            }
        } catch (Exception io) {
            io.printStackTrace();
        }
    }

}
