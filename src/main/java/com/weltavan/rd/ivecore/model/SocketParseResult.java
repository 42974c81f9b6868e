/*
 * Holds a list of parsed socket packages together with an int lastInd, both stored and returned as
 * the same references passed to the constructor.
 */
package com.weltavan.rd.ivecore.model;

import com.weltavan.rd.ivecore.socket.ive7.SocketPackage;

import java.util.ArrayList;

public class SocketParseResult {
    private ArrayList<SocketPackage> res;
    private int lastInd;

    public SocketParseResult(ArrayList<SocketPackage> res, int lastInd) {
        this.res = res;
        this.lastInd = lastInd;
    }

    public ArrayList<SocketPackage> getRes() {
        return res;
    }

    public int getLastInd() {
        return lastInd;
    }
}
