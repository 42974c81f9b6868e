/*
 * Pairs a byte array with an index; getVal reads the byte at that index widened to a signed int
 * (-128 to 127), with no bounds check at construction.
 */
package com.weltavan.rd.ivecore.model;

public class ArrayPredicateParam {
    private byte[] ary;
    private int pos;

    public ArrayPredicateParam(byte[] ary, int pos) {
        this.ary = ary;
        this.pos = pos;
    }

    public int getVal() {
        return ary[pos];
    }

    public byte[] getAry() {
        return ary;
    }

    public int getPos() {
        return pos;
    }
}
