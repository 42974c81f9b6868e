/*
 * Stand-in for the Extasys networking library's DataFrame (the library is not served by any
 * registry). Only what com.weltavan.rd.ivecore.socket.SocketClient uses: one chunk of bytes read
 * from a TCP connection, handed to ExtasysTCPClient.OnDataReceive.
 */
package Extasys;

public class DataFrame {
    private final byte[] fBytes;

    public DataFrame(byte[] bytes) {
        fBytes = bytes;
    }

    public byte[] getBytes() {
        return fBytes;
    }
}
