/*
 * Holds one flat set of string-valued settings as a concrete IcerIni that LoganSquare can both
 * parse from JSON and serialize back to it. Values come in one of two ways: LoganSquare creates an
 * instance through the public no-argument constructor and fills the annotated fields, or Builder
 * setters collect values and build() passes them to the private all-fields constructor in a fixed
 * order. Accessors return each field unchanged, and toString, equals and hashCode all read the
 * same sixty-seven properties, so a property added to one of them must be added to all. No method
 * checks or converts a value; every setting stays a String and may be null.
 */
package com.weltavan.easycardicer;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;
import java.util.BitSet;

/**
 * LoganSquare serializes and parses a class only when it can find a mapper for it, and this
 * annotation is what marks the class for that. The first path of toString depends on it, so
 * removing the annotation leaves LoganSquare with no mapper for this type.
 */
@JsonObject
public final class AutoJson_IcerIni extends IcerIni {

  /**
   * Each name attribute is the exact JSON key that is matched when parsing and written when
   * serializing, and it need not equal the Java field name. Changing a name value changes the JSON
   * format. Renaming only the field leaves the format alone, as long as every use of the field in
   * this class is renamed too.
   */
  @JsonField(name = "LogFlag")
  String logFlag;

  /**
   * Like every setting here, this value is held as plain text. Nothing in this class checks its
   * form, so whatever string the JSON carries is kept exactly as it came.
   */
  @JsonField(name = "DLLVersion")
  String dllVersion;

  /**
   * A timeout is kept as a String, not a number. A caller that needs a duration must parse it, and
   * must handle null when the key was absent from the parsed JSON or was never set on the builder.
   */
  @JsonField(name = "TCPIPTimeOut")
  String tcpipTimeOut;

  @JsonField(name = "LogCnt")
  String logCnt;

  /**
   * This key mixes capitals and an underscore. Matching is exact, so JSON that spells or
   * capitalises the key any other way leaves this field null after parsing.
   */
  @JsonField(name = "ICERINI_Name")
  String icerIniName;

  /**
   * ComPort and ComPort2 are independent fields with separate keys. Nothing here links them or
   * fills one from the other, so either can be set while the other stays null.
   */
  @JsonField(name = "ComPort")
  String comPort;

  @JsonField(name = "ComPort2")
  String comPort2;

  /**
   * The IP and the port of each endpoint are stored as separate strings, so each part can be set,
   * compared and hashed on its own. Neither the address format nor the port range is checked.
   */
  @JsonField(name = "ECC_IP")
  String eccIP;

  @JsonField(name = "ECC_Port")
  String eccPort;

  @JsonField(name = "ICER_IP")
  String icerIP;

  @JsonField(name = "ICER_Port")
  String icerPort;

  @JsonField(name = "CMAS_IP")
  String cmasIP;

  @JsonField(name = "CMAS_Port")
  String cmasPort;

  @JsonField(name = "TMLocationID")
  String tmLocationID;

  @JsonField(name = "TMID")
  String tmID;

  @JsonField(name = "TMAgentNumber")
  String tmAgentNumber;

  @JsonField(name = "LocationID")
  String locationID;

  /**
   * NewLocationID is kept beside LocationID and does not replace it. Both take part in equals and
   * hashCode, so two objects that differ only in one of them are unequal.
   */
  @JsonField(name = "NewLocationID")
  String newLocationID;

  @JsonField(name = "SPID")
  String spID;

  @JsonField(name = "NewSPID")
  String newSPID;

  @JsonField(name = "Slot")
  String slot;

  @JsonField(name = "BaudRate")
  String baudRate;

  @JsonField(name = "OpenCom")
  String openCom;

  @JsonField(name = "MustSettleDate")
  String mustSettleDate;

  @JsonField(name = "ReaderMode")
  String readerMode;

  @JsonField(name = "BatchFlag")
  String batchFlag;

  @JsonField(name = "OnlineFlag")
  String onlineFlag;

  @JsonField(name = "ICERDataFlag")
  String icerDataFlag;

  @JsonField(name = "MessageHeader")
  String messageHeader;

  @JsonField(name = "DLLMode")
  String dllMode;

  @JsonField(name = "AutoLoadMode")
  String autoLoadMode;

  @JsonField(name = "MaxALAmt")
  String maxALAmt;

  @JsonField(name = "Dev_Info")
  String devInfo;

  @JsonField(name = "TCPIP_SSL")
  String tcpipSSL;

  @JsonField(name = "CMASAdviceVerify")
  String cmasAdviceVerify;

  /**
   * The key is AutoSignOnPercnet, exactly as written here. JSON produced elsewhere must use the
   * same spelling for this value to be read into the field.
   */
  @JsonField(name = "AutoSignOnPercnet")
  String autoSignOnPercnet;

  @JsonField(name = "AutoLoadFunction")
  String autoLoadFunction;

  @JsonField(name = "VerificationCode")
  String verificationCode;

  @JsonField(name = "ReSendReaderAVR")
  String reSendReaderAVR;

  @JsonField(name = "XMLHeaderFlag")
  String xmlHeaderFlag;

  @JsonField(name = "FolderCreatFlag")
  String folderCreatFlag;

  @JsonField(name = "BLCName")
  String blcName;

  @JsonField(name = "CMASMode")
  String cmasMode;

  @JsonField(name = "POS_ID")
  String posID;

  @JsonField(name = "PacketLenFlag")
  String packetLenFlag;

  /**
   * CRT_FileName and Key_FileName hold names as strings only. This class opens no file and does
   * not check that a named file exists.
   */
  @JsonField(name = "CRT_FileName")
  String crtFileName;

  @JsonField(name = "Key_FileName")
  String keyFileName;

  @JsonField(name = "ICERFlowDebug")
  String icerFlowDebug;

  @JsonField(name = "RS232Parameter")
  String rs232Parameter;

  @JsonField(name = "SignOnMode")
  String signOnMode;

  @JsonField(name = "AccFreeRidesMode")
  String accFreeRidesMode;

  @JsonField(name = "NegativeZeroDeduct")
  String negativeZeroDeduct;

  @JsonField(name = "AdditionalTcpipData")
  String additionalTcpipData;

  @JsonField(name = "AdviceFlag")
  String adviceFlag;

  /**
   * As with AutoSignOnPercnet and FolderCreatFlag, the key ReaderPortocol is matched letter for
   * letter. An incoming key spelled any other way is not mapped to this field.
   */
  @JsonField(name = "ReaderPortocol")
  String readerPortocol;

  @JsonField(name = "ETxnSignOnMode")
  String etxnSignOnMode;

  @JsonField(name = "CloseAntenna")
  String closeAntenna;

  @JsonField(name = "ReaderUartDebug")
  String readerUartDebug;

  @JsonField(name = "MerchantID")
  String merchantID;

  @JsonField(name = "ICERQRTxn")
  String icerQRTxn;

