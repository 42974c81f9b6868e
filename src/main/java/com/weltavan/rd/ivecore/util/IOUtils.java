/*
 * Copies an input stream to an output stream in 1600-byte chunks until end of stream. It then
 * flushes the output and returns the byte count, leaving both streams open.
 */
package com.weltavan.rd.ivecore.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    public static int copy(final InputStream input, final OutputStream output) throws IOException {
        final byte[] buffer = new byte[ 1600 ];
        int count;
        int totalCount =0;

        while( (count = input.read( buffer, 0, buffer.length )) != -1 ) {
            output.write( buffer, 0, count );
            totalCount += count;
        }
        output.flush();

        return totalCount;
    }
}
