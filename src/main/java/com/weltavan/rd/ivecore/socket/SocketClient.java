/*
 * Keeps one TCP link to the host and port given by a ServerAddressProvider, passes parsed incoming
 * packages to listeners and sends queued outgoing packages. Connect and disconnect requests run as
 * runnables on a dedicated "car" HandlerThread. A SocketPackageConsumer polls the shared
 * sendingPool on the handler passed to the constructor. Incoming bytes are carried over between
 * frames and parsed by SocketPackageParser. Parsed packages are either delivered through a
 * wrapping listener or held in a backlog until a foreground listener is set and the link is up.
 * The session id and AES key and IV are stored here for callers and cleared on disconnect.
 */
package com.weltavan.rd.ivecore.socket;

import Extasys.DataFrame;
import Extasys.Network.TCP.Client.Connectors.TCPConnector;
import Extasys.Network.TCP.Client.Exceptions.ConnectorCannotSendPacketException;
import Extasys.Network.TCP.Client.Exceptions.ConnectorDisconnectedException;
import Extasys.Network.TCP.Client.ExtasysTCPClient;

import android.os.Handler;
import android.os.HandlerThread;

import com.weltavan.rd.ivecore.model.SocketParseResult;
import com.weltavan.rd.ivecore.socket.ive7.ISocketPackage;
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage;
import com.weltavan.rd.ivecore.util.ByteUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketClient extends ExtasysTCPClient implements ISocketClient {
    private static Logger Log =  LoggerFactory.getLogger(SocketClient.class);
    private final String TAG = getClass().getSimpleName();
    private ServerAddressProvider provider;
    /**
     * Set to true only by OnConnect and to false only by OnDisconnect. It decides whether received
     * packages are delivered, and whether queued packages are sent or treated as unsent.
     */
    private boolean isConnected;

    /**
     * A single background thread that runs Connection and Disconnection, so connect and disconnect
     * requests execute one at a time in the order they were posted.
     */
    private HandlerThread carThread;
    private Handler carHandler;
    /**
     * The last posted Connection, kept so that a newer connect, a disconnect or a dropped link can
     * cancel it if it has not started yet.
     */
    private Connection connection;

    /**
     * Bytes received but not yet consumed by the parser; null when nothing is pending.
     */
    private byte[] receiveBuffer;
    /**
     * _connectListenerImpl is the listener passed to setConnectListener; connectListener is the
     * wrapper that forwards each event to it and then to connectListenerBG.
     */
    private ConnectListener _connectListenerImpl, connectListener, connectListenerBG;
    /**
     * Created by the first getInstance call; later calls return it and ignore their arguments.
     */
    private static SocketClient mInstance;

    private String session;
    private byte[] aesIV;
    private byte[] aesKey;

    /**
     * 8192 bytes, handed to each connector that Connection adds.
     */
    private final int READ_BUFFER_SIZE = 8 * 1024;

    Lock lock;

    /**
     * Outgoing packages waiting for the consumer; adds, removals and snapshots synchronize on the
     * list itself.
     */
    private List<ISocketPackage> sendingPool;
    private HashSet<String> offlineAcceptableCmds;

    /**
     * Commands that stay in sendingPool when they cannot be sent instead of being dropped at once;
     * see removeSocketPackage.
     */
    private static List<String> retryCmdList;
    static {
        retryCmdList = new ArrayList<>();
        retryCmdList.add("P4001");
        retryCmdList.add("P4008");
    }



    public static synchronized SocketClient getInstance(Handler handler, ServerAddressProvider provider) {
        if (null == mInstance) {
            mInstance = new SocketClient(handler, provider);
        }
        return mInstance;
    }

    public SocketClient(Handler handler, ServerAddressProvider provider) {
        super("mIVE", "app client", 4, 8);
        this.provider = provider;
        this.isConnected = false;
        // Installs a wrapper that forwards only to the background listener, so connectListener
        // holds a wrapper even before a foreground listener is set.
        this.setConnectListener(null);

        carThread = new HandlerThread("car");
        carThread.start();
        carHandler = new Handler(carThread.getLooper());

        lock = new ReentrantLock();

        sendingPool = new ArrayList<>();

        /* 連線中收到時直接交給監聽器的指令 */
        offlineAcceptableCmds = new HashSet<>();
        this.offlineAcceptableCmds.add("P6000");

this.offlineAcceptableCmds.add("P3105");
        this.offlineAcceptableCmds.add("PMID3");
        this.offlineAcceptableCmds.add("PA005");
        this.offlineAcceptableCmds.add("P300F");
        this.offlineAcceptableCmds.add("P30FF");
        this.offlineAcceptableCmds.add("P310B");
        this.offlineAcceptableCmds.add("P3103");

        this.offlineAcceptableCmds.add("P4000");

        // Starts the send loop on the caller's handler; the loop reschedules itself, so that
        // handler's thread must keep running for queued packages to go out.
        handler.post(new SocketPackageConsumer(handler));
    }

    public void connect(String connectorName) {
        // Drops a still-pending earlier connect so only the newest request runs.
        if (connection!=null) carHandler.removeCallbacks(connection);
        this.connection = new Connection(connectorName);
        carHandler.post(this.connection);
    }

    public void disconnect(String connectorName) {
        // Cancels a connect that has not started; one already running finishes first, because
        // Disconnection runs on the same thread.
        carHandler.removeCallbacks(this.connection);
        carHandler.post(new Disconnection(connectorName));
        // The session is cleared right away, before the posted Disconnection has stopped the
        // connector.
        cleanSession();
    }

    @Override
    public void OnConnect(TCPConnector p0) {
        // Set before notifying, so a listener that calls isConnected during onConnect sees true.
        this.isConnected = true;

        if (this.connectListener != null) this.connectListener.onConnect();
        else Log.error("connectListensr is null");
        super.OnConnect(p0);
        Log.debug("********** SocketClient OnConnect **********");
    }

    /**
     * Packages received while no foreground listener is set or the link is down. They are
     * delivered in arrival order, ahead of newer packages, by sendReceivedPackagesInBackground.
     */
    ArrayList<SocketPackage> receivedPackagesInBackground = new ArrayList<>();
    /**
     * Called only from onReceiveBytes while connected with a foreground listener, so the backlog
     * goes out with the next received frame, not when the listener is set.
     */
    private void sendReceivedPackagesInBackground() {
        if(connectListener == null) return;

        synchronized (receivedPackagesInBackground) {
            if(receivedPackagesInBackground.size() > 0) {
                for(SocketPackage sp : receivedPackagesInBackground) {
                    connectListener.onDataReceived(sp);
                }
                receivedPackagesInBackground.clear();
            }
        }
    }

    @Override
    public void OnDataReceive(TCPConnector tcpConnector, DataFrame socketDataFrame) {
        this.onReceiveBytes(tcpConnector, socketDataFrame.getBytes());
        super.OnDataReceive(tcpConnector, socketDataFrame);
    }

    /**
     * Appends the new bytes to any leftover, parses as many whole packages as possible, and keeps
     * the unconsumed tail for the next frame. Example: 3 leftover bytes plus a 10-byte frame give
     * a 13-byte buffer to parse.
     */
    private void onReceiveBytes(TCPConnector connector, byte[] receiveBuffer) {
        int lastInd;

        if (this.receiveBuffer != null) this.receiveBuffer = ByteUtils.combineByteArray(this.receiveBuffer, receiveBuffer);
        else this.receiveBuffer = receiveBuffer;
        if(this.receiveBuffer == null) {
            Log.error("receive buffer null,wait next .");return;
        }
        try {
            SocketParseResult socketPackageParseResult = SocketPackageParser.INSTANCE.parse(this.receiveBuffer);
            try {
                ArrayList<SocketPackage> res = socketPackageParseResult.getRes();

                // While connected, packages whose command is in offlineAcceptableCmds go straight
                // to the wrapper when a background listener exists. While disconnected nothing is
                // split off, and every package falls through to the backlog.
                if(this.isConnected())
                {
                    ArrayList<SocketPackage> toForegroundPackages = new ArrayList<>();
                    for(SocketPackage sp : res) {
                        // 離線可接受的指令直接交給監聽器，不放入前景清單
                        if(this.offlineAcceptableCmds.contains(sp.getCMD()) && connectListenerBG != null) {
                            Log.debug("## OnDataReceive BG SP ... " + sp.getCMD());
                            // The wrapper hands it to the foreground listener, if one is set, and
                            // then to the background one.
                            connectListener.onDataReceived(sp);
                        }
                        else {
                            toForegroundPackages.add(sp);
                        }
                    }
                    res = toForegroundPackages;
                }

                // Delivery needs both a foreground listener and an up link; otherwise this frame's
                // remaining packages join the backlog.
                if(this._connectListenerImpl != null && this.isConnected()) {
                    // 離線時拿到的資料一定會存起來，等到連上前景線時才丟給前景
                    sendReceivedPackagesInBackground();

                    // The backlog was flushed just before this loop, so older packages arrive
                    // before these.
                    for(SocketPackage sp : res) {
                        Log.debug("## OnDataReceive SP ... " + sp.getCMD());
                        connectListener.onDataReceived(sp);
                    }
                }
                else {
                    if(res.size() > 0) {
                        receivedPackagesInBackground.addAll(res);
                    }
                }
            } catch (Exception e) {
                Log.error("handle package fail",e);
            }
            // lastInd is the index of the last byte the parser consumed, or -1 when no whole
            // package was found; with -1 the buffer is kept whole for more data. Example: a
            // 13-byte buffer with lastInd 9 keeps bytes 10 to 12, and lastInd 12 sets it to null.
            // This runs even when dispatch above threw, so consumed bytes are not parsed twice.
            lastInd = socketPackageParseResult.getLastInd();
            if (lastInd != -1) {
                if (this.receiveBuffer.length -1 == lastInd) this.receiveBuffer = null;
                else this.receiveBuffer = Arrays.copyOfRange(this.receiveBuffer, lastInd+1, this.receiveBuffer.length);
            }
        }catch (Exception ex){
            Log.error("onReceiveBytes error :", ex);
        }
    }

    @Override
    public void OnDisconnect(TCPConnector p0) {
        // Cancels a pending connect that has not started yet.
        if(this.connection != null) {
            carHandler.removeCallbacks(this.connection);
        }

        // The flag makes repeated disconnect callbacks notify listeners only once per connection.
        if (this.isConnected) {
            this.isConnected = false;
            if (this.connectListener != null) this.connectListener.onDisconnect();
            else Log.error("connectListensr is null");
        }

        super.OnDisconnect(p0);
        Log.warn("********** SocketClient OnDisconnect **********");
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    /**
     * The background listener is read at each event, so it takes effect whether it is set before
     * or after setConnectListener.
     */
    public void setBGConnectListener(ConnectListener listener) {
        this.connectListenerBG = listener;
    }


    /**
     * Wraps the listener so every event goes to it first and then to the background listener; with
     * null, the wrapper forwards to the background listener alone. onReceiveBytes checks the raw
     * listener in _connectListenerImpl to choose between delivering packages and keeping them in
     * the backlog.
     */
    public void setConnectListener(final ConnectListener listener) {
        this._connectListenerImpl = listener;
        if (listener != null) {
            connectListener = new ConnectListener() {
                @Override
                public void onConnect() {
                    listener.onConnect();
                    if(SocketClient.this.connectListenerBG != null) SocketClient.this.connectListenerBG.onConnect();
                }
                @Override
                public void onDisconnect() {
                    listener.onDisconnect();
                    if(SocketClient.this.connectListenerBG != null) SocketClient.this.connectListenerBG.onDisconnect();
                }
                @Override
                public void onDataReceived(SocketPackage socketPackage) {
                    listener.onDataReceived(socketPackage);
                    if(SocketClient.this.connectListenerBG != null) {
                        SocketClient.this.connectListenerBG.onDataReceived(socketPackage);
                    }
                }
            };
        }
        else {
            this.connectListener =  new ConnectListener() {
                @Override
                public void onConnect() {
                    if(SocketClient.this.connectListenerBG != null) SocketClient.this.connectListenerBG.onConnect();
                }

                @Override
                public void onDisconnect() {
                    if(SocketClient.this.connectListenerBG != null) SocketClient.this.connectListenerBG.onDisconnect();
                }

                @Override
                public void onDataReceived(SocketPackage socketPackage) {
                    if(SocketClient.this.connectListenerBG != null) {
                        SocketClient.this.connectListenerBG.onDataReceived(socketPackage);
                    }
                }
            };
        }
    }

    /**
     * Returns the raw listener, not the wrapper, so it is null when none was set.
     */
    public ConnectListener getConnectListener() {
        return this._connectListenerImpl;
    }

    private class Disconnection implements Runnable {
        String connectorName;

        Disconnection(String connectorName) {
            this.connectorName = connectorName;
        }

        @Override
        public void run() {
            SocketClient.this.ForceStop();
            SocketClient.this.RemoveConnector(this.connectorName);
        }
    }

    /**
     * Runs on the car thread. It tears down any connector with that name, resolves the provider's
     * host, then adds and starts a new connector on the provider's port.
     */
    private class Connection implements Runnable{
        String connectorName;

        Connection(String connectorName) {
            this.connectorName = connectorName;
        }

        @Override
        public void run() {
            try {
                lock.lock();

                SocketClient.this.ForceStop();
                SocketClient.this.RemoveConnector(this.connectorName);
                // The host lookup runs on the car thread. If it fails, control goes to the catch,
                // which removes the named connector.
                InetAddress address = InetAddress.getByName(SocketClient.this.provider.getHost());
                Log.debug("connect to:" + SocketClient.this.provider.getName());
                SocketClient.this.AddConnector(this.connectorName, address, SocketClient.this.provider.getPort(), READ_BUFFER_SIZE).Start();
            }
            catch (Exception e) {
                String message = e.getMessage() == null ? "empty message":e.getMessage();
                Log.error("Exception 2:"+ message,e);
                // Removes a connector that may have been added before Start failed.
                SocketClient.this.RemoveConnector(this.connectorName);
            }finally {
                lock.unlock();
            }
        }
    }

    /**
     * 送出緩存區資料
     */
    private class SocketPackageConsumer implements Runnable {
        private Handler handler;

        public SocketPackageConsumer(Handler handler) {
            this.handler = handler;
        }

        /**
         * Each pass walks sendingPool once and then reschedules itself: after 200 ms when the pool
         * was empty, 50 ms if anything was sent this pass, and 500 ms otherwise.
         */
        @Override
        public void run() {
            if (sendingPool.size() > 0) {
                long interval = 500;
                sendLoop:
                for (int i=0; i<sendingPool.size(); i++) {
                    // Clamps the index if the pool shrank since the loop test.
                    if (i >= sendingPool.size()) i=sendingPool.size()-1;
                    ISocketPackage isp = sendingPool.get(i);

                    //若佇列中同時有兩筆以上的P4008應答且其中有E應答，則暫不送出D應答
                    try {
                        // A held-back package stays in the pool and is checked again on the next
                        // pass. Any error while reading bodies is ignored, and the package goes on
                        // to the send step.
                        if ("P4008".equals(isp.getCMD()) && isp.getBodyJson()!=null && "D".equals(isp.getBodyJson().getString(1))) {
                            List<ISocketPackage> tmpSendingPool = getSendingCmdPool("P4008");
                            if (tmpSendingPool.size()>=2) {
                                for (ISocketPackage tmpisp: tmpSendingPool) {
                                    if (tmpisp.getBodyJson()!=null && "E".equals(tmpisp.getBodyJson().getString(1))) continue sendLoop;
                                }
                            }
                        }
                    }catch (Exception e){
                    }

                    // Read once per package; while the link is down the package counts as unsent,
                    // and removeSocketPackage decides whether it stays.
                    boolean connected = isConnected();
                    try {
                        try {
                            if (connected) {
                                sendData(isp);
                                // Removed only after handle returned without throwing.
                                removeSocketPackage(isp, true);
                                if (isp!=null) Log.debug("Sent:"+isp.getCMD());
                                else Log.debug("Sent: empty");
                                interval = 50;
                            } else {
                                removeSocketPackage(isp, false);
                            }
                        } catch (ConnectorDisconnectedException | ConnectorCannotSendPacketException e) {
                            removeSocketPackage(isp, false);
                            Log.error(e.getMessage());
                            Log.warn(String.format("駐列中尚有 %d 筆資料等待送出", sendingPool.size()));
                        }
                    } catch (Throwable e) {
                        // Reschedules before rethrowing, so the send loop keeps running after an
                        // unexpected error.
                        handler.postDelayed(this, 50);
                        throw e;
                    }
                    // If the package at i was removed, the next one has shifted into slot i, so
                    // stepping back makes the loop visit that slot.
                    if (i >= sendingPool.size() || sendingPool.get(i) != isp) i--;
                }
                handler.postDelayed(this, interval);
            } else {
                handler.postDelayed(this, 200);
            }
        }

        /**
         * Sent packages and non-retry commands leave at once. An unsent P4001 stays until 20 s
         * after its create time. An unsent P4008 has its create time reset to now, so the check
         * sees 0 ms and it stays until sent. Example: a P4001 created 21000 ms ago gives 21000 >=
         * 20000 and is removed.
         */
        private void removeSocketPackage(ISocketPackage isp, boolean isSent) {
            //判斷指令是否可以重試
            boolean isRetryCmd = false;
            if (isp!=null && retryCmdList.contains(isp.getCMD())) isRetryCmd = true;
            //若未送出，判斷是否逾時
            if (!isSent && isRetryCmd) {
                long currentTimeMillis = System.currentTimeMillis();
                //重置P4008的時間
                if ("P4008".equals(isp.getCMD())) isp.setCreateTime(currentTimeMillis);
                if (currentTimeMillis-isp.getCreateTime() >= 20*1000) {
                    synchronized (sendingPool) {
                        sendingPool.remove(isp);
                    }
                    Log.debug("consume sendingPool (timeout) ... " + isp.getCMD());
                }
            }
            // 指令送出、或無法重試時，都直接移除
            else {
                synchronized (sendingPool) {
                    sendingPool.remove(isp);
                }
                Log.debug("consume sendingPool (immediate) ... " + (isp!=null?isp.getCMD():null) +": " +isSent+":"+isRetryCmd);
            }
        }
    }

    public interface ConnectListener{
        void onConnect();
        void onDisconnect();
        void onDataReceived(SocketPackage socketPackage);
    }

    /**
     * 清除連線 session (id, iv, key)
     */
    public void cleanSession() {
        Log.debug("clean session / aesIV / aesKey ");
        session = null;
        aesIV = null;
        aesKey = null;
    }

    /**
     * True only when the id, IV and key are all set; otherwise logs which of them are missing.
     */
    public boolean checkSession() {
        boolean result = session != null && aesIV != null && aesKey != null;
        if (!result) {
            Log.info("check session:session is null:" +(session == null));
            Log.info("check session:aesIV is null:" +(aesIV == null));
            Log.info("check session:aesKey is null:" +(aesKey == null));
        }
        return result;
    }

    /**
     * 設定連線 session (id, iv, key)
     */
    public void setSession(String sessionID, byte[] aesKey, byte[] aesIV) {
        // The parameters arrive as key then IV, the reverse of the assignment order here.
        this.session = sessionID;
        this.aesIV = aesIV;
        this.aesKey = aesKey;
    }

    public String getSessionID() {
        return this.session;
    }

    public byte[] getAesKey() {
        // Returns an empty array instead of null when no key is set.
        return this.aesKey != null ? this.aesKey : new byte[0];
    }

    public byte[] getAesIV() {
        // Returns an empty array instead of null when no IV is set.
        return this.aesIV != null ? this.aesIV : new byte[0];
    }

    @Override
    public void SendData(byte[] bytes, int i, int i1) throws ConnectorDisconnectedException, ConnectorCannotSendPacketException {
        // The third argument is used as an exclusive end index, not a length: (buf, 2, 5) sends
        // bytes 2 to 4.
        SendData(Arrays.copyOfRange(bytes,i,i1));
    }

    @Override
    public void SendData(byte[] dataFrameBytes) throws ConnectorCannotSendPacketException, ConnectorDisconnectedException {
        // Sends to each connector in turn, and throws at the first one that is down, after earlier
        // connectors may already have sent. With no connectors nothing is sent and nothing is
        // thrown.
        for (int i = 0; i < getConnectors().size(); i++) {
            TCPConnector connector = (TCPConnector) getConnectors().get(i);
            if (!connector.isConnected()) throw new ConnectorDisconnectedException(connector);
            connector.SendDataSynchronous(dataFrameBytes, 0, dataFrameBytes.length);
        }
    }

    /**
     * Only queues the package; SocketPackageConsumer sends it on a later pass.
     */
    public void sendSocketPackage(ISocketPackage isp) {
        synchronized (sendingPool) {
            sendingPool.add(isp);
        }
        Log.debug("add into sendingPool ... " +  isp.getCMD());
    }

    private void sendData(ISocketPackage isp) throws ConnectorDisconnectedException, ConnectorCannotSendPacketException {
        // A null package returns without error, so the consumer still removes it from the pool.
        if (isp==null) {
            Log.debug("SP send null");
            return;
        }
        // Sending is handed to the package, which receives this client.
        isp.handle(this);
    }

    /**
     * Returns a copy taken under the pool lock, so the caller can iterate it while the pool
     * changes.
     */
    List<ISocketPackage> getSendingCmdPool(String cmd) {
        List<ISocketPackage> tempSendingPool = new ArrayList<>();
        synchronized (sendingPool) {
            for (ISocketPackage tmpisp: sendingPool) {
                if (tmpisp.getCMD().equals(cmd)) tempSendingPool.add(tmpisp);
            }
        }
        return tempSendingPool;
    }
}
