// Stand-in for the DCS crypto client (com.dean.ccbft.es, private): the two wrapped forms of a work key.
package com.dean.ccbft.es.entity;

public class RetCipherKey {
    private final byte[] keyCipher;
    private final byte[] keySM2Cipher;

    public RetCipherKey(byte[] keyCipher, byte[] keySM2Cipher) {
        this.keyCipher = keyCipher;
        this.keySM2Cipher = keySM2Cipher;
    }

    /** The work key wrapped for this app (unwrapped again with the pbe). */
    public byte[] getKeyCipher() {
        return keyCipher;
    }

    /** The work key wrapped for the server (in the original: SM2 with the server's public key). */
    public byte[] getKeySM2Cipher() {
        return keySM2Cipher;
    }
}
