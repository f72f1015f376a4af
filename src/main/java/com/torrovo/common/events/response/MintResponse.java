/*
 * Holds one decoded mint event; in the tests mintHash is the first data value as 0x hex (bytes 0a
 * ff give "0x0aff") and totalMint is the amount as a BigInteger.
 */
package com.torrovo.common.events.response;

import java.math.BigInteger;

/**
 * A mint event: the mint hash and the amount minted.
 */
public class MintResponse extends EventResponse {
    private String mintHash;
    private BigInteger totalMint;

    public String getMintHash() {
        return mintHash;
    }

    public void setMintHash(String mintHash) {
        this.mintHash = mintHash;
    }

    public BigInteger getTotalMint() {
        return totalMint;
    }

    public void setTotalMint(BigInteger totalMint) {
        this.totalMint = totalMint;
    }
}
