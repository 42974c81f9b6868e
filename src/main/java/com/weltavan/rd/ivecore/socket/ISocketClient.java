/*
 * Sends raw bytes over a TCP client connection, either a whole array or a range given by index and
 * length; failures surface as connector exceptions.
 */
package com.weltavan.rd.ivecore.socket;

import Extasys.Network.TCP.Client.Exceptions.ConnectorCannotSendPacketException;
import Extasys.Network.TCP.Client.Exceptions.ConnectorDisconnectedException;

public interface ISocketClient {

    public void SendData(byte[] bytes)
            throws ConnectorDisconnectedException, ConnectorCannotSendPacketException;

    public void SendData(byte[] bytes, int index, int length)
            throws ConnectorDisconnectedException, ConnectorCannotSendPacketException;
}
