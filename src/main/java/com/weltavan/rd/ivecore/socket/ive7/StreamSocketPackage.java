/*
 * Sends a packet whose body is streamed from an IVEStreamSocketPackageContent instead of held as
 * bytes. It writes the fields in the same order as SocketPackage: 126, command, flag 1, session,
 * 2-byte text length, 3-byte body length, header text, body and 127. handle builds the full frame
 * in memory and sends it in one call, while handleByOutputStream can write it to any stream. It
 * never carries a JSON body.
 */
package com.weltavan.rd.ivecore.socket.ive7;

import com.weltavan.rd.ivecore.socket.ISocketClient;
import com.weltavan.rd.ivecore.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamSocketPackage implements ISocketPackage {
    private Logger Log = LoggerFactory.getLogger(StreamSocketPackage.class);
    private String cmd;
    private String sessionId;
    private String header;
    private IVEStreamSocketPackageContent body;
    private long createTime;

    public StreamSocketPackage(String cmd, String sessionId, String header, IVEStreamSocketPackageContent body){
        this.cmd = cmd;
        this.sessionId = sessionId;
        this.header = header;
        this.body = body;
        createTime = System.currentTimeMillis();
    }

    @Override
    public String getCMD() {
        return cmd;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(long r) {
        createTime = r;
    }

    @Override
    public void handle(ISocketClient client) {
        // The whole frame, body included, is buffered in memory before sending; failures are
        // logged and not rethrown.
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            handleByOutputStream(baos);
            baos.flush();
            byte[] data = baos.toByteArray();
            client.SendData(data);
        }catch(Exception e){
            Log.error("handle/SendData fail",e);
        }
    }

    /**
     * The body length is the spooled encrypted size from getBytes, written before the body. The
     * body is then copied from getContent in 4000-byte chunks, and the stream is closed even if a
     * write fails.
     */
    public void handleByOutputStream(OutputStream bb)throws IOException {
        bb.write(new byte[]{126});
        bb.write(cmd == null ? new byte[]{} : cmd.getBytes());
        bb.write(new byte[]{1});
        // The session id is written at its own length without padding; only a null id gets the 20
        // zero bytes.
        if(sessionId != null){
            bb.write(sessionId.getBytes());
        }else{
            bb.write(new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0});
        }
        if(header == null){
            bb.write(ByteUtils.intToByteArrayReverse(0, 2));
        }else{
            // The length counts encoded bytes, not characters, so each byte of multibyte text is
            // counted.
            bb.write(ByteUtils.intToByteArrayReverse(header.getBytes().length, 2));
        }
        if(body == null){
            bb.write(ByteUtils.intToByteArrayReverse(0, 3));
        }else{
            bb.write(ByteUtils.intToByteArrayReverse(body.getBytes(), 3));
        }
        if(header != null)
            bb.write(header.getBytes());
        if(body != null){
            InputStream is = body.getContent();
            int size = 4000;
            byte[] buf = new byte[size];
            int npos = 0;
            try {
                while ((npos = is.read(buf, 0, size)) != -1) {
                    bb.write(buf, 0, npos);
                }
            } finally {
                is.close();
            }
        }
        bb.write(new byte[]{127});
    }

    @Override
    public JSONArray getBodyJson() {
        return null;
    }
}
