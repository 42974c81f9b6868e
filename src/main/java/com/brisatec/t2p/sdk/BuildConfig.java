package com.brisatec.t2p.sdk;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.FileUtil;
import app.loader.KeyTable;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.ReflectionBridge;
import app.loader.ReflectiveHelper;
import app.loader.SecureRandomSource;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.TwisterRandom;

public final class BuildConfig {
    public static final String APP_VERSION;
    public static final String ATTESTATION_CERT_PINNING;
    public static final String ATTESTATION_HOST;
    public static final String BUILD_TYPE;
    public static final boolean DEBUG = false;
    public static final String FLAVOR;
    public static final String LIBRARY_PACKAGE_NAME;
    public static final String MSG_VERSION;
    public static final String URL_Announcement;
    public static final String URL_HotNews;
    public static final String VERSION_NAME;
    public static final String WSDL_URL;

    static {
        // Each value is decoded from an obfuscated literal when the class loads.
        int wsdlSeed = SecureRandomSource2.nextInt3();
        int wsdlSeed2 = SecureRandomSource2.nextInt3();
        WSDL_URL = FileUtil.decodeShifted("", (short) (wsdlSeed ^ 0xffff94f8), (short) ~(wsdlSeed2 ^ 0x5b61));

        short versionKey = (short) (RandomSource.nextInt() ^ 0x4065);
        int[] versionChars = new int[8];
        CharCursor versionCursor = new CharCursor("");
        int versionLength = 0;
        while (versionCursor.hasNext()) {
            int code = versionCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            versionChars[versionLength] = transform.transform(transform.expand(code) + versionKey + versionLength);
            versionLength++;
        }

        VERSION_NAME = new String(versionChars, 0, versionLength);
        int hotNewsSeed = RandomSource2.nextInt() ^ 0xb45ab662;
        short hotNewsKey = (short) (hotNewsSeed ^ RandomSource.nextInt());
        int[] hotNewsChars = new int[72];
        CharCursor hotNewsCursor = new CharCursor("");
        int hotNewsLength = 0;
        while (hotNewsCursor.hasNext()) {
            int code = hotNewsCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            hotNewsChars[hotNewsLength] = transform.transform(transform.expand(code) - (3 * hotNewsKey + hotNewsLength));
            hotNewsLength++;
        }

        URL_HotNews = new String(hotNewsChars, 0, hotNewsLength);
        int announcementSeed = SeedState.getCachedInt() ^ 0x59a61aee;
        short announcementKey = (short) (announcementSeed ^ TwisterRandom.nextInt());
        int[] announcementChars = new int[77];
        CharCursor announcementCursor = new CharCursor("");
        int announcementLength = 0;
        while (announcementCursor.hasNext()) {
            int code = announcementCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            announcementChars[announcementLength] = transform.transform((announcementLength ^ announcementKey) + transform.expand(code));
            announcementLength++;
        }

        URL_Announcement = new String(announcementChars, 0, announcementLength);
        int messageSeed = SeedState.getCachedInt() ^ 0x59a60094;
        short messageKey = (short) (messageSeed ^ KeyTable.getSeed());
        int[] messageChars = new int[8];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int code = messageCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            messageChars[messageLength] = transform.transform(transform.expand(code) + 3 * messageKey + messageLength);
            messageLength++;
        }

        MSG_VERSION = new String(messageChars, 0, messageLength);
        int packageSeed = RandomSource.nextInt() ^ 0x7c4c1491;
        short packageKey = (short) (packageSeed ^ TwisterRandom.nextInt());
        int[] packageChars = new int[16];
        CharCursor packageCursor = new CharCursor("");
        int packageLength = 0;
        while (packageCursor.hasNext()) {
            int code = packageCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            packageChars[packageLength] = transform.transform(transform.expand(code) - (2 * packageKey + packageLength));
            packageLength++;
        }

        LIBRARY_PACKAGE_NAME = new String(packageChars, 0, packageLength);
        FLAVOR = ReflectionBridge.decodeString("", ((short) (TwisterRandom.nextInt() ^ 21956)), ((short) (TwisterRandom.nextInt() ^ 0x1164)));
        BUILD_TYPE = ReflectiveHelper.decodeLiteral("", (short) (SecureRandomSource.nextInt2() ^ 0xe60d5b9e ^ RandomSource.nextInt()));
        int hostSeed = TwisterRandom.nextInt() ^ 0xd05aee1a;
        int hostSeed2 = RandomSource2.nextInt();
        short hostKey = (short) (hostSeed ^ SeedGenerator.getIntValue());
        short hostShift = (short) (hostSeed2 ^ 0x4ba55b13 ^ SeedGenerator.getIntValue());
        int[] hostChars = new int[41];
        CharCursor hostCursor = new CharCursor("");
        int hostLength = 0;
        while (hostCursor.hasNext()) {
            int code = hostCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            hostChars[hostLength] = transform.transform(hostKey + hostLength + transform.expand(code) + hostShift);
            hostLength++;
        }

        ATTESTATION_HOST = new String(hostChars, 0, hostLength);
        int pinningSeed = TwisterRandom.nextInt();
        short pinningMask = (short) (KeyTable.getSeed() ^ 0x590f);
        short pinningStep = (short) (pinningSeed ^ 0x2fa57d76 ^ KeyTable.getSeed());
        int[] pinningChars = new int[51];
        CharCursor pinningCursor = new CharCursor("");
        int pinningLength = 0;
        while (pinningCursor.hasNext()) {
            int code = pinningCursor.nextChar();
            ByteTransform transform = ByteTransform.select(code);
            pinningChars[pinningLength] = transform.transform(transform.expand(code) - (pinningLength * pinningStep ^ pinningMask));
            pinningLength++;
        }

        ATTESTATION_CERT_PINNING = new String(pinningChars, 0, pinningLength);
        int appSeed = TwisterRandom.nextInt() ^ 0xd05af01b;
        int appSeed2 = SecureRandomSource2.nextInt3();
        int appSeed3 = SecureRandomSource2.nextInt3();
        APP_VERSION = FileUtil.decode("", (short) (appSeed ^ appSeed2), (short) ~(appSeed3 ^ 0x7cd0));
    }
}
