/*
 * Common contract for packets: a command name, a creation time, sending itself through a client,
 * and an optional JSON body.
 */
package com.weltavan.rd.ivecore.socket.ive7;

import com.weltavan.rd.ivecore.socket.ISocketClient;

import org.json.JSONArray;

public interface ISocketPackage {
    String getCMD();
    long getCreateTime();
    void setCreateTime(long createTime);
    void handle(ISocketClient client);
    JSONArray getBodyJson();
}
