/*
 * Holds a set of named configuration values, each typed as String, read through abstract accessors
 * and assembled through the nested Builder. A caller gets a Builder from builder(), calls the
 * setters it needs, and finishes with build(); the concrete Builder is AutoJson_IcerIni.Builder.
 * Ports, baud rate, timeouts, counts and amounts are all strings, so this type does no parsing or
 * range check. Callers that convert these values must handle text that is not numeric.
 */
package com.weltavan.easycardicer;

/**
 * Declares no fields, constructor or setters of its own, so all storage lives in the implementing
 * class and the values are only read back through these accessors.
 */
public abstract class IcerIni {
    public abstract String icerKey();
    public abstract String icerIniName();

    /**
     * The host endpoints are split into separate IP and port strings here and again as
     * eccIP/eccPort and cmasIP/cmasPort below. A caller building an address must pair the matching
     * accessors itself.
     */
    public abstract String icerPort();
    public abstract String icerIP();
    public abstract String verificationCode();
    public abstract String dllVersion();
    public abstract String merchantID();
    public abstract String messageHeader();
    /**
     * Baud rate and both com ports are text, so a value such as "115200" has to be parsed by
     * whoever opens the port. A string that is not numeric is not rejected here.
     */
    public abstract String baudRate();
    public abstract String comPort();
    public abstract String comPort2();
    public abstract String crtFileName();
    public abstract String keyFileName();
    public abstract String tcpipSSL();
    public abstract String xmlHeaderFlag();
    public abstract String reSendReaderAVR();
    public abstract String autoLoadMode();
    public abstract String icerFlowDebug();
    public abstract String icerDataFlag();
    public abstract String icerQRTxn();
    public abstract String eccIP();
    public abstract String eccPort();
    /**
     * The timeout is a string and this type fixes no unit for it; whoever reads it decides how the
     * number is interpreted.
     */
    public abstract String tcpipTimeOut();
    public abstract String oneDayQuotaFlag();
    public abstract String additionalTcpipData();
    public abstract String autoLoadFunction();
    public abstract String onceQuotaFlag();
    public abstract String maxALAmt();
    public abstract String onlineFlag();
    public abstract String packetLenFlag();
    public abstract String locationID();
    public abstract String accFreeRidesMode();
    public abstract String mustSettleDate();
    public abstract String readAccPointsFlag();
    public abstract String readAccPointsMode();
    public abstract String readDateOfFirstTransFlag();
    public abstract String autoSignOnPercnet();
    public abstract String cmasIP();
    public abstract String cmasPort();
    public abstract String cmasAdviceVerify();
    public abstract String etxnSignOnMode();
    public abstract String signOnMode();
    public abstract String logFlag();
    public abstract String logCnt();
    public abstract String posID();
    public abstract String batchFlag();
    public abstract String spID();
    public abstract String blcName();
    public abstract String groupFlag();
    public abstract String cmasMode();
    public abstract String newSPID();
    public abstract String newLocationID();
    public abstract String folderCreatFlag();
    public abstract String adviceFlag();
    public abstract String slot();
    public abstract String closeAntenna();
    public abstract String negativeZeroDeduct();
    public abstract String tmID();
    public abstract String tmLocationID();
    public abstract String tmAgentNumber();
    public abstract String rs232Parameter();
    public abstract String readerPortocol();
    public abstract String openCom();
    public abstract String readerUartDebug();
    public abstract String readerMode();
    public abstract String dllMode();
    public abstract String devInfo();


    /**
     * Each call creates a new AutoJson_IcerIni.Builder, so separate callers do not share builder
     * state.
     */
    public static Builder builder() {
        return new AutoJson_IcerIni.Builder();
    }

    /**
     * Each setter returns the Builder so calls can be chained in any order, and each accessor of
     * IcerIni has a setter of the same name here.
     */
    public static abstract class Builder {
        public abstract Builder icerKey(String icerKey);
        public abstract Builder icerIniName(String icerIniName);
        public abstract Builder icerPort(String icerPort);
        public abstract Builder icerIP(String icerIP);
        public abstract Builder verificationCode(String verificationCode);
        public abstract Builder dllVersion(String dllVersion);
        public abstract Builder merchantID(String merchantID);
        public abstract Builder messageHeader(String messageHeader);
        public abstract Builder baudRate(String baudRate);
        public abstract Builder comPort(String comPort);
        public abstract Builder comPort2(String comPort2);


