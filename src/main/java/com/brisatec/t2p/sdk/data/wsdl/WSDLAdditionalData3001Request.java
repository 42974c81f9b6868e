/*
 * Holds additional request fields that Gson writes under their SerializedName keys, each marked
 * with an index and key annotations. Every getter and setter goes through handle, which turns the
 * id it is given into a case selector. Setter cases store args[0] in a field and return null, and
 * getter cases return a field. Any selector without a case is passed on to the base class's
 * dispatch. methodEnum is written only by the constructor, because it is private and no case
 * assigns it.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.Hex;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData3001Request extends WSDLAdditionalDataBaseRequest {

    /** 遠端資料使用到的類別 */

    @CSK
    @Hex
    @SerializedName("ConsumerSign")
    @IndexField(4)
    @MSK
    private String consumerSign;

    @CSK
    @SerializedName("Tip")
    @IndexField(2003)
    @MSK
    private String tip;

    // 消費者手機號碼
    @CSK
    @SerializedName("ConsumerMobile")
    @IndexField(2)
    @MSK
    private String consumerMobile;

    // 消費者電子郵件
    @CSK
    @SerializedName("ConsumerEmail")
    @IndexField(3)
    @MSK
    private String consumerEmail;

    @SerializedName("EJNO")
    @IndexField(1)
    @MSK
    private String ejno;
    
    @SerializedName("TC")
    @IndexField(5)
    @MSK
    private String tc;

    @SerializedName("ConsumerSignature")
    @IndexField(2002)
    @MSK
    private String consumerSignature;

    @SerializedName("SID")
    @IndexField(2001)
    @MSK
    private String sid;

    /**
     * With both flags false, Expose keeps this field out of JSON, but only when the Gson instance
     * is built to honor Expose annotations.
     */
    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    /**
     * Stores the method type that getMethodEnum later returns through handle.
     */
    public WSDLAdditionalData3001Request(T2PMethodEnum methodEnum) {
        this.methodEnum = methodEnum;
    }

    // Dispatches getters and setters by member id
    private Object handle(int id, Object... args) {
        // The selector is the id modulo a value built from RandomSource.nextInt(), so which case
        // runs depends on what that call returns at that moment, not on the id alone.
        int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (selector) {
            case 1:
                return consumerSignature;
            case 2:
                return methodEnum;
            case 3:
                // Setter cases cast args[0] to String. A call with no arguments throws
                // ArrayIndexOutOfBoundsException, and a non-String argument throws
                // ClassCastException.
                consumerEmail = (String) args[0];
                return null;
            case 4:
                consumerMobile = (String) args[0];
                return null;
            case 5:
                consumerSign = (String) args[0];
                return null;
            case 6:
                consumerSignature = (String) args[0];
                return null;
            case 7:
                ejno = (String) args[0];
                return null;
            case 8:
                sid = (String) args[0];
                return null;
            case 9:
                tc = (String) args[0];
                return null;
            case 10:
                tip = (String) args[0];
                return null;
            default:
                // Only the reduced selector and the same args are passed on; the original id is
                // not.
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        // Overriding dispatch sends calls made through the base type to this class's handle first,
        // so its cases take priority over the base class's.
        return handle(id, args);
    }

    /** getter && setter */

	public String getConsumerSignature() {
        return (String) handle(29673);
	}

    /**
     * @return methodEnum
     */
    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) handle(25965);
    }

    /**
     * @param consumerEmail String
     */
    public void setConsumerEmail(String consumerEmail) {
        handle(55638, consumerEmail);
    }

    /**
     * @param consumerMobile String
     */
    public void setConsumerMobile(String consumerMobile) {
        handle(248507, consumerMobile);
    }

    /**
     * @param consumerSign String
     */
    public void setConsumerSign(String consumerSign) {
        handle(237381, consumerSign);
    }

    public void setConsumerSignature(String consumerSignature) {
        handle(92731, consumerSignature);
    }

    /**
     * @param ejno String
     */
	public void setEJNO(String ejno) {
		handle(367198, ejno);
	}

    /**
     * @param sid
     */
    public void setSID(String sid) {
        handle(3717, sid);
    }

    /**
     * @param tc
     */
    public void setTC(String tc) {
        handle(185459, tc);
    }

    /**
     * @param tip
     */
    public void setTip(String tip) {
        handle(222550, tip);
    }
}
