package app.loader;

import android.app.Activity;

import com.brisatec.t2p.sdk.core.sdk.SDKManagerImpl;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;

import my.com.elnefen.ssfasstapsdk.SSFasstapSDK;

import sspog.SSPOGService;

public class SSFasstapEncryptionModel implements SSFasstapSDK.EncryptionModel {
    final String label;
    final Activity activity;

    public SSFasstapEncryptionModel(
            SDKManagerImpl sdkManagerImpl,
            String label,
            Activity activity
    ) {
        this.label = label;
        this.activity = activity;
    }

    @Override
    public Object[] cipherOperation(
            boolean firstFlag,
            byte[] data,
            boolean secondFlag
    ) {
        String tag = this.label;

        // Decode the log detail text
        int sizeSeed = SizeSeed.value();
        short detailKey = (short) ((~sizeSeed | 0x8cdd1c6) & (0xf7322e39 | sizeSeed) ^ DispatchSeed.value());
        int[] detailCodes = new int[30];
        CharCursor detailReader = new CharCursor("");
        int detailLength = 0;
        while (detailReader.hasNext()) {
            int codePoint = detailReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int code = codec.toCode(codePoint);
            short tableValue = KeyTable.values[detailLength % KeyTable.values.length];
            detailCodes[detailLength] = codec.fromCode(code - (tableValue ^ (detailKey + detailLength)));
            detailLength++;
        }
        String detail = new String(detailCodes, 0, detailLength);

        // Decode the log message text
        int xorValue = XorSeed.value() ^ 0xa659e599;
        int maskSeed = MaskSeed.value();
        int maskValue = ~maskSeed & 0xcec66c20 | 0x313993df & maskSeed;
        int offsetSeed = OffsetSeed.value();
        short messageKey = (short) ((~xorValue | ~offsetSeed) & (offsetSeed | xorValue));
        int secondOffsetSeed = OffsetSeed.value();
        short messageMask = (short) (maskValue & ~secondOffsetSeed | ~maskValue & secondOffsetSeed);
        int[] messageCodes = new int[10];
        CharCursor messageReader = new CharCursor("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int sum = messageKey + messageLength + codec.toCode(codePoint);
            messageCodes[messageLength] = codec.fromCode(sum + messageMask);
            messageLength++;
        }
        CTBCDebugLog.printLine(
                new String(messageCodes, 0, messageLength),
                tag,
                detail
        );

        SSPOGService service = SSPOGService.getInstance();
        Activity hostActivity = this.activity;
        return service.cryptoOperation(
                hostActivity, firstFlag,
                data,
                secondFlag
        );
    }

    @Override
    public Object[] cmac(byte[] messageBody) {
        String tag = this.label;
        int shiftSeed = ShiftSeed.value();
        String detail = StringDecoder.decode("", (short) (~shiftSeed & 0x56be | ~0x56be & shiftSeed),
                (short) (ShiftSeed.value() ^ 0x2c3f));

        // Decode the log message text
        short messageKey = (short) (OffsetSeed.value() ^ 0x654ee29e ^ XorSeed.value());
        int xorSeed = XorSeed.value();
        short messageOffset = (short) (~xorSeed & 0x2de3 | ~0x2de3 & xorSeed);
        int[] messageCodes = new int[10];
        CharCursor messageReader = new CharCursor("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            messageCodes[messageLength] = codec.fromCode(messageKey + messageLength + codec.toCode(codePoint) - messageOffset);
            messageLength++;
        }
        CTBCDebugLog.printLine(
                new String(messageCodes, 0, messageLength),
                tag,
                detail
        );

        // Returns 0 together with a zero-filled buffer
        byte[] mac = new byte[16];
        Object[] result = new Object[ShiftSeed.value() ^ 0x2fa549f1];
        result[0] = 0;
        result[1] = mac;
        return result;
    }

    @Override
    public Object[] hmacSHA256(byte[] messageBody) {
        String tag = this.label;

        // Decode the log detail text
        int maskSeed = MaskSeed.value();
        short detailKey = (short) (~maskSeed & ~0x3240 | 0x3240 & maskSeed);
        int secondMaskSeed = MaskSeed.value();
        short detailOffset = (short) (~secondMaskSeed & ~0x7e3 | 0x7e3 & secondMaskSeed);
        int[] detailCodes = new int[25];
        CharCursor detailReader = new CharCursor("");
        int detailLength = 0;
        while (detailReader.hasNext()) {
            int codePoint = detailReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            detailCodes[detailLength] = codec.fromCode(codec.toCode(codePoint) - (detailKey + detailLength) - detailOffset);
            detailLength++;
        }
        String detail = new String(detailCodes, 0, detailLength);

        // Decode the log message text
        int offsetValue = OffsetSeed.value() ^ 0x654ebe70;
        int sizeSeed = SizeSeed.value();
        short messageKey = (short) ((~offsetValue | ~sizeSeed) & (sizeSeed | offsetValue));
        int[] messageCodes = new int[10];
        CharCursor messageReader = new CharCursor("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            messageCodes[messageLength] = codec.fromCode(codec.toCode(codePoint) - ((messageKey | messageLength) & (~messageKey | ~messageLength)));
            messageLength++;
        }
        CTBCDebugLog.printLine(
                new String(messageCodes, 0, messageLength),
                tag,
                detail
        );

        // Returns 0 together with a zero-filled buffer
        int lengthSeed = MaskSeed.value();
        byte[] mac = new byte[(~lengthSeed | 0xcec65229) & (0x3139add6 | lengthSeed)];
        int countSeed = SizeSeed.value();
        Object[] result = new Object[(~countSeed | 0x8cda0f1) & (0xf7325f0e | countSeed)];
        result[0] = 0;
        result[1] = mac;
        return result;
    }
}
