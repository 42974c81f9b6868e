/*
 * Holds the card fields that the Rallario welfare rules read, all pulled out of one raw data
 * string through Icer helpers when the object is built. The fields are public and mutable, and
 * several rule checks mask profileAuth in place, so one instance carries that change into any
 * later check.
 */
package com.weltavan.easycardicer.carddetermine;

import com.weltavan.easycardicer.Icer;

public class RallaRioInfo {
    public byte area;
    public byte cardType;
    public byte version;
    public byte personalProfile;
    public byte profileAuth;

    public String subArea;
    public String personalExpiry;

    /**
     * Each byte field is the extracted string passed through Icer.toByte, while subArea and
     * personalExpiry keep the tag strings as found.
     */
    public RallaRioInfo(String data) {
        area = Icer.getCardAreaCode(data);
        cardType = Icer.toByte(Icer.getCardType(data));
        version = Icer.toByte(Icer.getCardVersion(data));
        personalProfile = Icer.toByte(Icer.getCardPersonalProfile(data));
        profileAuth = Icer.toByte(Icer.findTag(data, "T4844"));

        subArea = Icer.findTag(data, "T4805");
        personalExpiry = Icer.findTag(data, "T1404");
    }

    public boolean isRegular() { return personalProfile == 0; }

    public boolean isOld() { return personalProfile == 1; }

    public boolean isCaring() { return personalProfile == 3; }

    public boolean isStudent() { return personalProfile == 5; }

    /**
     * Needs subArea to be non-null because equals is called on it; only a regular profile (0) with
     * cardType 1 and sub-area "5D01" counts.
     */
    public boolean isPregnant() {
        return subArea.equals("5D01") &&
                personalProfile == 0 &&
                cardType == 1;
    }
}