  /**
   * icerKey and verificationCode are handled like every other field. Both values appear in
   * toString output in the JSON form and in the fallback form, and both take part in equals and
   * hashCode.
   */
  @JsonField(name = "ICERKey")
  String icerKey;

  @JsonField(name = "OneDayQuotaFlag")
  String oneDayQuotaFlag;

  @JsonField(name = "OnceQuotaFlag")
  String onceQuotaFlag;

  @JsonField(name = "ReadAccPointsFlag")
  String readAccPointsFlag;

  @JsonField(name = "ReadAccPointsMode")
  String readAccPointsMode;

  @JsonField(name = "ReadDateOfFirstTransFlag")
  String readDateOfFirstTransFlag;

  /**
   * GroupFlag is the last property in every list in this class. Position matters only between the
   * private constructor's parameters and the arguments in build(), which are matched by place. The
   * other lists follow the same order, which makes a missing entry easy to spot when a property is
   * added.
   */
  @JsonField(name = "GroupFlag")
  String groupFlag;

  /**
   * LoganSquare needs a visible no-argument constructor to create an instance before it fills the
   * annotated fields during parsing. Every field starts null and stays null unless its key is
   * present in the JSON.
   */
  public AutoJson_IcerIni() {
  }

  /**
   * Called only from Builder.build() in this class. All sixty-seven parameters are Strings, so
   * swapping two of them here, or in build's argument list, still compiles and silently stores
   * values under the wrong property. The two lists must stay in the same order.
   */
  private AutoJson_IcerIni(String logFlag, String dllVersion, String tcpipTimeOut, String logCnt, String icerIniName, String comPort, String comPort2, String eccIP, String eccPort, String icerIP, String icerPort, String cmasIP, String cmasPort, String tmLocationID, String tmID, String tmAgentNumber, String locationID, String newLocationID, String spID, String newSPID, String slot, String baudRate, String openCom, String mustSettleDate, String readerMode, String batchFlag, String onlineFlag, String icerDataFlag, String messageHeader, String dllMode, String autoLoadMode, String maxALAmt, String devInfo, String tcpipSSL, String cmasAdviceVerify, String autoSignOnPercnet, String autoLoadFunction, String verificationCode, String reSendReaderAVR, String xmlHeaderFlag, String folderCreatFlag, String blcName, String cmasMode, String posID, String packetLenFlag, String crtFileName, String keyFileName, String icerFlowDebug, String rs232Parameter, String signOnMode, String accFreeRidesMode, String negativeZeroDeduct, String additionalTcpipData, String adviceFlag, String readerPortocol, String etxnSignOnMode, String closeAntenna, String readerUartDebug, String merchantID, String icerQRTxn, String icerKey, String oneDayQuotaFlag, String onceQuotaFlag, String readAccPointsFlag, String readAccPointsMode, String readDateOfFirstTransFlag, String groupFlag) {
    // Each value is assigned exactly as given, including null. No defaults, trimming or checks are
    // applied to any property.
    this.logFlag = logFlag;
    this.dllVersion = dllVersion;
    this.tcpipTimeOut = tcpipTimeOut;
    this.logCnt = logCnt;
    this.icerIniName = icerIniName;
    this.comPort = comPort;
    this.comPort2 = comPort2;
    this.eccIP = eccIP;
    this.eccPort = eccPort;
    this.icerIP = icerIP;
    this.icerPort = icerPort;
    this.cmasIP = cmasIP;
    this.cmasPort = cmasPort;
    this.tmLocationID = tmLocationID;
    this.tmID = tmID;
    this.tmAgentNumber = tmAgentNumber;
    this.locationID = locationID;
    this.newLocationID = newLocationID;
    this.spID = spID;
    this.newSPID = newSPID;
    this.slot = slot;
    this.baudRate = baudRate;
    this.openCom = openCom;
    this.mustSettleDate = mustSettleDate;
    this.readerMode = readerMode;
    this.batchFlag = batchFlag;
    this.onlineFlag = onlineFlag;
    this.icerDataFlag = icerDataFlag;
    this.messageHeader = messageHeader;
    this.dllMode = dllMode;
    this.autoLoadMode = autoLoadMode;
    this.maxALAmt = maxALAmt;
    this.devInfo = devInfo;
    this.tcpipSSL = tcpipSSL;
    this.cmasAdviceVerify = cmasAdviceVerify;
    this.autoSignOnPercnet = autoSignOnPercnet;
    this.autoLoadFunction = autoLoadFunction;
    this.verificationCode = verificationCode;
    this.reSendReaderAVR = reSendReaderAVR;
    this.xmlHeaderFlag = xmlHeaderFlag;
    this.folderCreatFlag = folderCreatFlag;
    this.blcName = blcName;
    this.cmasMode = cmasMode;
    this.posID = posID;
    this.packetLenFlag = packetLenFlag;
    this.crtFileName = crtFileName;
    this.keyFileName = keyFileName;
    this.icerFlowDebug = icerFlowDebug;
    this.rs232Parameter = rs232Parameter;
    this.signOnMode = signOnMode;
    this.accFreeRidesMode = accFreeRidesMode;
    this.negativeZeroDeduct = negativeZeroDeduct;
    this.additionalTcpipData = additionalTcpipData;
    this.adviceFlag = adviceFlag;
    this.readerPortocol = readerPortocol;
    this.etxnSignOnMode = etxnSignOnMode;
    this.closeAntenna = closeAntenna;
    this.readerUartDebug = readerUartDebug;
    this.merchantID = merchantID;
    this.icerQRTxn = icerQRTxn;
    this.icerKey = icerKey;
    this.oneDayQuotaFlag = oneDayQuotaFlag;
    this.onceQuotaFlag = onceQuotaFlag;
    this.readAccPointsFlag = readAccPointsFlag;
    this.readAccPointsMode = readAccPointsMode;
    this.readDateOfFirstTransFlag = readDateOfFirstTransFlag;
    // This is the last assignment. The order of these statements does not matter, but the order of
    // the parameters above does.
    this.groupFlag = groupFlag;
  }

  /**
   * Returns the field as stored, which is null when neither the parser nor the builder supplied
   * it. Strings cannot be changed, so returning the reference directly is enough.
   */
  @Override public String logFlag() {
    return logFlag;
  }

  @Override public String dllVersion() {
    return dllVersion;
  }

  /**
   * A caller that needs a number must parse this text itself. For example, a stored value of "30"
   * comes back as the string "30", and an absent key comes back as null.
   */
  @Override public String tcpipTimeOut() {
    return tcpipTimeOut;
  }

  @Override public String logCnt() {
    return logCnt;
  }

  @Override public String icerIniName() {
    return icerIniName;
  }

  @Override public String comPort() {
    return comPort;
  }

  @Override public String comPort2() {
    return comPort2;
  }

  @Override public String eccIP() {
    return eccIP;
  }

