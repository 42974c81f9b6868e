/*
 * Plain TCP helper: socketconnect opens a Socket, and net_send, net_receive and closesocket then
 * act on whichever Socket the caller passes in. Sends write raw bytes without framing; receives
 * take one read of up to 3000 bytes.
 */
package com.fendatro.tapslib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class netSocket {

    private String TAG= this.getClass().getSimpleName();
    private Socket clientSocket;
    private final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    public netSocket(){
    }

    /**
     * Also stores the socket in clientSocket, but the other methods use their own parameter rather
     * than this field.
     */
    public Socket socketconnect(String ip, int port) throws Exception {
        clientSocket = new Socket(ip, port);
        return clientSocket;
    }
    //send
    public int net_send(Socket clientSocket, byte[] sendBytes) throws Exception {
        // A null socket yields 0x8283 instead of an exception; success returns 0.
        if (null == clientSocket)
            return 0x8283;
        OutputStream sndOut = clientSocket.getOutputStream();
        String strInfo = "";
        byte[] szHeadData = new byte[3 + strInfo.getBytes().length];
        szHeadData[0] = (byte) (strInfo.getBytes().length >> 8);
        szHeadData[1] = (byte) (strInfo.getBytes().length & 0xFF);
        szHeadData[2] = (byte) 'J';
        // Only sendBytes goes on the wire, unchanged; flush pushes it out now.
        sndOut.write(sendBytes);
        sndOut.flush();
        return 0;
    }
    //receive
    public byte [] net_receive(Socket clientSocket) throws Exception {
        byte[] rcv = null;
        // A null socket gives null, while a socket at end of stream gives an empty array.
        if (null == clientSocket)
            return rcv;
        ByteArrayOutputStream rcvMsg = new ByteArrayOutputStream();
        InputStream rcvIn = clientSocket.getInputStream();
        byte[] szRecvBuff = new byte[3000];
        // One blocking read returns whatever has arrived, at most 3000 bytes; read returns -1 at
        // end of stream, leaving the result empty.
        int nRecvLen = rcvIn.read(szRecvBuff);
        if (0 < nRecvLen)
        {
            rcvMsg.write(szRecvBuff, 0, nRecvLen);
            rcvMsg.flush();
        }
        rcv = rcvMsg.toByteArray();
        return rcv;
    }

    public int closesocket(Socket clientSocket) throws Exception {
        if (null == clientSocket)
            return 0x8283;
        clientSocket.close();
        return 0;
    }
    /**
     * Same uppercase two-characters-per-byte output as ipTapsCommon.bytesToHex.
     */
    public String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }
}
