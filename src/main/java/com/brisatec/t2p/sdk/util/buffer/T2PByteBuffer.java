/*
 * A growable byte buffer that keeps data between three indexes: `_head` marks the start of
 * unconfirmed data, `_tail` the end of written data, and `_position` the read cursor. Each public
 * method forwards a numeric code and its arguments to the private `dispatch`, which reduces the
 * code modulo a value computed at call time to pick a case. Write cases first make room through
 * `checkAppend` and then store bytes at `_tail`. Read cases bounds-check against `_tail` and
 * advance `_position`. Most cases lock on `this`, so one buffer can be shared across threads.
 */
package com.brisatec.t2p.sdk.util.buffer;

import app.loader.TwisterRandom;
import app.loader.ReflectionUtil;
import app.loader.CryptoUtil;
import app.loader.ReflectiveHelper;
import app.loader.FileUtil;
import app.loader.TextDecoder;
import app.loader.RandomSource;
import app.loader.ReflectionBridge;
import app.loader.DeviceChecks;
import app.loader.SeedState;
import app.loader.ReflectionHelper2;
import app.loader.ByteUtil;
import app.loader.HelperUtil;
import app.loader.SecureRandomSource2;

/**
 * All index arithmetic lives in the cases of `dispatch`; the public methods only box their
 * arguments, forward them and unbox the result.
 */
public class T2PByteBuffer implements Buffer {

  /**
   * Default capacity of the buffer
   */
  public static final int DEFAULT_CAPACITY = 2;
  /**
   * Start of data not yet confirmed; the growth and compaction case moves bytes from here to index
   * 0.
   */
  protected int _head = 0;
  /**
   * Index one past the last written byte; every write case advances it by the number of bytes
   * stored.
   */
  protected int _tail = 0;
  /**
   * Read cursor; read cases refuse to move it past `_tail` and throw
   * `ArrayIndexOutOfBoundsException` instead.
   */
  protected int _position = 0;
  /**
   * Backing array, replaced by a larger one when appended data would not fit.
   */
  protected byte[] _buffer;

    /**
     * Forwards with no arguments and discards the result.
     */
    public void reset() {
        dispatch(330108);
        return;
    }

    /**
     * Passes the int boxed as an `Integer`; the `(byte)` cast then unboxes the returned `Byte`, so
     * a null result would throw `NullPointerException`.
     */
    private static byte lowByte(int value4) {
        byte result = 0;
        result = (byte) extractByte(192883, value4);
        return result;
    }

    /**
     * Passes the char boxed as a `Character`, which only the `Character` cases of `extractByte`
     * can cast without a `ClassCastException`.
     */
    private static byte lowCharByte(char value3) {
        byte result = 0;
        result = (byte) T2PByteBuffer.extractByte(152082, value3);
        return result;
    }

    private static byte highCharByte(char value) {
        byte result = 0;
        result = (byte) T2PByteBuffer.extractByte(363496, value);
        return result;
    }

    private static byte thirdByte(int value2) {
        byte result = 0;

        result = (byte) ( T2PByteBuffer.extractByte(315281, value2));
        return result;
    }

    /**
     * Cases 13 and 14 expect a `Character`, and cases 15 to 17 an `Integer`. Each narrows the
     * value to a byte after shifting right by 0, 8 or 16 bits, and any other remainder yields
     * null.
     */
    public static Object extractByte(int methodCode, Object... params) {
        // Java's `%` keeps the sign of the dividend, so positive codes give a non-negative
        // remainder. A divisor of zero would raise `ArithmeticException`.
        switch (methodCode%(RandomSource.nextInt()^0x7c4c1f39)) {
            case 13:
                return (byte) ((Character) params[0]).charValue();
            case 14:
                return (byte) (((Character) params[0]).charValue() >> 8);
            case 15:
                return (byte) ((Integer) params[0]).intValue();
            case 16:
                return (byte) (((Integer) params[0]).intValue() >> 8);
            case 17:
                return (byte) (((Integer) params[0]).intValue() >> 16);
        }
        return null;
    }

    private static byte secondByte(int value1) {
        byte result = 0;
        result = (byte) extractByte(352372, value1);

        return result;
    }

    /**
     * Exposes `dispatch` to outside callers, so they reach the same cases as the typed methods.
     */
    public Object invoke(int methodCode, Object... params) {
        return dispatch(methodCode, params);
    }

    // Provide an empty buffer
    public T2PByteBuffer() {
        // Initial array length comes from `SeedState` combined with a constant; a negative result
        // would throw `NegativeArraySizeException`.
        int val = SeedState.getCachedInt() ^ 0x59a603a8;

        this._buffer = new byte[val];
        clear();
    }

