/*
 * A PipedInputStream whose circular buffer holds 10240 bytes rather than 1024.
 */
package com.weltavan.rd.ivecore.util;

import java.io.PipedInputStream;

public class MyPipedInputStream extends PipedInputStream {

    public MyPipedInputStream() {
        this.buffer = new byte[ 1024 * 10 ];
    }

    }