  @Override public String eccPort() {
    return eccPort;
  }

  @Override public String icerIP() {
    return icerIP;
  }

  @Override public String icerPort() {
    return icerPort;
  }

  @Override public String cmasIP() {
    return cmasIP;
  }

  @Override public String cmasPort() {
    return cmasPort;
  }

  @Override public String tmLocationID() {
    return tmLocationID;
  }

  @Override public String tmID() {
    return tmID;
  }

  @Override public String tmAgentNumber() {
    return tmAgentNumber;
  }

  @Override public String locationID() {
    return locationID;
  }

  @Override public String newLocationID() {
    return newLocationID;
  }

  @Override public String spID() {
    return spID;
  }

  @Override public String newSPID() {
    return newSPID;
  }

  @Override public String slot() {
    return slot;
  }

  @Override public String baudRate() {
    return baudRate;
  }

  @Override public String openCom() {
    return openCom;
  }

  @Override public String mustSettleDate() {
    return mustSettleDate;
  }

  @Override public String readerMode() {
    return readerMode;
  }

  @Override public String batchFlag() {
    return batchFlag;
  }

  @Override public String onlineFlag() {
    return onlineFlag;
  }

  @Override public String icerDataFlag() {
    return icerDataFlag;
  }

  @Override public String messageHeader() {
    return messageHeader;
  }

  @Override public String dllMode() {
    return dllMode;
  }

  @Override public String autoLoadMode() {
    return autoLoadMode;
  }

  @Override public String maxALAmt() {
    return maxALAmt;
  }

  @Override public String devInfo() {
    return devInfo;
  }

  @Override public String tcpipSSL() {
    return tcpipSSL;
  }

  @Override public String cmasAdviceVerify() {
    return cmasAdviceVerify;
  }

  @Override public String autoSignOnPercnet() {
    return autoSignOnPercnet;
  }

  @Override public String autoLoadFunction() {
    return autoLoadFunction;
  }

  @Override public String verificationCode() {
    return verificationCode;
  }

  @Override public String reSendReaderAVR() {
    return reSendReaderAVR;
  }

  @Override public String xmlHeaderFlag() {
    return xmlHeaderFlag;
  }

  @Override public String folderCreatFlag() {
    return folderCreatFlag;
  }

  @Override public String blcName() {
    return blcName;
  }

  @Override public String cmasMode() {
    return cmasMode;
  }

  @Override public String posID() {
    return posID;
  }

  @Override public String packetLenFlag() {
    return packetLenFlag;
  }

  @Override public String crtFileName() {
    return crtFileName;
  }

  @Override public String keyFileName() {
    return keyFileName;
  }

  @Override public String icerFlowDebug() {
    return icerFlowDebug;
  }

  @Override public String rs232Parameter() {
    return rs232Parameter;
  }

  @Override public String signOnMode() {
    return signOnMode;
  }

  @Override public String accFreeRidesMode() {
    return accFreeRidesMode;
  }

  @Override public String negativeZeroDeduct() {
    return negativeZeroDeduct;
  }

  @Override public String additionalTcpipData() {
    return additionalTcpipData;
  }

  @Override public String adviceFlag() {
    return adviceFlag;
  }

  @Override public String readerPortocol() {
    return readerPortocol;
  }

  @Override public String etxnSignOnMode() {
    return etxnSignOnMode;
  }

  @Override public String closeAntenna() {
    return closeAntenna;
  }

  @Override public String readerUartDebug() {
    return readerUartDebug;
  }

  @Override public String merchantID() {
    return merchantID;
  }

  @Override public String icerQRTxn() {
    return icerQRTxn;
  }

  @Override public String icerKey() {
    return icerKey;
  }

  @Override public String oneDayQuotaFlag() {
    return oneDayQuotaFlag;
  }

  @Override public String onceQuotaFlag() {
    return onceQuotaFlag;
  }

  @Override public String readAccPointsFlag() {
    return readAccPointsFlag;
  }

  @Override public String readAccPointsMode() {
    return readAccPointsMode;
  }

  @Override public String readDateOfFirstTransFlag() {
    return readDateOfFirstTransFlag;
  }

  @Override public String groupFlag() {
    return groupFlag;
  }

  /**
   * Prefers a JSON rendering, so the text matches the format LoganSquare parses. Only an
   * IOException from serialize falls through to the hand-built string below.
   */
  @Override
  public String toString() {
    // The JSON output uses the @JsonField key names, such as LogFlag and ECC_IP, and not the Java
    // field names, so it can be parsed back into this class.
    try {
      // The catch covers only IOException. Any other exception thrown while serializing propagates
      // to whoever called toString.
      return LoganSquare.serialize(this);
    } catch(IOException e) {
      // The fallback uses Java field names and prints null for unset values. For example, with
      // logFlag set to "1" and dllVersion unset, it begins IcerIni{logFlag=1, dllVersion=null, and
      // then continues through every property in declaration order.
      String result = "IcerIni{";
      // Each += creates a new String, one for each of the sixty-seven properties. This happens
      // only on the failure path, so the usual JSON path never pays for it.
      result += "logFlag=" + logFlag;
      result += ", dllVersion=" + dllVersion;
      result += ", tcpipTimeOut=" + tcpipTimeOut;
      result += ", logCnt=" + logCnt;
      result += ", icerIniName=" + icerIniName;
      result += ", comPort=" + comPort;
      result += ", comPort2=" + comPort2;
      result += ", eccIP=" + eccIP;
      result += ", eccPort=" + eccPort;
      result += ", icerIP=" + icerIP;
      result += ", icerPort=" + icerPort;
      result += ", cmasIP=" + cmasIP;
      result += ", cmasPort=" + cmasPort;
      result += ", tmLocationID=" + tmLocationID;
      result += ", tmID=" + tmID;
      result += ", tmAgentNumber=" + tmAgentNumber;
      result += ", locationID=" + locationID;
      result += ", newLocationID=" + newLocationID;
      result += ", spID=" + spID;
      result += ", newSPID=" + newSPID;
      result += ", slot=" + slot;
      result += ", baudRate=" + baudRate;
      result += ", openCom=" + openCom;
      result += ", mustSettleDate=" + mustSettleDate;
      result += ", readerMode=" + readerMode;
      result += ", batchFlag=" + batchFlag;
      result += ", onlineFlag=" + onlineFlag;
      result += ", icerDataFlag=" + icerDataFlag;
      result += ", messageHeader=" + messageHeader;
      result += ", dllMode=" + dllMode;
      result += ", autoLoadMode=" + autoLoadMode;
      result += ", maxALAmt=" + maxALAmt;
      result += ", devInfo=" + devInfo;
      result += ", tcpipSSL=" + tcpipSSL;
      result += ", cmasAdviceVerify=" + cmasAdviceVerify;
      result += ", autoSignOnPercnet=" + autoSignOnPercnet;
      result += ", autoLoadFunction=" + autoLoadFunction;
      result += ", verificationCode=" + verificationCode;
      result += ", reSendReaderAVR=" + reSendReaderAVR;
      result += ", xmlHeaderFlag=" + xmlHeaderFlag;
      result += ", folderCreatFlag=" + folderCreatFlag;
      result += ", blcName=" + blcName;
      result += ", cmasMode=" + cmasMode;
      result += ", posID=" + posID;
      result += ", packetLenFlag=" + packetLenFlag;
      result += ", crtFileName=" + crtFileName;
      result += ", keyFileName=" + keyFileName;
      result += ", icerFlowDebug=" + icerFlowDebug;
      result += ", rs232Parameter=" + rs232Parameter;
      result += ", signOnMode=" + signOnMode;
      result += ", accFreeRidesMode=" + accFreeRidesMode;
      result += ", negativeZeroDeduct=" + negativeZeroDeduct;
      result += ", additionalTcpipData=" + additionalTcpipData;
      result += ", adviceFlag=" + adviceFlag;
      result += ", readerPortocol=" + readerPortocol;
      result += ", etxnSignOnMode=" + etxnSignOnMode;
      result += ", closeAntenna=" + closeAntenna;
      result += ", readerUartDebug=" + readerUartDebug;
      result += ", merchantID=" + merchantID;
      result += ", icerQRTxn=" + icerQRTxn;
      result += ", icerKey=" + icerKey;
      result += ", oneDayQuotaFlag=" + oneDayQuotaFlag;
      result += ", onceQuotaFlag=" + onceQuotaFlag;
      result += ", readAccPointsFlag=" + readAccPointsFlag;
      result += ", readAccPointsMode=" + readAccPointsMode;
      result += ", readDateOfFirstTransFlag=" + readDateOfFirstTransFlag;
      result += ", groupFlag=" + groupFlag;
      // The closing brace is added only once, after the last pair, so the text has no trailing
      // separator.
      return result + "}";
    }
  }