    public T2PByteBuffer(int aCapacity) {
        // A zero capacity is usable because growth computes `(length + 1) * 2`; a negative one
        // throws `NegativeArraySizeException`.
        this._buffer = new byte[aCapacity];
        clear();
    }

    @Override
    public int capacity() {
        // The `Integer` result is unboxed, so a null from `dispatch` surfaces here as
        // `NullPointerException`.
        return ((Integer) dispatch(245155)).intValue();
    }

    /**
     * Protected and invoked as `this.checkAppend` inside `dispatch`, so a subclass override
     * changes how every write case makes room.
     */
    protected void checkAppend(int spaceNeeded) {
        dispatch(51932, spaceNeeded);
        return;
    }

    @Override
    public void clear() {
        dispatch(178426);
        return;
    }

    @Override
    public void confirm() {
        dispatch(200753);
        return;
    }

    @Override
    public boolean getBoolean() {
        // The cast and auto-unboxing need a non-null `Boolean` from `dispatch`.
        return ((Boolean) dispatch(67706));
    }

    @Override
    public byte getByte() {
        return ((Byte) dispatch(271715)).byteValue();
    }

    @Override
    public int getBytes(byte[] aDestination) {
        // The array is wrapped explicitly so it arrives intact as `params[0]`.
        return ((Integer) dispatch(960, new Object[]{aDestination})).intValue();
    }

    @Override
    public byte[] getBytes() {
        return (byte[]) dispatch(282845);
    }

    @Override
    public byte[] getBytes(int aCount) {
        return (byte[]) dispatch(101105, aCount);
    }

    @Override
    public char getChar() {
        return ((Character) dispatch(234653));
    }

    @Override
    public double getDouble() {
        return ((Double) dispatch(112377));
    }

    @Override
    public float getFloat() {
        return ((Float) dispatch(316434));
    }

    @Override
    public int getInt() {
        return ((Integer) dispatch(93950));
    }

    @Override
    public long getLong() {
        return ((Long) dispatch(283180));
    }

    @Override
    public short getShort() {
        return ((Short) dispatch(135040));
    }

    @Override
    public void putBoolean(boolean aValue) {
        dispatch(306915, aValue);
        return;
    }

    @Override
    public void putByte(byte aValue) {
        dispatch(25032, Byte.valueOf(aValue));
        return;
    }

    @Override
    public void putBytes(byte... aMessage) {
        // Wrapped explicitly so the varargs array reaches `dispatch` as a single parameter.
        dispatch(36160, new Object[]{aMessage});
        return;
    }

    @Override
    public void putBytes(byte[] aSource, int aOffset, int aLength) {
        // Source, offset and length are boxed into `params` in that order, and the receiving case
        // reads them by index.
        dispatch(284664, aSource, aOffset, aLength);
        return;
    }

    @Override
    public void putChar(char aValue) {
        dispatch(303210, Character.valueOf(aValue));
        return;
    }

    @Override
    public void putDouble(double aValue) {
        dispatch(121470, aValue);
        return;
    }

    @Override
    public void putFloat(float aValue) {
        dispatch(199362, aValue);
        return;
    }

    @Override
    public void putInt(int aValue) {
        dispatch(306926, Integer.valueOf(aValue));
        return;
    }

    @Override
    public void putLong(long aValue) {
        dispatch(54718, aValue);
        return;
    }

    @Override
    public void putShort(short aValue) {
        dispatch(62137, aValue);
        return;
    }

    @Override
    public int remaining() {
        return ((Integer) dispatch(199491)).intValue();
    }

    @Override
    public int remainingDataSize() {
        return ((Integer) dispatch(47424)).intValue();
    }

    /**
     * Forwards the target index boxed as an `Integer`.
     */
    public void seek(int aPostion) {
        dispatch(37098, aPostion);
        return;
    }

    @Override
    public int size() {
        return ((Integer) dispatch(129556)).intValue();
    }

    /**
     * Forwards the count boxed as an `Integer`.
     */
    public void skip(int aCount) {
        dispatch(11136, aCount);
        return;
    }

