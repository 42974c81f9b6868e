/*
 * Stand-in for the Extasys networking library's TCP client (the library is not served by any
 * registry). Keeps named TCPConnectors (each a real java.net.Socket connection, see
 * TCPConnector) and hands their events to the overridable OnConnect, OnDataReceive and
 * OnDisconnect. Events of one connector arrive on its own reader thread, one at a time and in
 * order, so the constructor's name, description and thread-pool sizes are accepted but not used. Only the
 * members com.weltavan.rd.ivecore.socket.SocketClient uses.
 */
package Extasys.Network.TCP.Client;

import Extasys.DataFrame;
import Extasys.Network.TCP.Client.Connectors.TCPConnector;
import Extasys.Network.TCP.Client.Exceptions.ConnectorCannotSendPacketException;
import Extasys.Network.TCP.Client.Exceptions.ConnectorDisconnectedException;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtasysTCPClient {
    private final CopyOnWriteArrayList<TCPConnector> fConnectors = new CopyOnWriteArrayList<>();

    public ExtasysTCPClient(String name, String description, int corePoolSize, int maximumPoolSize) {
    }

    public TCPConnector AddConnector(String name, InetAddress serverIP, int serverPort, int readBufferSize) {
        TCPConnector connector = new TCPConnector(this, name, serverIP, serverPort, readBufferSize);
        fConnectors.add(connector);
        return connector;
    }

    /**
     * Stops and removes every connector of that name; an unknown name does nothing.
     */
    public void RemoveConnector(String name) {
        for (TCPConnector connector : fConnectors) {
            if (connector.getName() == null ? name == null : connector.getName().equals(name)) {
                connector.ForceStop();
                fConnectors.remove(connector);
            }
        }
    }

    public List<TCPConnector> getConnectors() {
        return fConnectors;
    }

    public void ForceStop() {
        for (TCPConnector connector : fConnectors) {
            connector.ForceStop();
        }
    }

    public void SendData(byte[] bytes) throws ConnectorDisconnectedException, ConnectorCannotSendPacketException {
        SendData(bytes, 0, bytes.length);
    }

    /**
     * Sends length bytes from offset through every connector.
     */
    public void SendData(byte[] bytes, int offset, int length)
            throws ConnectorDisconnectedException, ConnectorCannotSendPacketException {
        for (TCPConnector connector : fConnectors) {
            connector.SendDataSynchronous(bytes, offset, length);
        }
    }

    public void OnConnect(TCPConnector connector) {
    }

    public void OnDataReceive(TCPConnector connector, DataFrame data) {
    }

    public void OnDisconnect(TCPConnector connector) {
    }
}