  /**
   * Two objects are equal when every property matches, one by one. A match is either the same
   * string content or null on both sides.
   */
  @Override
  public boolean equals(Object o) {
    // The identity check returns true before any field is read, so an object is equal to itself
    // even when all of its fields are null.
    if (o == this) return true;
    // Accepts any IcerIni, not only this class, and reads the other object only through its
    // accessors. Another implementation that returns the same sixty-seven values therefore
    // compares equal from this side.
    if (o instanceof IcerIni) {
      // The cast cannot fail after the instanceof check. The other object's values are read
      // through accessors because it may be an implementation without these fields.
      IcerIni that = (IcerIni) o;
      // Each term handles null: two nulls match, and a null never matches a non-null. Otherwise
      // String.equals decides, which is case sensitive, so "Y" and "y" differ. The && chain stops
      // at the first property that differs.
      return (this.logFlag == null ? that.logFlag() == null : this.logFlag.equals(that.logFlag()))
           && (this.dllVersion == null ? that.dllVersion() == null : this.dllVersion.equals(that.dllVersion()))
           && (this.tcpipTimeOut == null ? that.tcpipTimeOut() == null : this.tcpipTimeOut.equals(that.tcpipTimeOut()))
           && (this.logCnt == null ? that.logCnt() == null : this.logCnt.equals(that.logCnt()))
           && (this.icerIniName == null ? that.icerIniName() == null : this.icerIniName.equals(that.icerIniName()))
           && (this.comPort == null ? that.comPort() == null : this.comPort.equals(that.comPort()))
           && (this.comPort2 == null ? that.comPort2() == null : this.comPort2.equals(that.comPort2()))
           && (this.eccIP == null ? that.eccIP() == null : this.eccIP.equals(that.eccIP()))
           && (this.eccPort == null ? that.eccPort() == null : this.eccPort.equals(that.eccPort()))
           && (this.icerIP == null ? that.icerIP() == null : this.icerIP.equals(that.icerIP()))
           && (this.icerPort == null ? that.icerPort() == null : this.icerPort.equals(that.icerPort()))
           && (this.cmasIP == null ? that.cmasIP() == null : this.cmasIP.equals(that.cmasIP()))
           && (this.cmasPort == null ? that.cmasPort() == null : this.cmasPort.equals(that.cmasPort()))
           && (this.tmLocationID == null ? that.tmLocationID() == null : this.tmLocationID.equals(that.tmLocationID()))
           && (this.tmID == null ? that.tmID() == null : this.tmID.equals(that.tmID()))
           && (this.tmAgentNumber == null ? that.tmAgentNumber() == null : this.tmAgentNumber.equals(that.tmAgentNumber()))
           && (this.locationID == null ? that.locationID() == null : this.locationID.equals(that.locationID()))
           && (this.newLocationID == null ? that.newLocationID() == null : this.newLocationID.equals(that.newLocationID()))
           && (this.spID == null ? that.spID() == null : this.spID.equals(that.spID()))
           && (this.newSPID == null ? that.newSPID() == null : this.newSPID.equals(that.newSPID()))
           && (this.slot == null ? that.slot() == null : this.slot.equals(that.slot()))
           && (this.baudRate == null ? that.baudRate() == null : this.baudRate.equals(that.baudRate()))
           && (this.openCom == null ? that.openCom() == null : this.openCom.equals(that.openCom()))
           && (this.mustSettleDate == null ? that.mustSettleDate() == null : this.mustSettleDate.equals(that.mustSettleDate()))
           && (this.readerMode == null ? that.readerMode() == null : this.readerMode.equals(that.readerMode()))
           && (this.batchFlag == null ? that.batchFlag() == null : this.batchFlag.equals(that.batchFlag()))
           && (this.onlineFlag == null ? that.onlineFlag() == null : this.onlineFlag.equals(that.onlineFlag()))
           && (this.icerDataFlag == null ? that.icerDataFlag() == null : this.icerDataFlag.equals(that.icerDataFlag()))
           && (this.messageHeader == null ? that.messageHeader() == null : this.messageHeader.equals(that.messageHeader()))
           && (this.dllMode == null ? that.dllMode() == null : this.dllMode.equals(that.dllMode()))
           && (this.autoLoadMode == null ? that.autoLoadMode() == null : this.autoLoadMode.equals(that.autoLoadMode()))
           && (this.maxALAmt == null ? that.maxALAmt() == null : this.maxALAmt.equals(that.maxALAmt()))
           && (this.devInfo == null ? that.devInfo() == null : this.devInfo.equals(that.devInfo()))
           && (this.tcpipSSL == null ? that.tcpipSSL() == null : this.tcpipSSL.equals(that.tcpipSSL()))
           && (this.cmasAdviceVerify == null ? that.cmasAdviceVerify() == null : this.cmasAdviceVerify.equals(that.cmasAdviceVerify()))
           && (this.autoSignOnPercnet == null ? that.autoSignOnPercnet() == null : this.autoSignOnPercnet.equals(that.autoSignOnPercnet()))
           && (this.autoLoadFunction == null ? that.autoLoadFunction() == null : this.autoLoadFunction.equals(that.autoLoadFunction()))
           && (this.verificationCode == null ? that.verificationCode() == null : this.verificationCode.equals(that.verificationCode()))
           && (this.reSendReaderAVR == null ? that.reSendReaderAVR() == null : this.reSendReaderAVR.equals(that.reSendReaderAVR()))
           && (this.xmlHeaderFlag == null ? that.xmlHeaderFlag() == null : this.xmlHeaderFlag.equals(that.xmlHeaderFlag()))
           && (this.folderCreatFlag == null ? that.folderCreatFlag() == null : this.folderCreatFlag.equals(that.folderCreatFlag()))
           && (this.blcName == null ? that.blcName() == null : this.blcName.equals(that.blcName()))
           && (this.cmasMode == null ? that.cmasMode() == null : this.cmasMode.equals(that.cmasMode()))
           && (this.posID == null ? that.posID() == null : this.posID.equals(that.posID()))
           && (this.packetLenFlag == null ? that.packetLenFlag() == null : this.packetLenFlag.equals(that.packetLenFlag()))
           && (this.crtFileName == null ? that.crtFileName() == null : this.crtFileName.equals(that.crtFileName()))
           && (this.keyFileName == null ? that.keyFileName() == null : this.keyFileName.equals(that.keyFileName()))
           && (this.icerFlowDebug == null ? that.icerFlowDebug() == null : this.icerFlowDebug.equals(that.icerFlowDebug()))
           && (this.rs232Parameter == null ? that.rs232Parameter() == null : this.rs232Parameter.equals(that.rs232Parameter()))
           && (this.signOnMode == null ? that.signOnMode() == null : this.signOnMode.equals(that.signOnMode()))
           && (this.accFreeRidesMode == null ? that.accFreeRidesMode() == null : this.accFreeRidesMode.equals(that.accFreeRidesMode()))
           && (this.negativeZeroDeduct == null ? that.negativeZeroDeduct() == null : this.negativeZeroDeduct.equals(that.negativeZeroDeduct()))
           && (this.additionalTcpipData == null ? that.additionalTcpipData() == null : this.additionalTcpipData.equals(that.additionalTcpipData()))
           && (this.adviceFlag == null ? that.adviceFlag() == null : this.adviceFlag.equals(that.adviceFlag()))
           && (this.readerPortocol == null ? that.readerPortocol() == null : this.readerPortocol.equals(that.readerPortocol()))
           && (this.etxnSignOnMode == null ? that.etxnSignOnMode() == null : this.etxnSignOnMode.equals(that.etxnSignOnMode()))
           && (this.closeAntenna == null ? that.closeAntenna() == null : this.closeAntenna.equals(that.closeAntenna()))
           && (this.readerUartDebug == null ? that.readerUartDebug() == null : this.readerUartDebug.equals(that.readerUartDebug()))
           && (this.merchantID == null ? that.merchantID() == null : this.merchantID.equals(that.merchantID()))
           && (this.icerQRTxn == null ? that.icerQRTxn() == null : this.icerQRTxn.equals(that.icerQRTxn()))
           && (this.icerKey == null ? that.icerKey() == null : this.icerKey.equals(that.icerKey()))
           && (this.oneDayQuotaFlag == null ? that.oneDayQuotaFlag() == null : this.oneDayQuotaFlag.equals(that.oneDayQuotaFlag()))
           && (this.onceQuotaFlag == null ? that.onceQuotaFlag() == null : this.onceQuotaFlag.equals(that.onceQuotaFlag()))
           && (this.readAccPointsFlag == null ? that.readAccPointsFlag() == null : this.readAccPointsFlag.equals(that.readAccPointsFlag()))
           && (this.readAccPointsMode == null ? that.readAccPointsMode() == null : this.readAccPointsMode.equals(that.readAccPointsMode()))
           && (this.readDateOfFirstTransFlag == null ? that.readDateOfFirstTransFlag() == null : this.readDateOfFirstTransFlag.equals(that.readDateOfFirstTransFlag()))
           && (this.groupFlag == null ? that.groupFlag() == null : this.groupFlag.equals(that.groupFlag()));
    }
    // Null, and any object that is not an IcerIni, is unequal. instanceof is false for null, so no
    // separate null check is needed.
    return false;
  }

