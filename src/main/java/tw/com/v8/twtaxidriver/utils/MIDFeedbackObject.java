/*
 * Holds one decoded device reply: its protocol ID as text and as a parsed int, the '|'-split
 * fields and a timeout.
 */
package tw.com.v8.twtaxidriver.utils;

import java.util.Arrays;

public class MIDFeedbackObject {
    public String protocolID;
    public String[] body;
    public int timeout = -1;

    public MIDFeedbackObject(String pid, String[] body, int timeout){
        this.protocolID = pid;
        // Throws NumberFormatException for a non-numeric ID; the parser catches it and drops the
        // frame.
        this.pid = Integer.parseInt(pid);
        this.body = body;
        this.timeout = timeout;
    }

    private int pid;

    @Override
    public String toString() {
        return "MIDFeedbackObject{" +
                "protocolID='" + protocolID + '\'' +
                ", body=" + Arrays.toString(body) +
                ", timeout=" + timeout +
                '}';
    }
}
