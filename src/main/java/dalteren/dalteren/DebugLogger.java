/*
 * Copies logcat output into log.txt under DALTEREN.path, while getLog, skip and clear read, trim
 * or empty that file from other threads. isGetLog is the shared flag. While it is set, the capture
 * thread holds new lines in memory and writes them, in order, ahead of the first line that arrives
 * after the flag drops. getLog saves how many characters it returned in count.txt, and skip later
 * removes that prefix, so a caller reads with getLog and then calls skip.
 */
package dalteren.dalteren;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

public class DebugLogger {
    public static final Object LOCK = new Object();
    private FileWriter logFw;
    public volatile boolean isGetLog = false;
    private long count = 0L;
    /**
     * Timestamp placed in front of every captured line; it records when the line was read, not
     * when it was logged.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS  ", Locale.getDefault());
    /**
     * Runs logcat on a background thread. Once log.txt passes 3 MB, the file is emptied, the
     * logcat process is ended and startLog runs again on a new thread with a new process.
     */
    public void startLog() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process process = Runtime.getRuntime().exec("logcat");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = null;
                    StringBuilder builder = new StringBuilder();
                    File file = new File(DALTEREN.path + "log.txt");
                    file.createNewFile();
                    // A FileWriter without append empties log.txt each time capture starts.
                    logFw = new FileWriter(file);
                    try  {
                        Runtime.getRuntime().exec("chmod 777 " + file.getAbsolutePath());
                        Runtime.getRuntime().exec("chown root:user " + file.getAbsolutePath());
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                    while ((line = bufferedReader.readLine()) != null) {
                        // Above 3 MB the log is emptied and logging starts over
                        if(file.length() > (3 * 1024 * 1024)){
                            clear();
                            break;
                        }else {
                            // Memory-management and StrictMode lines are dropped; the latter are
                            // produced by the policy that DALTEREN sets.
                            if ((line.contains("StrictMode"))||
                                (line.contains("GC_FOR_ALLOC"))||
                                (line.contains("GC_CONCURRENT"))||
                                (line.contains("WAIT_FOR_CONCURRENT_GC"))||
                                (line.contains("Grow heap"))){
                                continue;
                            } else {
                                if(isGetLog){
                                    // Lines are held back while the log file is being read
                                    builder.append(format.format(new Date())).append(line).append("\n");
                                    continue;
                                }else{
                                    // NUL characters are removed from both the held lines and the
                                    // current line. The held lines are written first, and each
                                    // line is preceded by a newline, so the file never ends with
                                    // one.
                                    builder = new StringBuilder(replace(builder.toString()));
                                    line = replace(line);
                                    logFw.append(builder.toString()).append("\n").append(format.format(new Date())).append(line);
                                    logFw.flush();
                                    builder = new StringBuilder();
                                }
                            }
                        }
                    }
                    // Reached after a 3 MB clear or when logcat's output ends; either way capture
                    // restarts below.
                    logFw.close();
                    bufferedReader.close();
                    process.destroy();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            startLog();
                        }
                    });
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Removes NUL characters by turning them into ● and then deleting every ●, so a ● already in
     * the text is removed too: "a\0●b" becomes "ab".
     */
    private String replace(String s){
        String rep = null;
        rep = s.replace('\0','\u25cf');
        rep = rep.replaceAll(String.valueOf('\u25cf'),"");
        return rep;
    }

    /**
     * Reads log.txt in 65535-character chunks and stops once more than 100 KB of text has been
     * read. Since the check runs after each whole chunk, two chunks (131070 characters) can be
     * returned. The number of characters read is saved in count.txt for skip.
     */
    public String getLog() throws Exception {
        // Set first so the capture thread holds new lines back while the file is read.
        isGetLog = true;
        String data = "";
        File file = new File(DALTEREN.path + "log.txt");
        if(file.exists()) {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            char[] buf = new char[65535];
            count = 0L;
            while (true) {
                int l = bufferedReader.read(buf, 0, buf.length);
                if (l == -1)
                    break;
                count += l;
                data += new String(buf, 0, l);
                if ((data.length() / 1024) > ((100))) {
                    break;
                }
            }
            bufferedReader.close();
            FileWriter writer = new FileWriter(DALTEREN.path + "count.txt");
            writer.write("" + count);
            writer.close();
            try {
                Runtime.getRuntime().exec("chmod 777 " + DALTEREN.path + "count.txt");
                Runtime.getRuntime().exec("chown root:user " + DALTEREN.path + "count.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isGetLog = false;
        return data.replace('\0','●').replaceAll(String.valueOf('●'),"");
    }

    /**
     * Drops the first count characters of log.txt, taking count from count.txt, and rewrites the
     * file with the rest. count.txt is reset to 0 so a second call removes nothing. A stored count
     * larger than the file length is treated as 0.
     */
    public void skip() throws Exception {
        isGetLog = true;
        File file = new File(DALTEREN.path + "log.txt");
        if (file.exists()) {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            char[] buf = new char[65535];
            String  data ="";
            File check = new File(DALTEREN.path + "count.txt");
            if (check.exists()) {
                Scanner sc = new Scanner(check);
                try {
                    count = sc.nextLong();
                    if(count > file.length()){
                        count = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sc.close();
            }

            // With no count.txt, the count left in memory by the last getLog on this object is
            // used.
            bufferedReader.skip(count);
            while (true) {
                int l = bufferedReader.read(buf, 0, buf.length);
                if (l == -1)
                    break;
                data += new String(buf, 0, l);
            }
            bufferedReader.close();
            FileWriter writer = new FileWriter(DALTEREN.path + "count.txt");
            writer.write("0");
            writer.close();
            try {
                Runtime.getRuntime().exec("chmod 777 " + DALTEREN.path + "count.txt");
                Runtime.getRuntime().exec("chown root:user " + DALTEREN.path + "count.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
            data = data.replace('\0', '●').replaceAll(String.valueOf('●'), "");
            writer = new FileWriter(DALTEREN.path + "log.txt");
            writer.write(data);
            writer.close();
        }
        isGetLog = false;
    }

    /**
     * Empties log.txt; the capture thread calls this when the file passes 3 MB, with the flag set
     * so held lines are not written meanwhile.
     */
    public void clear(){
        try {
            isGetLog = true;
            FileWriter writer = new FileWriter(DALTEREN.path + "log.txt");
            writer.write("");// clear all the file..
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isGetLog = false;
    }
}