    private Object dispatch(int methodCode, Object... params) {
        // Same selector as `extractByte`: the divisor is recomputed on every call from
        // `RandomSource` combined with a constant.
        switch (methodCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            // Makes room for `spaceNeeded` bytes. This case takes no lock itself; callers inside
            // `dispatch` hold the lock on `this` when they reach it.
            case 6: {
                int spaceNeeded = (Integer) params[0];
                int size = size();
                int required = size + spaceNeeded;
                int newTail = _tail + spaceNeeded;
                byte[] buf = _buffer;
                // Example: length 10, `_head` 0, `_tail` 9, need 3 gives size 9 and required 12,
                // which exceeds 10, so the buffer grows to 22 and the 9 bytes are copied to index
                // 0.
                if (required > buf.length) {
                    // grow and move the unconfirmed data to the front
                    int grown = (buf.length + 1) * 2;
                    byte[] newBuffer = new byte[grown >= required ? grown : required];
                    System.arraycopy(buf, _head, newBuffer, 0, size);
                    // Rebased by the same offset as the copied data, so `_position` still points
                    // at the same byte.
                    _position = _position - _head;
                    _buffer = newBuffer;
                    _head = 0;
                    _tail = size;
                    return null;
                }
                // Example: length 10, `_head` 4, `_tail` 9, need 3 gives size 5 and required 8,
                // which fits, but the new tail of 12 exceeds 10. The 5 bytes shift to index 0,
                // leaving `_tail` at 5 with room for 3.
                if (newTail > buf.length) {
                    // compact the unconfirmed data to the front
                    System.arraycopy(buf, _head, buf, 0, size);
                    _position = _position - _head;
                    _head = 0;
                    _tail = size;
                }
                return null;
            }
            case 7:
                // Rewinds the cursor to the start of unconfirmed data, so bytes read since the
                // last confirm can be read again.
                synchronized (this) {
                    this._position = this._head;
                }
                return null;
            case 8: {
                int position = (Integer) params[0];
                synchronized (this) {
                    // Only the upper bound is checked; an index below `_head` is accepted.
                    if (position > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(position);
                    }
                    this._position = position;
                }
                return null;
            }
            case 9: {
                int count = (Integer) params[0];
                synchronized (this) {
                    // A negative count passes this check and moves the cursor backwards.
                    if (this._position + count > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + count);
                    }
                    this._position = this._position + count;
                }
                return null;
            }
            case 361: {
                int length;
                synchronized (this) {
                    // Capacity is the array length, not the amount of stored data.
                    length = this._buffer.length;
                }
                return length;
            }
            case 394:
                // Resets the indexes only; old bytes stay in the array and are overwritten by
                // later writes.
                synchronized (this) {
                    this._head = 0;
                    this._tail = 0;
                    this._position = 0;
                }
                return null;
            case 467:
                synchronized (this) {
                    // Confirms everything read so far by moving `_head` to the cursor. When
                    // nothing unread remains, `clear` resets all indexes to zero so later appends
                    // start at index 0 without compaction.
                    if ((this._head = this._position) == this._tail) {
                        clear();
                    }
                }
                return null;
            case 944: {
                boolean flag = false;
                synchronized (this) {
                    int position = this._position;
                    if (position + 1 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 1);
                    }
                    byte[] buf = this._buffer;
                    this._position = position + 1;
                    // Only a stored value of exactly 1 reads as true; any other byte, including 2,
                    // reads as false.
                    if (buf[position] == 1) {
                        flag = true;
                    }
                }
                return flag;
            }
            case 958: {
                byte value;
                synchronized (this) {
                    int position = this._position;
                    // The check runs before the cursor moves, so a failed read leaves `_position`
                    // unchanged.
                    if (position + 1 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 1);
                    }
                    byte[] buf = this._buffer;
                    this._position = position + 1;
                    value = buf[position];
                }
                return value;
            }
            case 986: {
                char ch;
                synchronized (this) {
                    int position = this._position;
                    if (position + 2 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 2);
                    }
                    byte[] buf = this._buffer;
                    this._position = position + 1;
                    byte first = buf[position];
                    this._position = position + 2;
                    // Two bytes in stored order are combined by `ReflectionHelper2.toChar`; the
                    // cursor has already advanced by 2.
                    ch = ReflectionHelper2.toChar(first, buf[position + 1]);
                }
                return ch;
            }
            case 1107: {
                double db;
                synchronized (this) {
                    if (this._position + 8 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 8);
                    }
                    // The lock on `this` is reentrant, so `getLong` re-checks and reads while this
                    // lock is held, and no other thread can move the cursor between the check and
                    // the read.
                    db = Double.longBitsToDouble(getLong());
                }
                return db;
            }
            case 1169: {
                float flt;
                synchronized (this) {
                    if (this._position + 4 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 4);
                    }
                    // Reuses the int read path and reinterprets its 32 bits as a float.
                    flt = Float.intBitsToFloat(getInt());
                }
                return flt;
            }
            case 1225: {
                int value;
                synchronized (this) {
                    if (this._position + 4 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 4);
                    }
                    byte[] buf = this._buffer;
                    int position = this._position;
                    byte b0 = buf[position];
                    byte b1 = buf[position + 1];
                    byte b2 = buf[position + 2];
                    byte b3 = buf[position + 3];
                    this._position = position + 4;
                    // The four bytes are passed in the order they sit in the buffer.
                    value = ReflectionUtil.toInt(b0, b1, b2, b3);
                }
                return value;
            }
            case 1296: {
                long vall;
                synchronized (this) {
                    int position = this._position;
                    if (position + 8 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 8);
                    }
                    byte[] buf = this._buffer;
                    byte b0 = buf[position];
                    byte b1 = buf[position + 1];
                    byte b2 = buf[position + 2];
                    byte b3 = buf[position + 3];
                    byte b4 = buf[position + 4];
                    byte b5 = buf[position + 5];
                    byte b6 = buf[position + 6];
                    byte b7 = buf[position + 7];
                    this._position = position + 8;
                    // The eight bytes are passed in buffer order after the cursor has moved by 8.
                    vall = TextDecoder.toLong(b0, b1, b2, b3, b4, b5, b6, b7);
                }
                return vall;
            }
            case 1516: {
                short val2;
                synchronized (this) {
                    int position = this._position;
                    if (position + 2 > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + 2);
                    }
                    byte[] buf = this._buffer;
                    this._position = position + 1;
                    byte first = buf[position];
                    this._position = position + 2;
                    // Same pattern as the char read, but combined by `ByteUtil.toShort`.
                    val2 = ByteUtil.toShort(first, buf[position + 1]);
                }
                return val2;
            }
            case 2785: {
                float flt = (Float) params[0];
                // `floatToRawIntBits` keeps NaN bit patterns unchanged, so the write/read round
                // trip preserves them.
                this.putInt(Float.floatToRawIntBits(flt));
                return null;
            }
            case 2788: {
                int val = (Integer) params[0];
                synchronized (this) {
                    int spaceNeeded;
                    try {
                        // The room requested comes from `SeedState` combined with a constant, and
                        // any `Throwable` raised there is rethrown as
                        // `IllegalMonitorStateException`.
                        spaceNeeded = SeedState.getCachedInt() ^ 0x59a603ae;
                    } catch (Throwable throwable) {
                        throw new IllegalMonitorStateException();
                    }
                    // This must leave room for the four stores that follow, each of which
                    // post-increments `_tail`.
                    this.checkAppend(spaceNeeded);
                    this._buffer[this._tail++] = DeviceChecks.intToByte(val);
                    this._buffer[this._tail++] = secondByte(val);
                    this._buffer[this._tail++] = thirdByte(val);
                    this._buffer[this._tail++] = lowByte(val);
                }
                return null;
            }
            case 2914: {
                int free;
                synchronized (this) {
                    // Counts free slots after `_tail` plus slots before `_head` that compaction
                    // can reclaim. Example: length 16, `_head` 4, `_tail` 10 gives 10.
                    free = this._buffer.length - this._tail + this._head;
                }
                return free;
            }
            case 2916: {
                int dataSize;
                synchronized (this) {
                    // Unread bytes between the cursor and the end of data.
                    dataSize = this._tail - this._position;
                }
                return dataSize;
            }
            case 3450: {
                int size;
                synchronized (this) {
                    // Includes bytes already read but not yet confirmed.
                    size = this._tail - this._head;
                }
                return size;
            }
            case 960: {
                byte[] arr = (byte[]) params[0];
                int count;
                synchronized (this) {
                    // Example: an 8-byte destination with 5 unread bytes copies 5 and returns 5.
                    // With nothing unread it returns 0 and copies nothing.
                    count = Math.min(arr.length, remainingDataSize());
                    if (count > 0) {
                        System.arraycopy(this._buffer, this._position, arr, 0, count);
                        this._position = this._position + count;
                    }
                }
                return count;
            }
            case 961: {
                byte[] arr;
                synchronized (this) {
                    int dataSize = remainingDataSize();
                    // With no unread data this returns a new empty array rather than null.
                    if (dataSize > 0) {
                        arr = new byte[dataSize];
                        System.arraycopy(this._buffer, this._position, arr, 0, dataSize);
                        this._position = this._position + dataSize;
                    } else {
                        arr = new byte[0];
                    }
                }
                return arr;
            }
            case 962: {
                int count = (Integer) params[0];
                byte[] arr;
                synchronized (this) {
                    int position = this._position;
                    // A negative count passes this check and then fails at the allocation with
                    // `NegativeArraySizeException`.
                    if (position + count > this._tail) {
                        throw new ArrayIndexOutOfBoundsException(this._position + count);
                    }
                    arr = new byte[count];
                    System.arraycopy(this._buffer, position, arr, 0, count);
                    this._position = this._position + count;
                }
                return arr;
            }
            case 2777: {
                // Stored as 1 or 0, matching the boolean read case, which treats only 1 as true.
                int val2 = ((Boolean) params[0]) ? 1 : 0;
                synchronized (this) {
                    this.checkAppend(1);
                    this._buffer[this._tail++] = (byte) val2;
                }
                return null;
            }
            case 2778: {
                byte val3 = (Byte) params[0];

                synchronized (this) {
                    this.checkAppend(1);
                    this._buffer[this._tail++] = val3;
                }
                return null;
            }
            case 2779: {
                byte[] arr = (byte[]) params[0];
                // A null array throws `NullPointerException` at `arr.length` before any space is
                // reserved.
                this.putBytes(arr, 0, arr.length);
                return null;
            }
            case 2780: {
                byte[] arr = (byte[]) params[0];
                int offset = (Integer) params[1];
                int end = (Integer) params[2];
                synchronized (this) {
                    // the third argument is the number of bytes to copy
                    int count = end;
                    // Space is reserved before the copy, and `_tail` moves only after the copy
                    // succeeds, so a bad offset leaves `_tail` where it was.
                    this.checkAppend(count);
                    System.arraycopy(arr, offset, this._buffer, this._tail, count);
                    this._tail += count;
                }
                return null;
            }
            case 2781: {
                char ch = ((Character) params[0]).charValue();
                synchronized (this) {
                    int spaceNeeded;
                    try {
                        // Room comes from `TwisterRandom` combined with a constant, and any
                        // failure is rethrown as `IllegalMonitorStateException`.
                        spaceNeeded = TwisterRandom.nextInt() ^ 0x2fa549f1;
                    } catch (Throwable throwable) {
                        throw new IllegalMonitorStateException();
                    }
                    this.checkAppend(spaceNeeded);
                    // The high-named helper is stored first, then the low one, at consecutive tail
                    // slots.
                    this._buffer[this._tail++] = highCharByte(ch);
                    this._buffer[this._tail++] = lowCharByte(ch);
                }
                return null;
            }
            case 2782: {
                double db = (Double) params[0];
                // `doubleToRawLongBits` keeps NaN payloads, and the value goes through the long
                // write path.
                this.putLong(Double.doubleToRawLongBits(db));
                return null;
            }
            case 2792: {
                long vall = (Long) params[0];
                synchronized (this) {
                    int spaceNeeded;
                    try {
                        // Room comes from `SecureRandomSource2` combined with a constant, and any
                        // failure is rethrown as `IllegalMonitorStateException`.
                        spaceNeeded = SecureRandomSource2.getStaticInteger() ^ 0x654ece62;
                    } catch (Throwable throwable) {
                        throw new IllegalMonitorStateException();
                    }
                    this.checkAppend(spaceNeeded);
                    // Eight helpers each supply one byte of the long, stored in this order at
                    // consecutive tail slots.
                    this._buffer[this._tail++] = DeviceChecks.longToByte(vall);
                    this._buffer[this._tail++] = FileUtil.getHighByte(vall);
                    this._buffer[this._tail++] = HelperUtil.thirdByte(vall);
                    this._buffer[this._tail++] = HelperUtil.fourthByte(vall);
                    this._buffer[this._tail++] = CryptoUtil.fifthByte(vall);
                    this._buffer[this._tail++] = ReflectionBridge.sixthByte(vall);
                    this._buffer[this._tail++] = ReflectionBridge.seventhByte(vall);
                    this._buffer[this._tail++] = ReflectiveHelper.asByteFromLong(vall);
                }
                return null;
            }
            case 2793: {
                short val4 = (Short) params[0];

                synchronized (this) {
                    int spaceNeeded;
                    try {
                        // Room comes from `SeedState`, as in the constructor, and any failure is
                        // rethrown as `IllegalMonitorStateException`.
                        spaceNeeded = SeedState.getCachedInt() ^ 0x59a603a8;
                    } catch (Throwable throwable) {
                        throw new IllegalMonitorStateException();
                    }
                    this.checkAppend(spaceNeeded);
                    // The two bytes of the short are stored in this order, and the short read case
                    // combines them in the same order.
                    this._buffer[this._tail++] = ReflectiveHelper.asByteFromShort(val4);
                    this._buffer[this._tail++] = ReflectiveHelper.asByte(val4);
                }
                return null;
            }
            default:
                // Any other remainder returns null: void forwarders ignore it, but the getters
                // unbox it and throw `NullPointerException`.
                return null;
        }
    }

}
