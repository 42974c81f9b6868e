/*
 * Supplies a host, port and name for a server connection.
 */
package com.weltavan.rd.ivecore.socket;

public interface ServerAddressProvider {
    String getHost();
    int getPort();
    String getName();
}