        public abstract Builder crtFileName(String crtFileName);
        public abstract Builder keyFileName(String keyFileName);
        public abstract Builder tcpipSSL(String tcpipSSL);
        public abstract Builder xmlHeaderFlag(String xmlHeaderFlag);
        public abstract Builder reSendReaderAVR(String reSendReaderAVR);
        public abstract Builder autoLoadMode(String autoLoadMode);
        public abstract Builder icerFlowDebug(String icerFlowDebug);
        public abstract Builder icerDataFlag(String icerDataFlag);
        public abstract Builder icerQRTxn(String icerQRTxn);
        public abstract Builder eccIP(String eccIP);
        public abstract Builder eccPort(String eccPort);
        public abstract Builder tcpipTimeOut(String tcpipTimeOut);
        public abstract Builder oneDayQuotaFlag(String oneDayQuotaFlag);
        public abstract Builder additionalTcpipData(String additionalTcpipData);
        public abstract Builder autoLoadFunction(String autoLoadFunction);
        public abstract Builder onceQuotaFlag(String onceQuotaFlag);
        public abstract Builder maxALAmt(String maxALAmt);
        public abstract Builder onlineFlag(String onlineFlag);
        public abstract Builder locationID(String locationID);
        public abstract Builder accFreeRidesMode(String accFreeRidesMode);
        public abstract Builder mustSettleDate(String mustSettleDate);
        public abstract Builder readAccPointsFlag(String readAccPointsFlag);
        public abstract Builder readAccPointsMode(String readAccPointsMode);
        public abstract Builder readDateOfFirstTransFlag(String readDateOfFirstTransFlag);
        public abstract Builder autoSignOnPercnet(String autoSignOnPercnet);
        public abstract Builder cmasIP(String cmasIP);
        public abstract Builder cmasPort(String cmasPort);
        public abstract Builder cmasAdviceVerify(String cmasAdviceVerify);
        public abstract Builder etxnSignOnMode(String etxnSignOnMode);
        public abstract Builder signOnMode(String signOnMode);
        public abstract Builder logFlag(String logFlag);
        public abstract Builder logCnt(String logCnt);
        public abstract Builder posID(String posID);
        public abstract Builder batchFlag(String batchFlag);
        public abstract Builder spID(String spID);
        public abstract Builder blcName(String blcName);
        public abstract Builder groupFlag(String groupFlag);
        public abstract Builder cmasMode(String cmasMode);
        public abstract Builder newSPID(String newSPID);
        public abstract Builder newLocationID(String newLocationID);
        public abstract Builder folderCreatFlag(String folderCreatFlag);
        public abstract Builder adviceFlag(String adviceFlag);
        public abstract Builder slot(String slot);
        public abstract Builder closeAntenna(String closeAntenna);
        public abstract Builder negativeZeroDeduct(String negativeZeroDeduct);
        /**
         * This setter sits after negativeZeroDeduct, not next to onlineFlag as in the accessor
         * list. Setters are matched by name, so order in either list has no effect.
         */
        public abstract Builder packetLenFlag(String packetLenFlag);
        public abstract Builder tmID(String tmID);
        public abstract Builder tmLocationID(String tmLocationID);
        public abstract Builder tmAgentNumber(String tmAgentNumber);
        public abstract Builder rs232Parameter(String rs232Parameter);
        public abstract Builder readerPortocol(String readerPortocol);
        public abstract Builder openCom(String openCom);
        public abstract Builder readerUartDebug(String readerUartDebug);
        public abstract Builder readerMode(String readerMode);
        public abstract Builder dllMode(String dllMode);
        public abstract Builder devInfo(String devInfo);

        /**
         * Ends the chain. The resulting object exposes its values only through the accessors
         * declared in IcerIni.
         */
        public abstract IcerIni build();
    }
}
