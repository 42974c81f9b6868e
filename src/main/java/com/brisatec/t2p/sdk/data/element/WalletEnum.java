package com.brisatec.t2p.sdk.data.element;

/**
 * The QR-code wallets the SDK shows and names by the server's wallet id. The wallet table (ids, names, icons) belongs
 * to the SDK's hidden configuration and is not supplied here, so it holds no wallet and findById finds none.
 */
public enum WalletEnum {
    ;

    private final String id;
    private final String name;
    private final int image;

    WalletEnum(String id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public static WalletEnum findById(String id) {
        for (WalletEnum wallet : values()) {
            if (wallet.id.equals(id)) return wallet;
        }
        return null;
    }
}