  /**
   * Uses the same sixty-seven fields as equals, in the same order. Equal objects of this class
   * therefore always produce the same hash.
   */
  @Override
  public int hashCode() {
    // Starts at 1 and folds in each field in declaration order: multiply by 1000003, then XOR in
    // the field's hash, with null contributing 0. For example, logFlag "1" has hash 49, which
    // turns 1000003 into 1000050 after the first step.
    int h = 1;
    // Multiplying before each XOR makes the order of fields matter. The same value in two
    // different properties therefore generally gives different hashes.
    h *= 1000003;
    // With logFlag null, h stays 1000003. The next multiply gives 1000003 * 1000003 =
    // 1000006000009, which wraps in 32-bit int arithmetic to -721379959. The wrapping is intended,
    // and no overflow check is needed.
    h ^= (logFlag == null) ? 0 : this.logFlag.hashCode();
    h *= 1000003;
    h ^= (dllVersion == null) ? 0 : this.dllVersion.hashCode();
    h *= 1000003;
    h ^= (tcpipTimeOut == null) ? 0 : this.tcpipTimeOut.hashCode();
    h *= 1000003;
    h ^= (logCnt == null) ? 0 : this.logCnt.hashCode();
    h *= 1000003;
    h ^= (icerIniName == null) ? 0 : this.icerIniName.hashCode();
    h *= 1000003;
    h ^= (comPort == null) ? 0 : this.comPort.hashCode();
    h *= 1000003;
    h ^= (comPort2 == null) ? 0 : this.comPort2.hashCode();
    h *= 1000003;
    h ^= (eccIP == null) ? 0 : this.eccIP.hashCode();
    h *= 1000003;
    h ^= (eccPort == null) ? 0 : this.eccPort.hashCode();
    h *= 1000003;
    h ^= (icerIP == null) ? 0 : this.icerIP.hashCode();
    h *= 1000003;
    h ^= (icerPort == null) ? 0 : this.icerPort.hashCode();
    h *= 1000003;
    h ^= (cmasIP == null) ? 0 : this.cmasIP.hashCode();
    h *= 1000003;
    h ^= (cmasPort == null) ? 0 : this.cmasPort.hashCode();
    h *= 1000003;
    h ^= (tmLocationID == null) ? 0 : this.tmLocationID.hashCode();
    h *= 1000003;
    h ^= (tmID == null) ? 0 : this.tmID.hashCode();
    h *= 1000003;
    h ^= (tmAgentNumber == null) ? 0 : this.tmAgentNumber.hashCode();
    h *= 1000003;
    h ^= (locationID == null) ? 0 : this.locationID.hashCode();
    h *= 1000003;
    h ^= (newLocationID == null) ? 0 : this.newLocationID.hashCode();
    h *= 1000003;
    h ^= (spID == null) ? 0 : this.spID.hashCode();
    h *= 1000003;
    h ^= (newSPID == null) ? 0 : this.newSPID.hashCode();
    h *= 1000003;
    h ^= (slot == null) ? 0 : this.slot.hashCode();
    h *= 1000003;
    h ^= (baudRate == null) ? 0 : this.baudRate.hashCode();
    h *= 1000003;
    h ^= (openCom == null) ? 0 : this.openCom.hashCode();
    h *= 1000003;
    h ^= (mustSettleDate == null) ? 0 : this.mustSettleDate.hashCode();
    h *= 1000003;
    h ^= (readerMode == null) ? 0 : this.readerMode.hashCode();
    h *= 1000003;
    h ^= (batchFlag == null) ? 0 : this.batchFlag.hashCode();
    h *= 1000003;
    h ^= (onlineFlag == null) ? 0 : this.onlineFlag.hashCode();
    h *= 1000003;
    h ^= (icerDataFlag == null) ? 0 : this.icerDataFlag.hashCode();
    h *= 1000003;
    h ^= (messageHeader == null) ? 0 : this.messageHeader.hashCode();
    h *= 1000003;
    h ^= (dllMode == null) ? 0 : this.dllMode.hashCode();
    h *= 1000003;
    h ^= (autoLoadMode == null) ? 0 : this.autoLoadMode.hashCode();
    h *= 1000003;
    h ^= (maxALAmt == null) ? 0 : this.maxALAmt.hashCode();
    h *= 1000003;
    h ^= (devInfo == null) ? 0 : this.devInfo.hashCode();
    h *= 1000003;
    h ^= (tcpipSSL == null) ? 0 : this.tcpipSSL.hashCode();
    h *= 1000003;
    h ^= (cmasAdviceVerify == null) ? 0 : this.cmasAdviceVerify.hashCode();
    h *= 1000003;
    h ^= (autoSignOnPercnet == null) ? 0 : this.autoSignOnPercnet.hashCode();
    h *= 1000003;
    h ^= (autoLoadFunction == null) ? 0 : this.autoLoadFunction.hashCode();
    h *= 1000003;
    h ^= (verificationCode == null) ? 0 : this.verificationCode.hashCode();
    h *= 1000003;
    h ^= (reSendReaderAVR == null) ? 0 : this.reSendReaderAVR.hashCode();
    h *= 1000003;
    h ^= (xmlHeaderFlag == null) ? 0 : this.xmlHeaderFlag.hashCode();
    h *= 1000003;
    h ^= (folderCreatFlag == null) ? 0 : this.folderCreatFlag.hashCode();
    h *= 1000003;
    h ^= (blcName == null) ? 0 : this.blcName.hashCode();
    h *= 1000003;
    h ^= (cmasMode == null) ? 0 : this.cmasMode.hashCode();
    h *= 1000003;
    h ^= (posID == null) ? 0 : this.posID.hashCode();
    h *= 1000003;
    h ^= (packetLenFlag == null) ? 0 : this.packetLenFlag.hashCode();
    h *= 1000003;
    h ^= (crtFileName == null) ? 0 : this.crtFileName.hashCode();
    h *= 1000003;
    h ^= (keyFileName == null) ? 0 : this.keyFileName.hashCode();
    h *= 1000003;
    h ^= (icerFlowDebug == null) ? 0 : this.icerFlowDebug.hashCode();
    h *= 1000003;
    h ^= (rs232Parameter == null) ? 0 : this.rs232Parameter.hashCode();
    h *= 1000003;
    h ^= (signOnMode == null) ? 0 : this.signOnMode.hashCode();
    h *= 1000003;
    h ^= (accFreeRidesMode == null) ? 0 : this.accFreeRidesMode.hashCode();
    h *= 1000003;
    h ^= (negativeZeroDeduct == null) ? 0 : this.negativeZeroDeduct.hashCode();
    h *= 1000003;
    h ^= (additionalTcpipData == null) ? 0 : this.additionalTcpipData.hashCode();
    h *= 1000003;
    h ^= (adviceFlag == null) ? 0 : this.adviceFlag.hashCode();
    h *= 1000003;
    h ^= (readerPortocol == null) ? 0 : this.readerPortocol.hashCode();
    h *= 1000003;
    h ^= (etxnSignOnMode == null) ? 0 : this.etxnSignOnMode.hashCode();
    h *= 1000003;
    h ^= (closeAntenna == null) ? 0 : this.closeAntenna.hashCode();
    h *= 1000003;
    h ^= (readerUartDebug == null) ? 0 : this.readerUartDebug.hashCode();
    h *= 1000003;
    h ^= (merchantID == null) ? 0 : this.merchantID.hashCode();
    h *= 1000003;
    h ^= (icerQRTxn == null) ? 0 : this.icerQRTxn.hashCode();
    h *= 1000003;
    h ^= (icerKey == null) ? 0 : this.icerKey.hashCode();
    h *= 1000003;
    h ^= (oneDayQuotaFlag == null) ? 0 : this.oneDayQuotaFlag.hashCode();
    h *= 1000003;
    h ^= (onceQuotaFlag == null) ? 0 : this.onceQuotaFlag.hashCode();
    h *= 1000003;
    h ^= (readAccPointsFlag == null) ? 0 : this.readAccPointsFlag.hashCode();
    h *= 1000003;
    h ^= (readAccPointsMode == null) ? 0 : this.readAccPointsMode.hashCode();
    h *= 1000003;
    h ^= (readDateOfFirstTransFlag == null) ? 0 : this.readDateOfFirstTransFlag.hashCode();
    h *= 1000003;
    // Any property added here must also be added to equals. Otherwise two objects that equals
    // calls equal could produce different hashes, which would break hash-based collections.
    h ^= (groupFlag == null) ? 0 : this.groupFlag.hashCode();
    return h;
  }

