/*
 * Declares a contract for a typed byte buffer with paired put and get methods for each primitive
 * type, booleans and byte arrays, alongside capacity, size and remaining-space queries and confirm
 * and clear operations; implementations decide byte order and what happens on overflow or
 * underflow.
 */
package com.brisatec.t2p.sdk.util.buffer;

public interface Buffer {
  public int capacity();

  public int size();

  public int remaining();

  public int remainingDataSize();

  public void confirm();

  public void clear();

  public void putByte(byte b);

  public byte getByte();

  public void putShort(short s);

  public short getShort();

  public void putInt(int i);

  public int getInt();

  public void putFloat(float f);

  public float getFloat();

  public void putDouble(double d);

  public double getDouble();

  public void putLong(long l);

  public long getLong();

  public void putChar(char c);

  public char getChar();

  public void putBoolean(boolean b);

  public boolean getBoolean();

  public void putBytes(byte... v);

  public void putBytes(final byte[] source, final int offset, final int length);

  public byte[] getBytes();

  public byte[] getBytes(int length);

  public int getBytes(byte[] buffer);
}
