/*
 * Stand-in for the Extasys networking library's exception of the same name (the library is not
 * served by any registry): thrown when writing to a connected connector's socket fails.
 */
package Extasys.Network.TCP.Client.Exceptions;

import Extasys.Network.TCP.Client.Connectors.TCPConnector;

public class ConnectorCannotSendPacketException extends Exception {
    public ConnectorCannotSendPacketException(TCPConnector connector, Throwable cause) {
        super("Connector " + (connector != null ? connector.getName() : null) + " cannot send packet: "
                + (cause != null ? cause.getMessage() : null), cause);
    }
}
