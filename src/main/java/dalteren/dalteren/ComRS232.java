/*
 * Wraps a PL2303Driver so callers can open, configure, write to and read framed replies from a USB
 * serial adapter, with results reported as int codes or a byte array rather than as thrown
 * exceptions. The constructor builds the driver. ComOpen then enumerates, configures and checks
 * the port, ComWrite and ComRead exchange bytes, and ComClose ends the driver and clears the
 * reference. Every method tests the serialPort field for null, so once ComClose succeeds the
 * instance stays closed: ComOpen gives -2, ComWrite -1 and ComRead null until a new instance is
 * built.
 */
package dalteren.dalteren;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.Objects;

import tw.com.meldaren.driver.pl2303.PL2303Driver;

///////////////////////////////////////////////////////////////////////////////////////////////////
//
// 【處理】RS232通訊
//
///////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * <B>處理RS232通訊</B><br>
 */
public class ComRS232 {

    /** com物件 */
    private static final String TAG = "Com";

    /** 序列埠 */
    private PL2303Driver serialPort;

    /**
    * 初始化
    *
    * @param usbManager USB Mnaager
    * @param context 呼叫Context
    * @param ACTION_USB_PERMISSION USB許可標題
    */
    public ComRS232(UsbManager usbManager, Context context, String ACTION_USB_PERMISSION)
    {
        // Only the driver object is created here; searching for and configuring a device happens
        // later in ComOpen.
        serialPort = new PL2303Driver(usbManager, context, ACTION_USB_PERMISSION);
    }

