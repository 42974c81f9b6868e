/*
 * Stand-in for the Extasys networking library's exception of the same name (the library is not
 * served by any registry): thrown when data is sent through a connector that is not connected.
 */
package Extasys.Network.TCP.Client.Exceptions;

import Extasys.Network.TCP.Client.Connectors.TCPConnector;

public class ConnectorDisconnectedException extends Exception {
    public ConnectorDisconnectedException(TCPConnector connector) {
        super("Connector " + (connector != null ? connector.getName() : null) + " is disconnected");
    }
}
