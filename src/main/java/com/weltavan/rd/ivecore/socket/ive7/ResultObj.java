/*
 * Holds a status code and message; checkState treats any non-negative state as success.
 */
package com.weltavan.rd.ivecore.socket.ive7;

public class ResultObj {
    final String TAG = getClass().getSimpleName();
    int State;
    String Msg;

    public String getMsg() {
        return Msg;
    }

    public boolean checkState() {
        return State >=0;
    }
}
