/*
 * Gzip-compresses a stream on a background thread that feeds a pipe, and decompresses a gzip byte
 * array into UTF-8 text. gzipInputStream returns at once with the reading end. A new thread reads
 * the source and writes through a GZIPOutputStream into the other end. When the pipe's buffer
 * fills, that thread blocks until the caller reads more.
 */
package com.weltavan.rd.ivecore.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {


    public static InputStream gzipInputStream(InputStream in) throws IOException {

        PipedOutputStream pipedOutputStream = new PipedOutputStream();
        // Connecting here means the writer thread can start writing as soon as it runs.
        PipedInputStream pipedInputStream = new PipedInputStream(pipedOutputStream);

        new Thread(() -> {
            try {
                // Uses a 10240-byte deflate buffer, and the initializer block sets the inherited
                // deflater to default level and strategy.
                OutputStream os = new GZIPOutputStream(pipedOutputStream, 10240) {
                    {
                        def.setLevel(Deflater.DEFAULT_COMPRESSION);
                        def.setStrategy(Deflater.DEFAULT_STRATEGY);
                    }
                };

                byte[] buffer = new byte[16384];
                int len;
                while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, len);
                }
                // Closing the gzip stream writes the trailer and closes the pipe, so the reader
                // sees end of stream.
                os.close();
                pipedOutputStream.close();
                in.close();

            } catch (IOException e) {
                // On failure the trace is printed and finally still closes the pipe, so the reader
                // gets an early end of stream rather than an error.
                e.printStackTrace();
            } finally {
                try {
                    pipedOutputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }).start();
        return pipedInputStream;
    }


    public static  String decompress(byte[] body) throws IOException {
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
        final GZIPInputStream gzip    = new GZIPInputStream(inputStream);
        // Throws at once if the bytes lack a valid gzip header.
        final BufferedReader br = new BufferedReader(new InputStreamReader(gzip, "UTF-8"));

        final StringBuilder outStr = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                outStr.append(line);
                // readLine strips line endings, so "a\r\nb" comes back as "a\nb\n", and non-empty
                // output always ends with a newline.
                outStr.append("\n");
            }
        } finally {
            br.close();
        }



        // Closing br already closed this stream through the reader chain.
        inputStream.close();
        return outStr.toString();
    }
}