  /**
   * A changeable collector for the same sixty-seven properties. Each setter overwrites one field
   * and returns this for chaining. build() copies the current values into a new AutoJson_IcerIni.
   */
  static final class Builder extends IcerIni.Builder {
    /**
     * Builder fields start null, so any property that is never set is passed to the built instance
     * as null.
     */
    private String logFlag;
    private String dllVersion;
    private String tcpipTimeOut;
    private String logCnt;
    private String icerIniName;
    private String comPort;
    private String comPort2;
    private String eccIP;
    private String eccPort;
    private String icerIP;
    private String icerPort;
    private String cmasIP;
    private String cmasPort;
    private String tmLocationID;
    private String tmID;
    private String tmAgentNumber;
    private String locationID;
    private String newLocationID;
    private String spID;
    private String newSPID;
    private String slot;
    private String baudRate;
    private String openCom;
    private String mustSettleDate;
    private String readerMode;
    private String batchFlag;
    private String onlineFlag;
    private String icerDataFlag;
    private String messageHeader;
    private String dllMode;
    private String autoLoadMode;
    private String maxALAmt;
    private String devInfo;
    private String tcpipSSL;
    private String cmasAdviceVerify;
    private String autoSignOnPercnet;
    private String autoLoadFunction;
    private String verificationCode;
    private String reSendReaderAVR;
    private String xmlHeaderFlag;
    private String folderCreatFlag;
    private String blcName;
    private String cmasMode;
    private String posID;
    private String packetLenFlag;
    private String crtFileName;
    private String keyFileName;
    private String icerFlowDebug;
    private String rs232Parameter;
    private String signOnMode;
    private String accFreeRidesMode;
    private String negativeZeroDeduct;
    private String additionalTcpipData;
    private String adviceFlag;
    private String readerPortocol;
    private String etxnSignOnMode;
    private String closeAntenna;
    private String readerUartDebug;
    private String merchantID;
    private String icerQRTxn;
    private String icerKey;
    private String oneDayQuotaFlag;
    private String onceQuotaFlag;
    private String readAccPointsFlag;
    private String readAccPointsMode;
    private String readDateOfFirstTransFlag;
    private String groupFlag;

