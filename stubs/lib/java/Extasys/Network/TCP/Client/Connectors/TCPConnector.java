/*
 * Stand-in for the Extasys networking library's TCPConnector (the library is not served by any
 * registry). One real TCP connection over java.net.Socket: Start connects, reports OnConnect to
 * the owning client and starts a reader thread that hands every chunk read to OnDataReceive in
 * arrival order; the end of the stream, a read error or a stop reports OnDisconnect once per
 * connection. Only the members com.weltavan.rd.ivecore.socket.SocketClient uses.
 */
package Extasys.Network.TCP.Client.Connectors;

import Extasys.DataFrame;
import Extasys.Network.TCP.Client.Exceptions.ConnectorCannotSendPacketException;
import Extasys.Network.TCP.Client.Exceptions.ConnectorDisconnectedException;
import Extasys.Network.TCP.Client.ExtasysTCPClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class TCPConnector {
    private static final int CONNECT_TIMEOUT_MS = 15000;

    private final ExtasysTCPClient fMyClient;
    private final String fName;
    private final InetAddress fServerIP;
    private final int fServerPort;
    private final int fReadBufferSize;

    private volatile Socket fSocket;
    private volatile OutputStream fOutput;
    private volatile boolean fConnected;
    private AtomicBoolean fDisconnectReported = new AtomicBoolean(true);
    private final Object fSendLock = new Object();

    public TCPConnector(ExtasysTCPClient client, String name, InetAddress serverIP, int serverPort, int readBufferSize) {
        fMyClient = client;
        fName = name;
        fServerIP = serverIP;
        fServerPort = serverPort;
        fReadBufferSize = readBufferSize > 0 ? readBufferSize : 8192;
    }

    /**
     * Connects (blocking the caller until connected or failed) and starts reading. Throws when
     * the connection cannot be made; nothing is reported to the client then.
     */
    public synchronized void Start() throws Exception {
        if (fConnected) return;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(fServerIP, fServerPort), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        fSocket = socket;
        fOutput = socket.getOutputStream();
        final InputStream input = socket.getInputStream();
        final AtomicBoolean reported = new AtomicBoolean(false);
        fDisconnectReported = reported;
        fConnected = true;

        fMyClient.OnConnect(this);

        Thread reader = new Thread(() -> readLoop(socket, input, reported), "Extasys-" + fName);
        reader.setDaemon(true);
        reader.start();
    }

    private void readLoop(Socket socket, InputStream input, AtomicBoolean reported) {
        byte[] buffer = new byte[fReadBufferSize];
        try {
            while (true) {
                int read = input.read(buffer);
                if (read < 0) break;
                if (read == 0) continue;
                try {
                    fMyClient.OnDataReceive(this, new DataFrame(Arrays.copyOf(buffer, read)));
                } catch (RuntimeException e) {
                    // A failing handler must not end the connection.
                    e.printStackTrace();
                }
            }
        } catch (IOException ignored) {
            // Socket closed by Stop or by the peer.
        }
        closeAndReport(socket, reported);
    }

    private void closeAndReport(Socket socket, AtomicBoolean reported) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        if (socket == fSocket) {
            fConnected = false;
        }
        if (reported.compareAndSet(false, true)) {
            fMyClient.OnDisconnect(this);
        }
    }

    /**
     * Closes the connection; the client hears OnDisconnect once.
     */
    public void Stop() {
        Socket socket = fSocket;
        fConnected = false;
        if (socket != null) {
            closeAndReport(socket, fDisconnectReported);
        }
    }

    public void ForceStop() {
        Stop();
    }

    public boolean isConnected() {
        return fConnected;
    }

    public String getName() {
        return fName;
    }

    /**
     * Writes length bytes from offset and returns once they are handed to the socket.
     */
    public void SendDataSynchronous(byte[] bytes, int offset, int length)
            throws ConnectorDisconnectedException, ConnectorCannotSendPacketException {
        OutputStream output = fOutput;
        if (!fConnected || output == null) throw new ConnectorDisconnectedException(this);
        try {
            synchronized (fSendLock) {
                output.write(bytes, offset, length);
                output.flush();
            }
        } catch (IOException e) {
            Stop();
            throw new ConnectorCannotSendPacketException(this, e);
        }
    }
}