    /**
     * 開啟指定序列埠<br>
     *
     * @param Baudrate Baud Rate: 0=0 75=75 150=150 300=300 600=600 1200=1200 1800=1800 2400=2400 4800=4800 9600=9600
     *                            14400=14400 19200=19200 38400=38400 57600=57600 115200=115200 230400=230400 460800=460800 614400=614400
     *                            921600=921600 1228800=1228800 2457600=2457600 3000000=3000000 6000000=6000000 12000000=12000000
     * @param TimeOut Timeout value 0.01 Sec 【計數】
     * @param Cmd1 Data Bits 5, 6, 7, 8 【計數】
     * @param Cmd2 Parity “N”, “O”, “E” 【字串】
     * @param Cmd3 Stop Bits 1, 2 【計數】
     *
     * @return 傳回值說明 <br>
     *         0: 成功<br>
     *        -1: 例外狀況<br>
     *        -2: serialPort變數為null<br>
     *        -3: 搜尋PL2303裝置錯誤<br>
     *        -4: 初始化通訊埠錯誤<br>
     *        -5: timeout設定錯誤<br>
     *        -6: 未連線<br>
     */
    public int ComOpen(
            int Baudrate,
            int TimeOut,
            int Cmd1,
            byte[] Cmd2,
            int Cmd3 ) {

        // The parity bytes are decoded with the platform default charset. A null array throws
        // here, before the try block, so that exception reaches the caller instead of becoming -1.
        String t_strParity = new String(Cmd2);

        // These defaults are 8 data bits, 1 stop bit, no parity, 115200 baud and no flow control.
        // The three framing values are validated together: if any one is out of range, for example
        // data bits 9 with stop bits 1 and "E", all three keep these defaults and the port opens
        // as 8N1 rather than failing.
        PL2303Driver.DataBits  t_dataBit    = PL2303Driver.DataBits.D8;
        PL2303Driver.StopBits  t_stopBit    = PL2303Driver.StopBits.S1;
        PL2303Driver.Parity    t_parity     = PL2303Driver.Parity.NONE;
        PL2303Driver.BaudRate  t_baudRate   = PL2303Driver.BaudRate.B115200;
        PL2303Driver.FlowControl t_flowCtrl = PL2303Driver.FlowControl.OFF;

        // 檢查傳入變數
        if ( ((Cmd1 == 5) || (Cmd1 == 6) || (Cmd1 == 7) || (Cmd1 == 8)) &&
                ((Cmd3 == 1) || (Cmd3 == 2)) &&
                ((t_strParity.equals("N")) || (t_strParity.equals("O")) || (t_strParity.equals("E"))) ) {

            // 處理參數: Data Bit、Stop Bit、Parity
            if (Cmd1 == 5)
                t_dataBit = PL2303Driver.DataBits.D5;
            else if (Cmd1 == 6)
                t_dataBit = PL2303Driver.DataBits.D6;
            else if (Cmd1 == 7)
                t_dataBit = PL2303Driver.DataBits.D7;

            // Cmd3 is already known to be 1 or 2 here, so one branch always assigns. Data bits 8
            // needs no branch above because D8 is the default.
            if (Cmd3 == 1)
                t_stopBit = PL2303Driver.StopBits.S1;
            else if (Cmd3 == 2)
                t_stopBit = PL2303Driver.StopBits.S2;

            // Matching is exact and case-sensitive, so "n" or "N " fails validation and leaves
            // every framing default in place.
            if (t_strParity.equals("N"))
            {
                t_parity = PL2303Driver.Parity.NONE;
            }
            else if (t_strParity.equals("O"))
                t_parity = PL2303Driver.Parity.ODD;
            else if (t_strParity.equals("E"))
                t_parity = PL2303Driver.Parity.EVEN;
        }

        // 處理參數: Baudrate
        switch (Baudrate)
        {
            case 0:
                t_baudRate = PL2303Driver.BaudRate.B0;
                break;
            case 75:
                t_baudRate = PL2303Driver.BaudRate.B75;
                break;
            case 150:
                t_baudRate = PL2303Driver.BaudRate.B150;
                break;
            case 300:
                t_baudRate = PL2303Driver.BaudRate.B300;
                break;
            case 600:
                t_baudRate = PL2303Driver.BaudRate.B600;
                break;
            case 1200:
                t_baudRate = PL2303Driver.BaudRate.B1200;
                break;
            case 1800:
                t_baudRate = PL2303Driver.BaudRate.B1800;
                break;
            case 2400:
                t_baudRate = PL2303Driver.BaudRate.B2400;
                break;
            case 4800:
                t_baudRate = PL2303Driver.BaudRate.B4800;
                break;
            case 9600:
                t_baudRate = PL2303Driver.BaudRate.B9600;
                break;
            case 14400:
                t_baudRate = PL2303Driver.BaudRate.B14400;
                break;
            case 19200:
                t_baudRate = PL2303Driver.BaudRate.B19200;
                break;
            case 38400:
                t_baudRate = PL2303Driver.BaudRate.B38400;
                break;
            case 57600:
                t_baudRate = PL2303Driver.BaudRate.B57600;
                break;
            case 115200:
                t_baudRate = PL2303Driver.BaudRate.B115200;
                break;
            case 230400:
                t_baudRate = PL2303Driver.BaudRate.B230400;
                break;
            case 460800:
                t_baudRate = PL2303Driver.BaudRate.B460800;
                break;
            case 614400:
                t_baudRate = PL2303Driver.BaudRate.B614400;
                break;
            case 921600:
                t_baudRate = PL2303Driver.BaudRate.B921600;
                break;
            case 1228800:
                t_baudRate = PL2303Driver.BaudRate.B1228800;
                break;
            case 2457600:
                t_baudRate = PL2303Driver.BaudRate.B2457600;
                break;
            case 3000000:
                t_baudRate = PL2303Driver.BaudRate.B3000000;
                break;
            case 6000000:
                t_baudRate = PL2303Driver.BaudRate.B6000000;
                break;
            case 12000000:
                t_baudRate = PL2303Driver.BaudRate.B12000000;
                break;
            // Any rate not listed, such as 100000, lands here and the port opens at 115200 with no
            // error code.
            default:
                t_baudRate = PL2303Driver.BaudRate.B115200;
                break;
        }

        // COM 狀態字串（未輸出）
        Objects.toString(t_dataBit);
        Objects.toString(t_parity);
        Objects.toString(t_stopBit);
        // The steps run in a fixed order, and the first one that fails returns its code so later
        // steps never run. For example, a failed InitByPortSetting returns -4 before any timeout
        // is set.
        try
        {
            // 【檢查】serialPort變數為null
            if (serialPort == null)
                return -2;

            // 【檢查】搜尋序列埠錯誤
            if (!serialPort.enumerate()) {
                return -3;
            }

            // An interrupt during this 100 ms pause throws InterruptedException, which the catch
            // turns into -1.
            Thread.sleep(100);

            // 【檢查】初始化錯誤
            if (!this.serialPort.InitByPortSetting(t_baudRate, t_dataBit, t_stopBit, t_parity, t_flowCtrl)) {
                return -4;
            }

            // 【檢查】timeout設定錯誤
            if (!this.serialPort.PL2303Device_SetCommTimeouts(TimeOut)) {
                // TimeOut goes to the driver unchanged, in 0.01 s units, so 100 requests one
                // second. It is separate from the millisecond budget that ComRead takes.
                return -5;
            }

            // 【檢查】isConnect檢查錯誤
            if (!this.serialPort.isConnected()){
                // Connection is checked last, so -6 is only possible after init and timeout setup
                // both succeeded.
                return -6;
            }
        }
        catch (Exception ex)
        {
            // Any exception from the driver calls or the sleep is reported only as -1, and the
            // exception itself is discarded.
            return -1;
        }
        return 0;
    }

