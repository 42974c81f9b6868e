package meldedex.util;

import common.emv.configuration.DataObjectList;
import common.emv.util.BerTlv;
import common.emv.util.HexUtil;
import common.emv.util.Tag;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * This class implements a BerTlv object encoder
 */
public class BerTlvEncoder {
    
    /**
     * This method calculates how long a length is represented in BER-TLV format.
     * @param length the length whose representation is to be encoded.
     * @return a value between 1 and 5, included, representing the length of the field length.
     */
    public static int lengthFieldSize(int length) {
        // Returns the size of the length field: one byte up to 127, two up to 0xFF, three up to
        // 0xFFFF, and so on. For example, 300 gives 3.
        int l;
        if (length <= 127) {
            l = 1;
        } else if (length <= 0xFF) {
            l = 2;
        } else if (length <= 0xFFFF) {
            l = 3;
        } else if (length <= 0xFFFFFF) {
            l = 4;
        } else {
            l = 5;
        }
        return l;
    }
    
    /**
     * This method calculates how long a Data Object list will be when represented in BER-TLV format.
     * @param dol the Data Object list whose logical size is to be calculated.
     * @return a value representing the size in bytes of the encoded Data Object list.
     */
    public static int encodedSize(DataObjectList dol) {
        int size = 0;
        for (Map.Entry<String, String> entry : dol.entrySet()) {
            // Keys and values are hex strings, two characters per byte. For example, tag "9F02"
            // with a 12-character value counts 2 + 1 + 6 = 9 bytes.
            int tagLen = entry.getKey().length() / 2;
            int valLen = entry.getValue().length() / 2;
            size += tagLen + lengthFieldSize(valLen) + valLen;
        }
        return size;
    }
    
    /**
     * This method encodes a Data Object List into its BER-TLV format.
     * @param dol the Data Object list to be encoded.
     * @return a byte[] representing the encoded Data Object list or null if the received parameter was null.
     */
    public static byte[] encode(DataObjectList dol) {
        if (dol == null) {
            return null;
        }
        // The buffer is sized exactly. Each written tag and length must take the byte counts
        // encodedSize assumed, or put overflows.
        ByteBuffer buffer = ByteBuffer.allocate(encodedSize(dol));
        for (Map.Entry<String, String> entry : dol.entrySet()) {
            Tag tag = new Tag(HexUtil.decode(entry.getKey()));
            byte[] value = HexUtil.decode(entry.getValue());
            buffer.put(tag.getBytes());
            buffer.put(BerTlv.encodeLength(value.length));
            buffer.put(value);
        }
        // The backing array is returned whole. It holds exactly the written bytes because its size
        // was precomputed.
        return buffer.array();
    }
    
    /**
     * This method encodes a List of Data Object Lists into their BER-TLV format.
     * The list is further encoded with the given outer tag and DOLs are futher separated by the given inter tag.
     * @param dols the List of Data Object Lists.
     * @param outerTag contains the tag used to encode the length and value of the whole list.
     * @param interTag contains the tag used to separate Data Object Lists in the resulting byte[].
     * @return the encoded List of Data Object Lists.
     */
    public static byte[] encode(List<DataObjectList> dols, String outerTag, String interTag) {
        if (dols == null) {
            return null;
        }
        // Sums the size of each inner TLV. An empty list ends up as the outer tag with length
        // zero.
        int valLen = 0;
        for (DataObjectList dol : dols) {
            int dolLen = encodedSize(dol);
            valLen += interTag.length() / 2 + lengthFieldSize(dolLen) + dolLen;
        }
        
        ByteBuffer buffer = ByteBuffer.allocate(valLen + lengthFieldSize(valLen) + outerTag.length() / 2);
        buffer.put(new Tag(HexUtil.decode(outerTag)).getBytes());
        
        // What remains after the tag is the length field plus the value. Each branch strips one
        // more length-field byte to recover valLen. For example, valLen 200 leaves 202, which
        // becomes 201 and then 200.
        int l = buffer.remaining() - 1;
        if (l <= 127) {
            buffer.put(BerTlv.encodeLength(l));
        } else {
            l--;
            if (l <= 0xFF) {
                buffer.put(BerTlv.encodeLength(l));
            } else {
                l--;
                if (l <= 0xFFFF) {
                    buffer.put(BerTlv.encodeLength(l));
                } else {
                    l--;
                    if (l <= 0xFFFFFF) {
                        buffer.put(BerTlv.encodeLength(l));
                    } else {
                        buffer.put(BerTlv.encodeLength(l - 1));
                    }
                }
            }
        }
        
        // Parsed once and reused for every inner list.
        Tag tag = new Tag(HexUtil.decode(interTag));
        for (DataObjectList dol : dols) {
            byte[] value = encode(dol);
            buffer.put(tag.getBytes());
            buffer.put(BerTlv.encodeLength(value.length));
            buffer.put(value);
        }
        return buffer.array();
    }
    
}
