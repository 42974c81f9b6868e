/*
 * Wraps a PL2303GDriver to open, configure, write to and read length-framed replies from a USB
 * serial adapter, with outcomes reported as int codes or a byte array instead of thrown
 * exceptions. The constructor creates the driver. ComOpen enumerates, applies settings, sets
 * timeouts and checks the connection; ComWrite and ComRead then move bytes; ComClose ends the
 * driver and nulls the field. Because every method checks that field, a closed instance cannot be
 * reopened: ComOpen returns -2, ComWrite -1 and ComRead null afterwards.
 */
package dalteren.dalteren;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.Objects;

import tw.com.meldaren.driver.pl2303g.PL2303GDriver;

///////////////////////////////////////////////////////////////////////////////////////////////////
//
// 【處理】RS232通訊
//
///////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * <B>處理RS232通訊</B><br>
 */
public class ComRS232_GC {

    /** com物件 */
    private static final String TAG = "Com";

    /** 序列埠 */
    private PL2303GDriver serialPort;

    /**
    * 初始化
    *
    * @param usbManager USB Mnaager
    * @param context 呼叫Context
    * @param ACTION_USB_PERMISSION USB許可標題
    */
    public ComRS232_GC(UsbManager usbManager, Context context, String ACTION_USB_PERMISSION)
    {
        // No device is searched for or configured yet; ComOpen does that.
        serialPort = new PL2303GDriver(usbManager, context, ACTION_USB_PERMISSION);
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

        // Decoding uses the platform default charset. Because this runs before the try, a null
        // Cmd2 throws NullPointerException to the caller rather than yielding -1.
        String t_strParity = new String(Cmd2);

        // These defaults give 8N1 at 115200 baud with flow control off. Data bits, stop bits and
        // parity are accepted only as a group: one bad value, such as stop bits 3 with 8 and "O",
        // keeps all three defaults without any error.
        PL2303GDriver.DataBits  t_dataBit    = PL2303GDriver.DataBits.D8;
        PL2303GDriver.StopBits  t_stopBit    = PL2303GDriver.StopBits.S1;
        PL2303GDriver.Parity    t_parity     = PL2303GDriver.Parity.NONE;
        PL2303GDriver.BaudRate  t_baudRate   = PL2303GDriver.BaudRate.B115200;
        PL2303GDriver.FlowControl t_flowCtrl = PL2303GDriver.FlowControl.OFF;

        // 檢查傳入變數
        if ( ((Cmd1 == 5) || (Cmd1 == 6) || (Cmd1 == 7) || (Cmd1 == 8)) &&
                ((Cmd3 == 1) || (Cmd3 == 2)) &&
                ((t_strParity.equals("N")) || (t_strParity.equals("O")) || (t_strParity.equals("E"))) ) {

            // 處理參數: Data Bit、Stop Bit、Parity
            if (Cmd1 == 5)
                t_dataBit = PL2303GDriver.DataBits.D5;
            else if (Cmd1 == 6)
                t_dataBit = PL2303GDriver.DataBits.D6;
            else if (Cmd1 == 7)
                t_dataBit = PL2303GDriver.DataBits.D7;

            // Validation already limited Cmd3 to 1 or 2, so one branch always assigns. D8 is never
            // set above because it is the default.
            if (Cmd3 == 1)
                t_stopBit = PL2303GDriver.StopBits.S1;
            else if (Cmd3 == 2)
                t_stopBit = PL2303GDriver.StopBits.S2;

            // The comparison is exact and case-sensitive, so "e" or "E " fails validation and
            // leaves all framing defaults unchanged.
            if (t_strParity.equals("N"))
            {
                t_parity = PL2303GDriver.Parity.NONE;
            }
            else if (t_strParity.equals("O"))
                t_parity = PL2303GDriver.Parity.ODD;
            else if (t_strParity.equals("E"))
                t_parity = PL2303GDriver.Parity.EVEN;
        }

        // 處理參數: Baudrate
        switch (Baudrate)
        {
            case 0:
                t_baudRate = PL2303GDriver.BaudRate.B0;
                break;
            case 75:
                t_baudRate = PL2303GDriver.BaudRate.B75;
                break;
            case 150:
                t_baudRate = PL2303GDriver.BaudRate.B150;
                break;
            case 300:
                t_baudRate = PL2303GDriver.BaudRate.B300;
                break;
            case 600:
                t_baudRate = PL2303GDriver.BaudRate.B600;
                break;
            case 1200:
                t_baudRate = PL2303GDriver.BaudRate.B1200;
                break;
            case 1800:
                t_baudRate = PL2303GDriver.BaudRate.B1800;
                break;
            case 2400:
                t_baudRate = PL2303GDriver.BaudRate.B2400;
                break;
            case 4800:
                t_baudRate = PL2303GDriver.BaudRate.B4800;
                break;
            case 9600:
                t_baudRate = PL2303GDriver.BaudRate.B9600;
                break;
            case 14400:
                t_baudRate = PL2303GDriver.BaudRate.B14400;
                break;
            case 19200:
                t_baudRate = PL2303GDriver.BaudRate.B19200;
                break;
            case 38400:
                t_baudRate = PL2303GDriver.BaudRate.B38400;
                break;
            case 57600:
                t_baudRate = PL2303GDriver.BaudRate.B57600;
                break;
            case 115200:
                t_baudRate = PL2303GDriver.BaudRate.B115200;
                break;
            case 230400:
                t_baudRate = PL2303GDriver.BaudRate.B230400;
                break;
            case 460800:
                t_baudRate = PL2303GDriver.BaudRate.B460800;
                break;
            case 614400:
                t_baudRate = PL2303GDriver.BaudRate.B614400;
                break;
            case 921600:
                t_baudRate = PL2303GDriver.BaudRate.B921600;
                break;
            case 1228800:
                t_baudRate = PL2303GDriver.BaudRate.B1228800;
                break;
            case 2457600:
                t_baudRate = PL2303GDriver.BaudRate.B2457600;
                break;
            case 3000000:
                t_baudRate = PL2303GDriver.BaudRate.B3000000;
                break;
            case 6000000:
                t_baudRate = PL2303GDriver.BaudRate.B6000000;
                break;
            case 12000000:
                t_baudRate = PL2303GDriver.BaudRate.B12000000;
                break;
            // Unlisted rates, for example 128000, fall through to 115200, and ComOpen still
            // returns success if the later steps pass.
            default:
                t_baudRate = PL2303GDriver.BaudRate.B115200;
                break;
        }

        // COM 狀態字串（未輸出）
        Objects.toString(t_dataBit);
        Objects.toString(t_parity);
        Objects.toString(t_stopBit);
        // Each step must pass before the next one runs, and the first failure returns its own
        // code. For example, enumerate failing gives -3 with no settings applied.
        try
        {
            // 【檢查】serialPort變數為null
            if (serialPort == null)
                return -2;

            // 【檢查】搜尋序列埠錯誤
            if (!serialPort.enumerate()) {
                return -3;
            }

            // Interruption during this 100 ms wait throws InterruptedException, which becomes -1.
            Thread.sleep(100);

            // 【檢查】初始化錯誤
            if (!this.serialPort.InitByPortSetting(t_baudRate, t_dataBit, t_stopBit, t_parity, t_flowCtrl)) {
                return -4;
            }

            // 【檢查】timeout設定錯誤
            if (!this.serialPort.PL2303Device_SetCommTimeouts(TimeOut)) {
                // TimeOut is passed through untouched in 0.01 s units, so 50 means half a second.
                // ComRead's argument is a separate, millisecond-based budget.
                return -5;
            }

            // 【檢查】isConnect檢查錯誤
            if (!this.serialPort.isConnected()){
                // Checked after configuration, so -6 only appears once init and timeout setup
                // succeeded.
                return -6;
            }
        }
        catch (Exception ex)
        {
            // Every exception, whether from the driver or from the sleep, collapses to -1, and its
            // details are dropped.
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
            // If this sleep is interrupted, the method returns -1 and end() is never called.
            Thread.sleep(100);
            if (this.serialPort != null) {
                this.serialPort.end();
            }
        }
        catch (Exception ex)
        {
            // The field stays set on this path, so a later ComClose call retries end().
            return -1;
        }
        // After this, the null checks in the other methods make them fail. Calling ComClose again
        // only sleeps and returns 0.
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
                // Success here means write did not throw; its own return value is not examined.
                this.serialPort.write(cmd);
                return 0;
            }
        } catch (Exception ex) {
        }

        // Reached both when the field is null and when write throws.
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
        // Stays null unless a full frame arrives within the budget. Exceptions also leave it null,
        // including arraycopy overflowing the 1024-byte accumulation buffer.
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
                // State is local to each call, so any bytes left over after a timeout or past a
                // returned frame are discarded.
                t_readCount = 0;
                t_dataLen   = 0;    // data的長度(含頭尾)
                t_LenFlag   = false;
                // 每次等待 10 ms，累計至 t_TimeOutValue 為止
                for (int t_waited = 0; t_waited < t_TimeOutValue; t_waited += 10)
                {
                    // Iterations equal ceil(t_TimeOutValue / 10), each followed by a 10 ms sleep,
                    // so 50 gives 5 reads plus whatever time read itself takes. Zero or a negative
                    // budget skips the loop and returns null.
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
                                // Read once, when three bytes are first available, and masked to
                                // 0..255, so 0xFF gives 255.
                                t_dataLen = t_temp_readData[2] & 0xff;
                            }
                        }

                        // 【data收完】
                        if ((t_LenFlag) && (t_readCount >= (t_dataLen + 4))) {
                            // Completion needs t_dataLen + 4 bytes. Example: a length byte of 2
                            // needs 6 bytes. If a single read brings 8, all 8 are returned, not
                            // just the first 6.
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
