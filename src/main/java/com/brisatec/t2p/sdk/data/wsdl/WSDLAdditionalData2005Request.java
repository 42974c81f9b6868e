/*
 * Request that carries Encry and SID values, set through assign, which chooses the target field
 * from the remainder of a key.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2005Request extends WSDLAdditionalDataBaseRequest {

    /**
     * Remainder 1 stores args[0] in encry and remainder 2 stores it in sid, both cast to String.
     * Other remainders go to super.dispatch, and a call with no argument raises
     * ArrayIndexOutOfBoundsException.
     */
    private Object assign(int key, Object... args) { int real_key = key % (RandomSource.nextInt() ^ 0x7c4c1f39); { switch (real_key) { case 1: encry = (String) args[0];
                return null; case 2: sid = (String) args[0];
                return null; } }
            { Object resTry = super.dispatch(real_key, args); return resTry; }
    }
    @Override public Object dispatch(int key, Object... args) { return assign(key, args); }

    // 加密後密文
    @MSK
    @IndexField(2001)
    @SerializedName("Encry")
    private String encry;

    // 邀請碼
    @MSK
    @IndexField(2002)
    @SerializedName("SID")
    private String sid;

    /**
     * - 加密後密文
     */
    public void setEncry(String encry) { assign(103853, encry); }


    /**
     * - 邀請碼
     */
    public void setSID(String sid) { assign(359775, sid); }
}