    private final BitSet setFields = new BitSet();

    /**
     * Package-private, so only code in this package can create a Builder directly.
     */
    Builder() {
    }

    /**
     * Every setter accepts null and stores it. Calling the same setter twice keeps only the last
     * value; for example, logFlag("0") followed by logFlag("1") builds with "1".
     */
    @Override
    public IcerIni.Builder logFlag(String logFlag) {
      this.logFlag = logFlag;
      return this;
    }

    /**
     * Returns the builder typed as IcerIni.Builder, so chained calls stay on the abstract type
     * that IcerIni declares.
     */
    @Override
    public IcerIni.Builder dllVersion(String dllVersion) {
      this.dllVersion = dllVersion;
      return this;
    }

    @Override
    public IcerIni.Builder tcpipTimeOut(String tcpipTimeOut) {
      this.tcpipTimeOut = tcpipTimeOut;
      return this;
    }

    @Override
    public IcerIni.Builder logCnt(String logCnt) {
      this.logCnt = logCnt;
      return this;
    }

    @Override
    public IcerIni.Builder icerIniName(String icerIniName) {
      this.icerIniName = icerIniName;
      return this;
    }

    @Override
    public IcerIni.Builder comPort(String comPort) {
      this.comPort = comPort;
      return this;
    }

    @Override
    public IcerIni.Builder comPort2(String comPort2) {
      this.comPort2 = comPort2;
      return this;
    }

    @Override
    public IcerIni.Builder eccIP(String eccIP) {
      this.eccIP = eccIP;
      return this;
    }

    @Override
    public IcerIni.Builder eccPort(String eccPort) {
      this.eccPort = eccPort;
      return this;
    }

    @Override
    public IcerIni.Builder icerIP(String icerIP) {
      this.icerIP = icerIP;
      return this;
    }

    @Override
    public IcerIni.Builder icerPort(String icerPort) {
      this.icerPort = icerPort;
      return this;
    }

    @Override
    public IcerIni.Builder cmasIP(String cmasIP) {
      this.cmasIP = cmasIP;
      return this;
    }

    @Override
    public IcerIni.Builder cmasPort(String cmasPort) {
      this.cmasPort = cmasPort;
      return this;
    }

    @Override
    public IcerIni.Builder tmLocationID(String tmLocationID) {
      this.tmLocationID = tmLocationID;
      return this;
    }

    @Override
    public IcerIni.Builder tmID(String tmID) {
      this.tmID = tmID;
      return this;
    }

    @Override
    public IcerIni.Builder tmAgentNumber(String tmAgentNumber) {
      this.tmAgentNumber = tmAgentNumber;
      return this;
    }

    @Override
    public IcerIni.Builder locationID(String locationID) {
      this.locationID = locationID;
      return this;
    }

    @Override
    public IcerIni.Builder newLocationID(String newLocationID) {
      this.newLocationID = newLocationID;
      return this;
    }

    @Override
    public IcerIni.Builder spID(String spID) {
      this.spID = spID;
      return this;
    }

    @Override
    public IcerIni.Builder newSPID(String newSPID) {
      this.newSPID = newSPID;
      return this;
    }

    @Override
    public IcerIni.Builder slot(String slot) {
      this.slot = slot;
      return this;
    }

    @Override
    public IcerIni.Builder baudRate(String baudRate) {
      this.baudRate = baudRate;
      return this;
    }

    @Override
    public IcerIni.Builder openCom(String openCom) {
      this.openCom = openCom;
      return this;
    }

    @Override
    public IcerIni.Builder mustSettleDate(String mustSettleDate) {
      this.mustSettleDate = mustSettleDate;
      return this;
    }

    @Override
    public IcerIni.Builder readerMode(String readerMode) {
      this.readerMode = readerMode;
      return this;
    }

    @Override
    public IcerIni.Builder batchFlag(String batchFlag) {
      this.batchFlag = batchFlag;
      return this;
    }

    @Override
    public IcerIni.Builder onlineFlag(String onlineFlag) {
      this.onlineFlag = onlineFlag;
      return this;
    }

    @Override
    public IcerIni.Builder icerDataFlag(String icerDataFlag) {
      this.icerDataFlag = icerDataFlag;
      return this;
    }

    @Override
    public IcerIni.Builder messageHeader(String messageHeader) {
      this.messageHeader = messageHeader;
      return this;
    }

    @Override
    public IcerIni.Builder dllMode(String dllMode) {
      this.dllMode = dllMode;
      return this;
    }

    @Override
    public IcerIni.Builder autoLoadMode(String autoLoadMode) {
      this.autoLoadMode = autoLoadMode;
      return this;
    }

    @Override
    public IcerIni.Builder maxALAmt(String maxALAmt) {
      this.maxALAmt = maxALAmt;
      return this;
    }

    @Override
    public IcerIni.Builder devInfo(String devInfo) {
      this.devInfo = devInfo;
      return this;
    }

    @Override
    public IcerIni.Builder tcpipSSL(String tcpipSSL) {
      this.tcpipSSL = tcpipSSL;
      return this;
    }

    @Override
    public IcerIni.Builder cmasAdviceVerify(String cmasAdviceVerify) {
      this.cmasAdviceVerify = cmasAdviceVerify;
      return this;
    }

    @Override
    public IcerIni.Builder autoSignOnPercnet(String autoSignOnPercnet) {
      this.autoSignOnPercnet = autoSignOnPercnet;
      return this;
    }

    @Override
    public IcerIni.Builder autoLoadFunction(String autoLoadFunction) {
      this.autoLoadFunction = autoLoadFunction;
      return this;
    }

