/*
 * Converts AutoJson_IcerIni objects to and from a flat JSON object through LoganSquare's
 * JsonMapper contract, using Jackson's streaming parser and generator. Every key holds a string.
 * parse steps through the tokens of one object and passes each key, with the parser on its value,
 * to parseField. parseField finds the matching field by exact key name and stores the value as
 * text. serialize writes each non-null field back under the same key names. Each parse builds a
 * new instance, and the mapper keeps no state between calls.
 */
package com.weltavan.easycardicer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Holds no fields, so one mapper instance can serve any number of parse and serialize calls. The
 * key names in parseField and in serialize must match exactly, including their spelling, or a
 * value written out will not be read back.
 */
public final class AutoJson_IcerIni$$JsonObjectMapper extends JsonMapper<AutoJson_IcerIni> {
  /**
   * Returns null when the current value is not a JSON object; otherwise returns a new instance
   * with every recognised key applied. Fields whose keys are absent keep whatever the instance's
   * constructor gave them. Unrecognised keys are read and discarded.
   */
  @Override
  public AutoJson_IcerIni parse(JsonParser jsonParser) throws IOException {
    AutoJson_IcerIni instance = new AutoJson_IcerIni();
    // A parser that has read nothing yet has no current token, so it is advanced once. This lets
    // the same method accept a fresh parser and one already positioned on an object's
    // START_OBJECT, such as when this object is nested in another document.
    if(jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    // Any other value is rejected. For an array such as [1,2], skipChildren moves to its matching
    // END_ARRAY so the caller's parser stays in step. For a scalar such as "abc", skipChildren
    // does nothing, and null is returned either way.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass begins on a FIELD_NAME token, and the loop stops at the object's own END_OBJECT.
    // An empty object {} ends the loop at once and returns an instance with no fields set here.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value token, which is the token parseField reads with
      // getValueAsString.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField never moves past a nested object or array, because getValueAsString gives its
      // default for those. For {"Slot":{"a":1},"TMID":"5"}, Slot is set to null, this call then
      // skips to the inner END_OBJECT, and the next pass reads TMID. For scalar values this call
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Compares the key against each known name in turn, case-sensitively, and assigns at most one
   * field per call. An unknown key matches no branch and leaves the instance unchanged. Every
   * value goes through getValueAsString(null). Strings are stored as they are, and numbers and
   * booleans become their text, so 9600 becomes "9600" and true becomes "true". JSON null, objects
   * and arrays yield null. A repeated key overwrites the earlier value, so the last occurrence
   * wins.
   */
  @Override
  public void parseField(AutoJson_IcerIni instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    // Calling equals on the constant means a null key matches no branch rather than throwing.
    if ("AccFreeRidesMode".equals(fieldName)) {
      instance.accFreeRidesMode = jsonParser.getValueAsString(null);
    } else if ("AdditionalTcpipData".equals(fieldName)) {
      instance.additionalTcpipData = jsonParser.getValueAsString(null);
    } else if ("AdviceFlag".equals(fieldName)) {
      instance.adviceFlag = jsonParser.getValueAsString(null);
    } else if ("AutoLoadFunction".equals(fieldName)) {
      instance.autoLoadFunction = jsonParser.getValueAsString(null);
    } else if ("AutoLoadMode".equals(fieldName)) {
      instance.autoLoadMode = jsonParser.getValueAsString(null);
    } else if ("AutoSignOnPercnet".equals(fieldName)) {
      instance.autoSignOnPercnet = jsonParser.getValueAsString(null);
    } else if ("BatchFlag".equals(fieldName)) {
      instance.batchFlag = jsonParser.getValueAsString(null);
    } else if ("BaudRate".equals(fieldName)) {
      instance.baudRate = jsonParser.getValueAsString(null);
    } else if ("BLCName".equals(fieldName)) {
      instance.blcName = jsonParser.getValueAsString(null);
    } else if ("CloseAntenna".equals(fieldName)) {
      instance.closeAntenna = jsonParser.getValueAsString(null);
    } else if ("CMASAdviceVerify".equals(fieldName)) {
      instance.cmasAdviceVerify = jsonParser.getValueAsString(null);
    } else if ("CMAS_IP".equals(fieldName)) {
      instance.cmasIP = jsonParser.getValueAsString(null);
    } else if ("CMASMode".equals(fieldName)) {
      instance.cmasMode = jsonParser.getValueAsString(null);
    } else if ("CMAS_Port".equals(fieldName)) {
      instance.cmasPort = jsonParser.getValueAsString(null);
    } else if ("ComPort".equals(fieldName)) {
      instance.comPort = jsonParser.getValueAsString(null);
    } else if ("ComPort2".equals(fieldName)) {
      instance.comPort2 = jsonParser.getValueAsString(null);
    } else if ("CRT_FileName".equals(fieldName)) {
      instance.crtFileName = jsonParser.getValueAsString(null);
    } else if ("Dev_Info".equals(fieldName)) {
      instance.devInfo = jsonParser.getValueAsString(null);
    } else if ("DLLMode".equals(fieldName)) {
      instance.dllMode = jsonParser.getValueAsString(null);
    } else if ("DLLVersion".equals(fieldName)) {
      instance.dllVersion = jsonParser.getValueAsString(null);
    } else if ("ECC_IP".equals(fieldName)) {
      instance.eccIP = jsonParser.getValueAsString(null);
    } else if ("ECC_Port".equals(fieldName)) {
      instance.eccPort = jsonParser.getValueAsString(null);
    } else if ("ETxnSignOnMode".equals(fieldName)) {
      instance.etxnSignOnMode = jsonParser.getValueAsString(null);
    } else if ("FolderCreatFlag".equals(fieldName)) {
      instance.folderCreatFlag = jsonParser.getValueAsString(null);
    } else if ("GroupFlag".equals(fieldName)) {
      instance.groupFlag = jsonParser.getValueAsString(null);
    } else if ("ICERDataFlag".equals(fieldName)) {
      instance.icerDataFlag = jsonParser.getValueAsString(null);
    } else if ("ICERFlowDebug".equals(fieldName)) {
      instance.icerFlowDebug = jsonParser.getValueAsString(null);
    } else if ("ICER_IP".equals(fieldName)) {
      instance.icerIP = jsonParser.getValueAsString(null);
    } else if ("ICERINI_Name".equals(fieldName)) {
      instance.icerIniName = jsonParser.getValueAsString(null);
    } else if ("ICERKey".equals(fieldName)) {
      instance.icerKey = jsonParser.getValueAsString(null);
    } else if ("ICER_Port".equals(fieldName)) {
      instance.icerPort = jsonParser.getValueAsString(null);
    } else if ("ICERQRTxn".equals(fieldName)) {
      instance.icerQRTxn = jsonParser.getValueAsString(null);
    } else if ("Key_FileName".equals(fieldName)) {
      instance.keyFileName = jsonParser.getValueAsString(null);
    } else if ("LocationID".equals(fieldName)) {
      instance.locationID = jsonParser.getValueAsString(null);
    } else if ("LogCnt".equals(fieldName)) {
      instance.logCnt = jsonParser.getValueAsString(null);
    } else if ("LogFlag".equals(fieldName)) {
      instance.logFlag = jsonParser.getValueAsString(null);
    } else if ("MaxALAmt".equals(fieldName)) {
      instance.maxALAmt = jsonParser.getValueAsString(null);
    } else if ("MerchantID".equals(fieldName)) {
      instance.merchantID = jsonParser.getValueAsString(null);
    } else if ("MessageHeader".equals(fieldName)) {
      instance.messageHeader = jsonParser.getValueAsString(null);
    } else if ("MustSettleDate".equals(fieldName)) {
      instance.mustSettleDate = jsonParser.getValueAsString(null);
    } else if ("NegativeZeroDeduct".equals(fieldName)) {
      instance.negativeZeroDeduct = jsonParser.getValueAsString(null);
    } else if ("NewLocationID".equals(fieldName)) {
      instance.newLocationID = jsonParser.getValueAsString(null);
    } else if ("NewSPID".equals(fieldName)) {
      instance.newSPID = jsonParser.getValueAsString(null);
    } else if ("OnceQuotaFlag".equals(fieldName)) {
      instance.onceQuotaFlag = jsonParser.getValueAsString(null);
    } else if ("OneDayQuotaFlag".equals(fieldName)) {
      instance.oneDayQuotaFlag = jsonParser.getValueAsString(null);
    } else if ("OnlineFlag".equals(fieldName)) {
      instance.onlineFlag = jsonParser.getValueAsString(null);
    } else if ("OpenCom".equals(fieldName)) {
      instance.openCom = jsonParser.getValueAsString(null);
    } else if ("PacketLenFlag".equals(fieldName)) {
      instance.packetLenFlag = jsonParser.getValueAsString(null);
    } else if ("POS_ID".equals(fieldName)) {
      instance.posID = jsonParser.getValueAsString(null);
    } else if ("ReSendReaderAVR".equals(fieldName)) {
      instance.reSendReaderAVR = jsonParser.getValueAsString(null);
    } else if ("ReadAccPointsFlag".equals(fieldName)) {
      instance.readAccPointsFlag = jsonParser.getValueAsString(null);
    } else if ("ReadAccPointsMode".equals(fieldName)) {
      instance.readAccPointsMode = jsonParser.getValueAsString(null);
    } else if ("ReadDateOfFirstTransFlag".equals(fieldName)) {
      instance.readDateOfFirstTransFlag = jsonParser.getValueAsString(null);
    } else if ("ReaderMode".equals(fieldName)) {
      instance.readerMode = jsonParser.getValueAsString(null);
    } else if ("ReaderPortocol".equals(fieldName)) {
      instance.readerPortocol = jsonParser.getValueAsString(null);
    } else if ("ReaderUartDebug".equals(fieldName)) {
      instance.readerUartDebug = jsonParser.getValueAsString(null);
    } else if ("RS232Parameter".equals(fieldName)) {
      instance.rs232Parameter = jsonParser.getValueAsString(null);
    } else if ("SignOnMode".equals(fieldName)) {
      instance.signOnMode = jsonParser.getValueAsString(null);
    } else if ("Slot".equals(fieldName)) {
      instance.slot = jsonParser.getValueAsString(null);
    } else if ("SPID".equals(fieldName)) {
      instance.spID = jsonParser.getValueAsString(null);
    } else if ("TCPIP_SSL".equals(fieldName)) {
      instance.tcpipSSL = jsonParser.getValueAsString(null);
    } else if ("TCPIPTimeOut".equals(fieldName)) {
      instance.tcpipTimeOut = jsonParser.getValueAsString(null);
    } else if ("TMAgentNumber".equals(fieldName)) {
      instance.tmAgentNumber = jsonParser.getValueAsString(null);
    } else if ("TMID".equals(fieldName)) {
      instance.tmID = jsonParser.getValueAsString(null);
    } else if ("TMLocationID".equals(fieldName)) {
      instance.tmLocationID = jsonParser.getValueAsString(null);
    } else if ("VerificationCode".equals(fieldName)) {
      instance.verificationCode = jsonParser.getValueAsString(null);
    } else if ("XMLHeaderFlag".equals(fieldName)) {
      instance.xmlHeaderFlag = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the fields in the same fixed order that parseField tests them. When writeStartAndEnd is
   * false, the caller must already have opened an object with writeStartObject and must close it
   * afterwards; only the key/value pairs are written here. For example, an object with only
   * baudRate set to "9600", serialized with writeStartAndEnd true, produces {"BaudRate":"9600"}.
   */
  @Override
  public void serialize(AutoJson_IcerIni object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    // Pairs with the matching writeEndObject at the end; both depend on the same flag, so a caller
    // never gets an unbalanced object from this method alone.
    if(writeStartAndEnd)jsonGenerator.writeStartObject();
    // A single local is reused for every field, so each field is read once and the same value is
    // both tested and written.
    String field;
    field = object.accFreeRidesMode;
    // A null field leaves its key out entirely instead of writing a JSON null. Parsing the output
    // leaves such a field untouched, which has the same effect whenever the constructor leaves it
    // null, because parseField would also have stored null for a JSON null.
    if (field != null) {
      jsonGenerator.writeStringField("AccFreeRidesMode", field);
    }
    field = object.additionalTcpipData;
    if (field != null) {
      jsonGenerator.writeStringField("AdditionalTcpipData", field);
    }
    field = object.adviceFlag;
    if (field != null) {
      jsonGenerator.writeStringField("AdviceFlag", field);
    }
    field = object.autoLoadFunction;
    if (field != null) {
      jsonGenerator.writeStringField("AutoLoadFunction", field);
    }
    field = object.autoLoadMode;
    if (field != null) {
      jsonGenerator.writeStringField("AutoLoadMode", field);
    }
    field = object.autoSignOnPercnet;
    if (field != null) {
      jsonGenerator.writeStringField("AutoSignOnPercnet", field);
    }
    field = object.batchFlag;
    if (field != null) {
      jsonGenerator.writeStringField("BatchFlag", field);
    }
    field = object.baudRate;
    if (field != null) {
      jsonGenerator.writeStringField("BaudRate", field);
    }
    field = object.blcName;
    if (field != null) {
      jsonGenerator.writeStringField("BLCName", field);
    }
    field = object.closeAntenna;
    if (field != null) {
      jsonGenerator.writeStringField("CloseAntenna", field);
    }
    field = object.cmasAdviceVerify;
    if (field != null) {
      jsonGenerator.writeStringField("CMASAdviceVerify", field);
    }
    // The key names in serialize keep the exact spelling that parseField checks, including
    // underscores, so output read back by parse fills the same fields.
    field = object.cmasIP;
    if (field != null) {
      jsonGenerator.writeStringField("CMAS_IP", field);
    }
    field = object.cmasMode;
    if (field != null) {
      jsonGenerator.writeStringField("CMASMode", field);
    }
    field = object.cmasPort;
    if (field != null) {
      jsonGenerator.writeStringField("CMAS_Port", field);
    }
    field = object.comPort;
    if (field != null) {
      jsonGenerator.writeStringField("ComPort", field);
    }
    field = object.comPort2;
    if (field != null) {
      jsonGenerator.writeStringField("ComPort2", field);
    }
    field = object.crtFileName;
    if (field != null) {
      jsonGenerator.writeStringField("CRT_FileName", field);
    }
    field = object.devInfo;
    if (field != null) {
      jsonGenerator.writeStringField("Dev_Info", field);
    }
    field = object.dllMode;
    if (field != null) {
      jsonGenerator.writeStringField("DLLMode", field);
    }
    field = object.dllVersion;
    if (field != null) {
      jsonGenerator.writeStringField("DLLVersion", field);
    }
    field = object.eccIP;
    if (field != null) {
      jsonGenerator.writeStringField("ECC_IP", field);
    }
    field = object.eccPort;
    if (field != null) {
      jsonGenerator.writeStringField("ECC_Port", field);
    }
    field = object.etxnSignOnMode;
    if (field != null) {
      jsonGenerator.writeStringField("ETxnSignOnMode", field);
    }
    field = object.folderCreatFlag;
    if (field != null) {
      jsonGenerator.writeStringField("FolderCreatFlag", field);
    }
    field = object.groupFlag;
    if (field != null) {
      jsonGenerator.writeStringField("GroupFlag", field);
    }
    field = object.icerDataFlag;
    if (field != null) {
      jsonGenerator.writeStringField("ICERDataFlag", field);
    }
    field = object.icerFlowDebug;
    if (field != null) {
      jsonGenerator.writeStringField("ICERFlowDebug", field);
    }
    field = object.icerIP;
    if (field != null) {
      jsonGenerator.writeStringField("ICER_IP", field);
    }
    field = object.icerIniName;
    if (field != null) {
      jsonGenerator.writeStringField("ICERINI_Name", field);
    }
    field = object.icerKey;
    if (field != null) {
      jsonGenerator.writeStringField("ICERKey", field);
    }
    field = object.icerPort;
    if (field != null) {
      jsonGenerator.writeStringField("ICER_Port", field);
    }
    field = object.icerQRTxn;
    if (field != null) {
      jsonGenerator.writeStringField("ICERQRTxn", field);
    }
    field = object.keyFileName;
    if (field != null) {
      jsonGenerator.writeStringField("Key_FileName", field);
    }
    field = object.locationID;
    if (field != null) {
      jsonGenerator.writeStringField("LocationID", field);
    }
    field = object.logCnt;
    if (field != null) {
      jsonGenerator.writeStringField("LogCnt", field);
    }
    field = object.logFlag;
    if (field != null) {
      jsonGenerator.writeStringField("LogFlag", field);
    }
    field = object.maxALAmt;
    if (field != null) {
      jsonGenerator.writeStringField("MaxALAmt", field);
    }
    // Every value is written as a JSON string, even values that look numeric. A field holding
    // "100" becomes "100" in quotes, and parse reads it back as the same text.
    field = object.merchantID;
    if (field != null) {
      jsonGenerator.writeStringField("MerchantID", field);
    }
    field = object.messageHeader;
    if (field != null) {
      jsonGenerator.writeStringField("MessageHeader", field);
    }
    field = object.mustSettleDate;
    if (field != null) {
      jsonGenerator.writeStringField("MustSettleDate", field);
    }
    field = object.negativeZeroDeduct;
    if (field != null) {
      jsonGenerator.writeStringField("NegativeZeroDeduct", field);
    }
    field = object.newLocationID;
    if (field != null) {
      jsonGenerator.writeStringField("NewLocationID", field);
    }
    field = object.newSPID;
    if (field != null) {
      jsonGenerator.writeStringField("NewSPID", field);
    }
    field = object.onceQuotaFlag;
    if (field != null) {
      jsonGenerator.writeStringField("OnceQuotaFlag", field);
    }
    field = object.oneDayQuotaFlag;
    if (field != null) {
      jsonGenerator.writeStringField("OneDayQuotaFlag", field);
    }
    field = object.onlineFlag;
    if (field != null) {
      jsonGenerator.writeStringField("OnlineFlag", field);
    }
    field = object.openCom;
    if (field != null) {
      jsonGenerator.writeStringField("OpenCom", field);
    }
    field = object.packetLenFlag;
    if (field != null) {
      jsonGenerator.writeStringField("PacketLenFlag", field);
    }
    field = object.posID;
    if (field != null) {
      jsonGenerator.writeStringField("POS_ID", field);
    }
    field = object.reSendReaderAVR;
    if (field != null) {
      jsonGenerator.writeStringField("ReSendReaderAVR", field);
    }
    field = object.readAccPointsFlag;
    if (field != null) {
      jsonGenerator.writeStringField("ReadAccPointsFlag", field);
    }
    field = object.readAccPointsMode;
    if (field != null) {
      jsonGenerator.writeStringField("ReadAccPointsMode", field);
    }
    field = object.readDateOfFirstTransFlag;
    if (field != null) {
      jsonGenerator.writeStringField("ReadDateOfFirstTransFlag", field);
    }
    field = object.readerMode;
    if (field != null) {
      jsonGenerator.writeStringField("ReaderMode", field);
    }
    field = object.readerPortocol;
    if (field != null) {
      jsonGenerator.writeStringField("ReaderPortocol", field);
    }
    // Fields are emitted in source order rather than sorted. Here that order happens to follow the
    // parseField chain, but JSON readers do not rely on key order.
    field = object.readerUartDebug;
    if (field != null) {
      jsonGenerator.writeStringField("ReaderUartDebug", field);
    }
    field = object.rs232Parameter;
    if (field != null) {
      jsonGenerator.writeStringField("RS232Parameter", field);
    }
    field = object.signOnMode;
    if (field != null) {
      jsonGenerator.writeStringField("SignOnMode", field);
    }
    field = object.slot;
    if (field != null) {
      jsonGenerator.writeStringField("Slot", field);
    }
    field = object.spID;
    if (field != null) {
      jsonGenerator.writeStringField("SPID", field);
    }
    field = object.tcpipSSL;
    if (field != null) {
      jsonGenerator.writeStringField("TCPIP_SSL", field);
    }
    field = object.tcpipTimeOut;
    if (field != null) {
      jsonGenerator.writeStringField("TCPIPTimeOut", field);
    }
    field = object.tmAgentNumber;
    if (field != null) {
      jsonGenerator.writeStringField("TMAgentNumber", field);
    }
    field = object.tmID;
    if (field != null) {
      jsonGenerator.writeStringField("TMID", field);
    }
    field = object.tmLocationID;
    if (field != null) {
      jsonGenerator.writeStringField("TMLocationID", field);
    }
    field = object.verificationCode;
    if (field != null) {
      jsonGenerator.writeStringField("VerificationCode", field);
    }
    // The last field written. Any new field needs a branch in parseField and a block here, or it
    // is either lost on input or never written out.
    field = object.xmlHeaderFlag;
    if (field != null) {
      jsonGenerator.writeStringField("XMLHeaderFlag", field);
    }
    // Closes the object only when this method opened it on entry. When the flag is false, the
    // caller may append further fields of its own before closing.
    if(writeStartAndEnd)jsonGenerator.writeEndObject();
  }
}
