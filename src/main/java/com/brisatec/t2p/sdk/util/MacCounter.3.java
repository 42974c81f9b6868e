package com.brisatec.t2p.sdk.util;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.util.buffer.T2PByteBuffer;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.HelperUtil;
import app.loader.KeyTable;
import app.loader.KeyedDecoder;
import app.loader.LabelDecoder;
import app.loader.MaskSource;
import app.loader.OffsetSource;
import app.loader.PairDecoder;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.ReflectionUtil;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;
import app.loader.ShiftSource;
import app.loader.StringDecoder;
import app.loader.TagDecoder;
import app.loader.TextDecoder;

public class MacCounter {

	private static final String TAG = "";
    private String stateReg = "";

    private Object dispatch2(int opcode, Object... args) {
        switch (opcode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1: {
                T2PKeystore keystore = (T2PKeystore) args[0];
                T2PByteBuffer buffer = (T2PByteBuffer) args[1];
                int tagMask = SecureRandomSource2.nextInt3() ^ 0x9ab13165;
                int tagSeed = RandomSource2.nextInt();
                String logTag = TagDecoder.decode("", (short) ((~tagMask | ~tagSeed) & (tagSeed | tagMask)));
                int labelSeed = OffsetSource.value();
                int labelMask = ~labelSeed & 0x19f2b732 | 0xe60d48cd & labelSeed;
                int labelKey = SeedGenerator.getIntValue();
                String logLabel = KeyedDecoder.decode("", (short) (labelMask & ~labelKey | ~labelMask & labelKey),
                        (short) (SeedGenerator.getIntValue() ^ 0xffffa72d));
                try {
					buffer.reset();
					byte[] content = buffer.getBytes(buffer.size());
					String data = new String(content);
					int prefixSeed = KeyTable.getSeed();
					String prefix = LabelDecoder.decode("", (short) (~prefixSeed & 0x2118 | ~0x2118 & prefixSeed));
					CTBCDebugLog.printLine(logTag, logLabel, prefix + data);
					buffer.reset();
					return (EncodeUtil.toHex(keystore.encryptDESedeECBPKCS5Padding(buffer.getBytes(buffer.size())))).toUpperCase();
				} catch (Exception e) {
					CTBCDebugLog.printLine(logTag, logLabel, e.getMessage());
				}
                return "";
            }
            case 2: {
                T2PKeystore keystore = (T2PKeystore) args[0];
                String xml = (String) args[1];

                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    short featureBase = (short) (SecureRandomSource2.nextInt3() ^ 0xffffd769);
                    short featureOffset = (short) (SecureRandomSource2.nextInt3() ^ 0xffffad15);
                    int[] featureChars = new int[52];
                    CharCursor featureCursor = new CharCursor("");
                    int featureLen = 0;
                    while (featureCursor.hasNext()) {
                        int raw = featureCursor.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        featureChars[featureLen] = tr.transform(featureBase + featureLen + tr.expand(raw) + featureOffset);
                        featureLen++;
                    }
                    String featureName = new String(featureChars, 0, featureLen);
                    try {
                        factory.setFeature(featureName, true);
                    } catch (Exception ignored) {
                    }
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    short charsetBase = (short) (KeyTable.getSeed() ^ 0x2b33);
                    short charsetStep = (short) (KeyTable.getSeed() ^ 0x3e35);
                    int[] charsetChars = new int[5];
                    CharCursor charsetCursor = new CharCursor("");
                    int charsetLen = 0;
                    while (charsetCursor.hasNext()) {
                        int raw = charsetCursor.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        charsetChars[charsetLen] = tr.transform(tr.expand(raw) - ((charsetLen * charsetStep) ^ charsetBase));
                        charsetLen++;
                    }
                    String charsetName = new String(charsetChars, 0, charsetLen);
                    Element root = builder.parse(new ByteArrayInputStream(xml.getBytes(charsetName))).getDocumentElement();
                    int baseSeed = RandomSource.nextInt();
                    Element itemIds = (Element) root.getElementsByTagName(PairDecoder.decodeMasked("",
                            (short) ((~baseSeed | 0xffffea89) & (baseSeed | 0x1576)),
                            (short) (RandomSource.nextInt() ^ 0x7f76))).item(0);
                    short userKey = (short) (KeyTable.getSeed() ^ 0x3468);
                    int userSeed = KeyTable.getSeed();
                    Element user1 = (Element) root.getElementsByTagName(StringDecoder.decodeKeyed("", userKey,
                            (short) ((~userSeed | 0xffffcf71) & (userSeed | 0x308e)))).item(0);
                    int itemSeed = MaskSource.value();
                    short itemKey = (short) ((~itemSeed | 0xffffebea) & (itemSeed | 0x1415));
                    int[] itemChars = new int[7];
                    CharCursor itemCursor = new CharCursor("");
                    int itemLen = 0;
                    while (itemCursor.hasNext()) {
                        int raw = itemCursor.nextChar();
                        ByteTransform tr = ByteTransform.select(raw);
                        itemChars[itemLen] = tr.transform(tr.expand(raw) - ((~itemLen | ~itemKey) & (itemKey | itemLen)));
                        itemLen++;
                    }
                    Element items = (Element) root.getElementsByTagName(new String(itemChars, 0, itemLen)).item(0);
                    T2PByteBuffer captionBuf = new T2PByteBuffer();
                    loadBaseData(captionBuf, itemIds);
                    loadAdditionalData(captionBuf, user1);
                    loadRepData(captionBuf, items);
                    captionBuf.reset();
                    String result = getMAC(keystore, captionBuf);
                    captionBuf.reset();
                    return result;
                } catch (Exception e) {
                	int seedQ = RandomSource2.nextInt();
                	String tagMac = HelperUtil.decodeWithShift("", (short) ((~seedQ | 0x2c77) & (seedQ | 0xffffd388)));
                	String message = e.getMessage();
                	
                	short sigReg = (short) (SeedGenerator.getIntValue() ^ 0xffffff9b);
                	int baseReg = SeedGenerator.getIntValue();
                	short maskReg = (short) ((~baseReg | 0x6dff) & (baseReg | 0xffff9200));
                	int[] dataBuf = new int[10];
                	CharCursor cursor = new CharCursor("");
                	int idx = 0;
                	while (cursor.hasNext()) {
                	    int raw = cursor.nextChar();
                	    ByteTransform tr = ByteTransform.select(raw);
                	    int dec = tr.expand(raw);
                	    
                	    int tmp = idx * maskReg;
                	    int preT = (~tmp | ~sigReg) & (tmp | sigReg);
                	    int processedVal = dec;
                	    
                	    while (processedVal != 0) {
                	        int carry = preT & processedVal;
                	        preT = preT ^ processedVal;
                	        processedVal = carry << 1;
                	    }
                	    
                	    dataBuf[idx] = tr.transform(preT);
                	    
                	    int sync = 1;
                	    while (sync != 0) {
                	        int v = idx & sync;
                	        idx = idx ^ sync;
                	        sync = v << 1;
                	    }
                	}
                	
                	String debugOutput = new String(dataBuf, 0, idx);

                    CTBCDebugLog.printLine(debugOutput, tagMac, message);
                }
                return "";
            }
            case 3: {
                T2PByteBuffer outBuf = (T2PByteBuffer) args[0];
                Element docRoot = (Element) args[1];
                String targetName = (String) args[2];
                NodeList nodes = docRoot.getElementsByTagName(targetName);
                if (nodes.getLength() == 0) {
                    break;
                }

                short mask = (short) (RandomSource2.nextInt() ^ 0xb45ad17a ^ KeyTable.getSeed());

                int[] encArray = new int[15];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int rawChar = cursor.nextChar();
                    ByteTransform tr = ByteTransform.select(rawChar);
                    int delta = index + mask;
                    int decoded = tr.expand(rawChar) - delta;
                    int transformed = tr.transform(decoded);
                    encArray[index] = transformed;
                    index++;
                }

                String firstTag = new String(encArray, 0, index);
                boolean matched = targetName.equals(firstTag);
                String node = ReflectionUtil.decode("", (short) (SecureRandomSource2.nextInt3() ^ 0xfffff346));

                if (matched) {
                    int maskSeed = MaskSource.value();
                    int keyMask = (~maskSeed | 0x2fa57dd6) & (0xd05a8229 | maskSeed);
                    int firstSeed = RandomSource2.nextInt();
                    int secondSeed = RandomSource2.nextInt();
                    String[] xmlAttribures = new String[]{TextDecoder.decode("",
                            (short) (~firstSeed & ~0x1f05 | 0x1f05 & firstSeed),
                            (short) ((~keyMask | ~secondSeed) & (secondSeed | keyMask)))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    int i = 0;
                    while (i < innerNodes.getLength()) {
                        Element user = (Element) innerNodes.item(i);
                        String attr = user.getAttribute(xmlAttribures[0]);
                        if (attr != null) {
                            outBuf.putBytes(attr.getBytes());
                        }
                        int inc = i;
                        int incAdd = 1;
                        while (incAdd != 0) {
                            int decInc = inc ^ incAdd;
                            incAdd = (inc & incAdd) << 1;
                            inc = decInc;
                        }
                        i = inc;
                    }
                    break;
                }

                int stepSeed = RandomSource2.nextInt();
                int stepMask = ~stepSeed & 0xb45abc35 | 0x4ba543ca & stepSeed;
                int offsetMask = OffsetSource.value() ^ 0xe60d4299;
                int offsetA = OffsetSource.value();
                int offsetB = OffsetSource.value();
                if (targetName.equals(PairDecoder.decodeStepped("",
                        (short) ((~stepMask | ~offsetA) & (offsetA | stepMask)),
                        (short) ((~offsetMask | ~offsetB) & (offsetB | offsetMask))))) {
                    int shiftBase = RandomSource2.nextInt() ^ 0xb45ab2ed;
                    int shiftSeed = ShiftSource.value();
                    String[] xmlAttribures = new String[]{HelperUtil.decodeWithSeed("",
                            (short) (shiftBase & ~shiftSeed | ~shiftBase & shiftSeed))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i++) {
                        Element user = (Element) innerNodes.item(i);
                        String attr = user.getAttribute(xmlAttribures[0]);
                        if (attr != null) {
                            outBuf.putBytes(attr.getBytes());
                        }
                    }
                    break;
                }

                int baseSeed = SeedGenerator.getIntValue() ^ 0x3139b4e3;
                int tableSeed = KeyTable.getSeed();
                short stepKey = (short) (baseSeed & ~tableSeed | ~baseSeed & tableSeed);
                int[] repChars = new int[11];
                CharCursor repCursor = new CharCursor("");
                int repLen = 0;
                while (repCursor.hasNext()) {
                    int raw = repCursor.nextChar();
                    ByteTransform tr = ByteTransform.select(raw);
                    repChars[repLen] = tr.transform(tr.expand(raw) - (stepKey + stepKey + stepKey + repLen));
                    repLen++;
                }

                if (targetName.equals(new String(repChars, 0, repLen))) {
                    String[] xmlAttribures = buildAttributeNames();
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i = (i | 1) + (i & 1)) {
                        Element user = (Element) innerNodes.item(i);
                        for (int idx = 0; idx < xmlAttribures.length; idx = (idx | 1) + (idx & 1)) {
                            String attrName = xmlAttribures[idx];
                            String attrVal = user.getAttribute(attrName);
                            if (attrVal != null) {
                                outBuf.putBytes(attrVal.getBytes());
                            }
                        }
                    }
                    break;
                }

                int xorSeed = RandomSource2.nextInt();
                short xorKey = (short) ((~xorSeed | 0x6cc7) & (xorSeed | 0xffff9338));
                int[] altChars = new int[15];
                CharCursor altCursor = new CharCursor("");
                int altLen = 0;
                while (altCursor.hasNext()) {
                    int raw = altCursor.nextChar();
                    ByteTransform tr = ByteTransform.select(raw);
                    altChars[altLen] = tr.transform(tr.expand(raw) + (xorKey ^ altLen));
                    altLen++;
                }

                if (targetName.equals(new String(altChars, 0, altLen))) {
                    int shiftSeed = RandomSource.nextInt();
                    String[] xmlAttribures = new String[]{StringDecoder.decodeShifted("",
                            (short) ((~shiftSeed | 0xffff8604) & (shiftSeed | 0x79fb)))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i++) {
                        Element user = (Element) innerNodes.item(i);
                        String attr = user.getAttribute(xmlAttribures[0]);
                        if (attr != null) {
                            outBuf.putBytes(attr.getBytes());
                        }
                    }
                    break;
                }

                int tagMask = ShiftSource.value() ^ 0x59a6413a;
                int tagSeed = ShiftSource.value();
                boolean matchedGossip = targetName.equals(TagDecoder.decode("",
                        (short) ((~tagMask | ~tagSeed) & (tagSeed | tagMask))));

                if (matchedGossip) {
                    String[] xmlAttribures = new String[]{KeyedDecoder.decode("",
                            (short) (KeyTable.getSeed() ^ 0x3f16), (short) (KeyTable.getSeed() ^ 0x1bdc))};
                    NodeList innerNodes = ((Element) nodes.item(0)).getElementsByTagName(node);
                    for (int i = 0; i < innerNodes.getLength(); i++) {
                        Element user = (Element) innerNodes.item(i);
                        String attrVal = user.getAttribute(xmlAttribures[0]);
                        if (attrVal != null) {
                            outBuf.putBytes(attrVal.getBytes());
                        }
                    }
                } else if (nodes.getLength() > 0) {
                    String textContent = nodes.item(0).getTextContent();
                    outBuf.putBytes(textContent.getBytes());
                }
                break;
            }
            case 4: {
                T2PByteBuffer outBuf = (T2PByteBuffer) args[0];
                Element docRoot = (Element) args[1];
                String[] names = buildStrings();
                if (names != null) {
                    for (String name : names) {
                        load(outBuf, docRoot, name);
                    }
                }
                break;
            }
            case 5: {
                T2PByteBuffer outBuf = (T2PByteBuffer) args[0];
                Element docRoot = (Element) args[1];
                String[] names = classifyMac();
                if (names != null) {
                    for (String name : names) {
                        load(outBuf, docRoot, name);
                    }
                }
                break;
            }
        }
        return null;
    }

    public Object execute(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    protected String getMAC(T2PKeystore keystore, T2PByteBuffer buffer) {
        return (String) dispatch(270758, keystore, buffer);
    }

    public String getMac(T2PKeystore keystore, String xml) {
        return (String) dispatch(289304, keystore, xml);
    }

    protected void load(T2PByteBuffer buffer, Element element, String tagName) {
        dispatch(92728, buffer, element, tagName);
    }

    public void loadAdditionalData(T2PByteBuffer buffer, Element element) {
        dispatch(14840, buffer, element);
    }

    public void loadRepData(T2PByteBuffer buffer, Element element) {
        dispatch(163201, buffer, element);
    }

}