    @Override
    public IcerIni.Builder verificationCode(String verificationCode) {
      this.verificationCode = verificationCode;
      return this;
    }

    @Override
    public IcerIni.Builder reSendReaderAVR(String reSendReaderAVR) {
      this.reSendReaderAVR = reSendReaderAVR;
      return this;
    }

    @Override
    public IcerIni.Builder xmlHeaderFlag(String xmlHeaderFlag) {
      this.xmlHeaderFlag = xmlHeaderFlag;
      return this;
    }

    @Override
    public IcerIni.Builder folderCreatFlag(String folderCreatFlag) {
      this.folderCreatFlag = folderCreatFlag;
      return this;
    }

    @Override
    public IcerIni.Builder blcName(String blcName) {
      this.blcName = blcName;
      return this;
    }

    @Override
    public IcerIni.Builder cmasMode(String cmasMode) {
      this.cmasMode = cmasMode;
      return this;
    }

    @Override
    public IcerIni.Builder posID(String posID) {
      this.posID = posID;
      return this;
    }

    @Override
    public IcerIni.Builder packetLenFlag(String packetLenFlag) {
      this.packetLenFlag = packetLenFlag;
      return this;
    }

    @Override
    public IcerIni.Builder crtFileName(String crtFileName) {
      this.crtFileName = crtFileName;
      return this;
    }

    @Override
    public IcerIni.Builder keyFileName(String keyFileName) {
      this.keyFileName = keyFileName;
      return this;
    }

    @Override
    public IcerIni.Builder icerFlowDebug(String icerFlowDebug) {
      this.icerFlowDebug = icerFlowDebug;
      return this;
    }

    @Override
    public IcerIni.Builder rs232Parameter(String rs232Parameter) {
      this.rs232Parameter = rs232Parameter;
      return this;
    }

    @Override
    public IcerIni.Builder signOnMode(String signOnMode) {
      this.signOnMode = signOnMode;
      return this;
    }

    @Override
    public IcerIni.Builder accFreeRidesMode(String accFreeRidesMode) {
      this.accFreeRidesMode = accFreeRidesMode;
      return this;
    }

    @Override
    public IcerIni.Builder negativeZeroDeduct(String negativeZeroDeduct) {
      this.negativeZeroDeduct = negativeZeroDeduct;
      return this;
    }

    @Override
    public IcerIni.Builder additionalTcpipData(String additionalTcpipData) {
      this.additionalTcpipData = additionalTcpipData;
      return this;
    }

    @Override
    public IcerIni.Builder adviceFlag(String adviceFlag) {
      this.adviceFlag = adviceFlag;
      return this;
    }

    @Override
    public IcerIni.Builder readerPortocol(String readerPortocol) {
      this.readerPortocol = readerPortocol;
      return this;
    }

    @Override
    public IcerIni.Builder etxnSignOnMode(String etxnSignOnMode) {
      this.etxnSignOnMode = etxnSignOnMode;
      return this;
    }

    @Override
    public IcerIni.Builder closeAntenna(String closeAntenna) {
      this.closeAntenna = closeAntenna;
      return this;
    }

    @Override
    public IcerIni.Builder readerUartDebug(String readerUartDebug) {
      this.readerUartDebug = readerUartDebug;
      return this;
    }

    @Override
    public IcerIni.Builder merchantID(String merchantID) {
      this.merchantID = merchantID;
      return this;
    }

    @Override
    public IcerIni.Builder icerQRTxn(String icerQRTxn) {
      this.icerQRTxn = icerQRTxn;
      return this;
    }

    @Override
    public IcerIni.Builder icerKey(String icerKey) {
      this.icerKey = icerKey;
      return this;
    }

    @Override
    public IcerIni.Builder oneDayQuotaFlag(String oneDayQuotaFlag) {
      this.oneDayQuotaFlag = oneDayQuotaFlag;
      return this;
    }

    @Override
    public IcerIni.Builder onceQuotaFlag(String onceQuotaFlag) {
      this.onceQuotaFlag = onceQuotaFlag;
      return this;
    }

    @Override
    public IcerIni.Builder readAccPointsFlag(String readAccPointsFlag) {
      this.readAccPointsFlag = readAccPointsFlag;
      return this;
    }

    @Override
    public IcerIni.Builder readAccPointsMode(String readAccPointsMode) {
      this.readAccPointsMode = readAccPointsMode;
      return this;
    }

    @Override
    public IcerIni.Builder readDateOfFirstTransFlag(String readDateOfFirstTransFlag) {
      this.readDateOfFirstTransFlag = readDateOfFirstTransFlag;
      return this;
    }

    /**
     * A new property needs a field above, a setter like this one, and an argument in build() at
     * the position matching the private constructor.
     */
    @Override
    public IcerIni.Builder groupFlag(String groupFlag) {
      this.groupFlag = groupFlag;
      return this;
    }

    /**
     * Can be called more than once. Each call returns a separate instance built from the values
     * held at that moment. Setters called afterwards do not change instances already built,
     * because those hold their own field references.
     */
    @Override
    public IcerIni build() {
      if (setFields.cardinality() < 0) {
        StringBuilder ex = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + ex);
      }
      // Arguments are matched by position and must follow the private constructor's parameter
      // order exactly. A mismatch compiles without error because every parameter is a String.
      return new AutoJson_IcerIni(
          logFlag,
          dllVersion,
          tcpipTimeOut,
          logCnt,
          icerIniName,
          comPort,
          comPort2,
          eccIP,
          eccPort,
          icerIP,
          icerPort,
          cmasIP,
          cmasPort,
          tmLocationID,
          tmID,
          tmAgentNumber,
          locationID,
          newLocationID,
          spID,
          newSPID,
          slot,
          baudRate,
          openCom,
          mustSettleDate,
          readerMode,
          batchFlag,
          onlineFlag,
          icerDataFlag,
          messageHeader,
          dllMode,
          autoLoadMode,
          maxALAmt,
          devInfo,
          tcpipSSL,
          cmasAdviceVerify,
          autoSignOnPercnet,
          autoLoadFunction,
          verificationCode,
          reSendReaderAVR,
          xmlHeaderFlag,
          folderCreatFlag,
          blcName,
          cmasMode,
          posID,
          packetLenFlag,
          crtFileName,
          keyFileName,
          icerFlowDebug,
          rs232Parameter,
          signOnMode,
          accFreeRidesMode,
          negativeZeroDeduct,
          additionalTcpipData,
          adviceFlag,
          readerPortocol,
          etxnSignOnMode,
          closeAntenna,
          readerUartDebug,
          merchantID,
          icerQRTxn,
          icerKey,
          oneDayQuotaFlag,
          onceQuotaFlag,
          readAccPointsFlag,
          readAccPointsMode,
          readDateOfFirstTransFlag,
          groupFlag);
    }
  }
}
