/*
 * Request fields for additional-data type 1003, holding the same APCode, coordinates and BTID as
 * type 1001 plus FWVersion, each bound to a JSON key by Gson. The @IndexField order differs from
 * type 1001: the coordinates take positions 2 and 3, and BTID moves to position 4.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

public class WSDLAdditionalData1003Request extends WSDLAdditionalDataBaseRequest {
    @SerializedName("FWVersion")
    private String fwVersion;
    @IndexField(1)
    @SerializedName("APCode")
    @MSK
    @CSK
    private String apCode;
    @IndexField(2)
    @SerializedName("Longitude")
    @MSK
    private String longitude;
    @IndexField(3)
    @SerializedName("Latitude")
    @MSK
    private String latitude;
    @IndexField(4)
    @SerializedName("BTID")
    @MSK
    private String btid;

    /**
     * As in type 1001, BTID defaults to an empty string, while the other fields start as null.
     */
    public WSDLAdditionalData1003Request() {
        btid = "";
    }

    public String getAPCode() {
        return apCode;
    }

    public void setAPCode(String apCode) {
        this.apCode = apCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBTID() {
        return btid;
    }

    public void setBTID(String btid) {
        this.btid = btid;
    }

    public String getFWVersion() {
        return fwVersion;
    }

    public void setFWVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }
}
