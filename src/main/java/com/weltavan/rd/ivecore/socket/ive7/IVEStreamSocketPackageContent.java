/*
 * Turns a filename and a content stream into an encrypted body for a stream packet. A background
 * thread writes the content into a pipe, either raw or wrapped with the filename as a JSON array.
 * The read side of the pipe is gzip-compressed and then AES-encrypted with the given key and IV.
 * The constructor runs this pipeline once and spools the result to a temporary file, recording its
 * size. getContent can then replay the same bytes, and StreamSocketPackage can write the body
 * length before the data.
 */
package com.weltavan.rd.ivecore.socket.ive7;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.weltavan.rd.ivecore.util.AESUtils;
import com.weltavan.rd.ivecore.util.GZipUtils;
import com.weltavan.rd.ivecore.util.IOUtils;
import com.weltavan.rd.ivecore.util.MyPipedInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.io.StringReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IVEStreamSocketPackageContent {
    private Logger Log = LoggerFactory.getLogger(IVEStreamSocketPackageContent.class);
    private String filename;
    private InputStream content;
    private byte[] key;
    private byte[] iv;
    private boolean isJsonOutput;
    /**
     * The value returned by IOUtils.copy while spooling; StreamSocketPackage writes it as the
     * 3-byte body length.
     */
    private int bytes;
    /**
     * Temporary file holding the encrypted body, set by prepareToFile; while it is null,
     * getContent builds a fresh pipeline over content instead.
     */
    public File tmp;

    public IVEStreamSocketPackageContent(String filename, InputStream content, byte[] key, byte[] iv, boolean isJsonOutput){
        this.filename = filename;
        this.content = content;
        this.key = key;
        this.iv = iv;
        this.isJsonOutput = isJsonOutput;
        try {
            // Runs at construction and consumes the content stream; a failure is printed and then
            // raised as an unchecked exception.
            prepareToFile();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the whole encrypted stream into the temp file, so content is consumed here and later
     * reads come from the file.
     */
    public void prepareToFile() throws IOException {
        tmp = File.createTempFile("socket","pak");
        try (InputStream is = getContentStream();
             FileOutputStream fos = new FileOutputStream(tmp)) {
            bytes = IOUtils.copy(is, fos);
        }
    }

    public int getBytes(){
        return bytes;
    }

    public InputStream getContent() throws IOException {
        if (tmp == null)
            return getContentStream();
        else
            return new FileInputStream(tmp);
    }

    public InputStream getContentStream() throws IOException {
        MyPipedInputStream pin = new MyPipedInputStream();
        PipedOutputStream pout = new PipedOutputStream(pin);
        // The writer runs on its own thread because a piped stream blocks when its buffer fills,
        // so writing and reading on one thread would stall; an IOException here is printed and not
        // rethrown.
        new Thread(() -> {
            try {
                if(isJsonOutput){
                    getByteArrayOutputStream(pout);
                }else{
                    IOUtils.copy(content, pout);
                }
                pout.flush();
                pout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
        // The pipe is compressed first and the compressed bytes are then encrypted, so a receiver
        // must decrypt before unzipping.
        return AESUtils.encryptStream(GZipUtils.gzipInputStream(pin), key, iv);
    }

    /**
     * Returns a reader over the JSON text of a one-element array holding r's characters as an
     * escaped string, produced on another thread through a pipe; for input a"b the text is
     * ["a\"b"], and r is closed once fully written.
     */
    public Reader getJSStringEscapeStream(Reader r) throws IOException {
        MyPipedInputStream pin = new MyPipedInputStream();
        PipedOutputStream pout = new PipedOutputStream(pin);
        new Thread(() -> {
            try {
                JsonFactory f = new JsonFactory();
                JsonGenerator g = f.createGenerator(pout, JsonEncoding.UTF8);
                g.writeStartArray();
                g.writeString(r, -1);
                g.writeEndArray();
                g.close();
                r.close();
                pout.flush();
                pout.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }).start();
        return new InputStreamReader(pin);
    }

    /**
     * Writes a two-element JSON array to os, for the filename and then the content. Each element
     * is the array text from getJSStringEscapeStream, escaped again as a string here; filename
     * a.txt becomes the string [\"a.txt\"] inside the outer array.
     */
    public void getByteArrayOutputStream(OutputStream os) throws IOException {
        JsonFactory f = new JsonFactory();
        JsonGenerator g = f.createGenerator(os, JsonEncoding.UTF8);
        g.writeStartArray();
        g.writeString(getJSStringEscapeStream(new StringReader(filename)), -1);
        // The content bytes are decoded here with the platform default charset, since
        // InputStreamReader is given none.
        g.writeString(getJSStringEscapeStream(new InputStreamReader(content)), -1);
        g.writeEndArray();
        g.flush();
        g.close();
    }
}