    /**
     * 關閉指定序列埠<br>
     *
     * @return 傳回值說明 <br>
     *         0: 成功<br>
     *        -1: 例外狀況<br>
     */
    public int ComClose( )
    {
        try
        {
            // An interrupt during this pause returns -1 without calling end().
            Thread.sleep(100);
            if (this.serialPort != null) {
                this.serialPort.end();
            }
        }
        catch (Exception ex)
        {
            // On failure the field is kept, so ComClose can be called again and will retry end().
            return -1;
        }
        // Clearing the field is what makes the other methods report failure afterwards. A second
        // ComClose call just sleeps and returns 0.
        this.serialPort = null;
        return 0;
    }

    /**
     * 送出指定序列埠<br>
     *
     * @param cmd 後續命令
     * @return 傳回值說明 <br>
     *         0: 成功<br>
     *        -1: 例外狀況<br>
     */
    public int ComWrite(byte[] cmd) {
        try {
            if (this.serialPort != null) {
                // 0 means only that write returned without throwing; any value write returns is
                // not consulted.
                this.serialPort.write(cmd);
                return 0;
            }
        } catch (Exception ex) {
        }

        // -1 covers both a closed port (null field) and any exception thrown by write.
        return -1;
    }

    /**
     * <B>讀入指定序列埠</B><br>
     *
     * @param t_TimeOutValue timeout
     * @return 讀入命令，替代警告: return null: 例外狀況
     */
    public byte[] ComRead(
            int t_TimeOutValue )
    {
        // null is returned when the port is closed, when the time budget runs out before a full
        // frame arrives, or when an exception occurs. That includes more than 1024 bytes
        // accumulating, which makes arraycopy throw.
        byte[] t_readData      = null;
        byte[] t_temp_buf      = new byte[1024];
        byte[] t_temp_readData = new byte[1024];
        int nTemp = 0;
        int t_readCount        = 0;
        int t_dataLen          = 0;
        boolean t_LenFlag      = false;

        try
        {
            if (this.serialPort != null)
            {
                // Nothing carries over between calls, so bytes read after a timeout, or beyond a
                // returned frame, are not seen by the next call.
                t_readCount = 0;
                t_dataLen   = 0;    // data的長度(含頭尾)
                t_LenFlag   = false;
                // 每次等待 10 ms，累計至 t_TimeOutValue 為止
                for (int t_waited = 0; t_waited < t_TimeOutValue; t_waited += 10)
                {
                    // The loop runs ceil(t_TimeOutValue / 10) times, each followed by a 10 ms
                    // sleep. For example, 100 gives 10 reads. Time spent inside read adds to the
                    // total, and a value of 0 or below skips reading and returns null.
                    nTemp = this.serialPort.read(t_temp_buf);
                    // 【取data長度】
                    if (nTemp > 0)
                    {
                        System.arraycopy(t_temp_buf, 0, t_temp_readData, t_readCount, nTemp);
                        t_readCount += nTemp;

                        // 第3個byte為data長度
                        if (!t_LenFlag) {
                            if (t_readCount >= 3) {
                                t_LenFlag = true;
                                // The length is taken once, from the third byte received, as
                                // unsigned via & 0xff, so 0xC8 gives 200 rather than -56.
                                t_dataLen = t_temp_readData[2] & 0xff;
                            }
                        }

                        // 【data收完】
                        if ((t_LenFlag) && (t_readCount >= (t_dataLen + 4))) {
                            // A frame is complete once at least t_dataLen + 4 bytes are held.
                            // Example: a third byte of 0x05 needs 9 bytes. A 4-byte read followed
                            // by a 6-byte read gives 10, and all 10 are returned, including the
                            // extra byte.
                            byte[] t_result = new byte[t_readCount];
                            System.arraycopy(t_temp_readData, 0, t_result, 0, t_readCount);
                            return t_result;
                        }
                    }

                    // wait 10 m sec
                    Thread.sleep(10);
                }
            }
        }
        catch (Exception ex)
        {
            // ignore error message
        }

        return t_readData;
    }
}
