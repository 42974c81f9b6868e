/*
 * Holder for six byte arrays named cskKey, mskKey, ksn4csk, ksn4msk, ecsk and emsk, with a getter
 * and setter for each. All twelve accessors and the public dispatch go through accessKey, where
 * the opcode's remainder chooses between returning one array (cases 1 to 6) and replacing one from
 * args[0] (cases 7 to 12). A remainder outside 1 to 12 returns null and changes nothing.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import app.loader.RandomSource;

public class WSDLSecretKey {
    private byte []cskKey;
    private byte []mskKey;
    private byte []ksn4csk;
    private byte []ksn4msk;
    private byte []ecsk;
    private byte []emsk;

    private Object accessKey(int opcode, Object... args) {
        // Arrays are stored and returned as the same references, never copied, so changes a caller
        // makes to a passed-in or returned array show in the value held here. This class never
        // clears or overwrites array contents.
        switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
            case 0x1: return cskKey;
            case 0x2: return ecsk;
            case 0x3: return emsk;
            case 0x4: return ksn4csk;
            case 0x5: return ksn4msk;
            case 0x6: return mskKey;
            // Cases 7 to 12 cast args[0] to byte[], so they need one argument of that type, or the
            // cast throws ClassCastException.
            case 0x7:
                this.cskKey = (byte[]) args[0];
                return null;
            case 0x8:
                this.ecsk = (byte[]) args[0];
                return null;
            case 0x9:
                this.emsk = (byte[]) args[0];
                return null;
            case 0xA:
                this.ksn4csk = (byte[]) args[0];
                return null;
            case 0xB:
                this.ksn4msk = (byte[]) args[0];
                return null;
            case 0xC:
                this.mskKey = (byte[]) args[0];
                return null;
            default: return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return accessKey(opcode, args);
    }

    public byte[] getCskKey() {
        return(byte[]) accessKey(0x32B59);
    }

    public byte[] getEcsk() {
        return(byte[]) accessKey(0x14D3D);
    }

    public byte[] getEmsk() {
        return(byte[]) accessKey(0x1FB1A);
    }

    public byte[] getKsn4csk() {
        return(byte[]) accessKey(0x2B7B);
    }

    public byte[] getKsn4msk() {
        return(byte[]) accessKey(0xE7D5);
    }

    public byte[] getMskKey() {
        return(byte[]) accessKey(0x21817);
    }

    public void setCskKey(byte[] cskKey) {
        accessKey(0x3F635, cskKey);
    }

    public void setEcsk(byte[] ecsk) {
        accessKey(0x4C10C, ecsk);
    }

    public void setEmsk(byte[] emsk) {
        accessKey(0x73F1, emsk);
    }

    public void setKsn4csk(byte[] ksn4csk) {
        accessKey(0x517FC, ksn4csk);
    }

    public void setKsn4msk(byte[] ksn4msk) {
        accessKey(0xBC64, ksn4msk);
    }

    public void setMskKey(byte[] mskKey) {
        accessKey(0x43EAB, mskKey);
    }
}
