/*
 * Holds one decoded burn event on top of the chain position inherited from EventResponse; each
 * field stays null until its setter runs.
 */
package com.torrovo.common.events.response;

import java.math.BigInteger;

/**
 * A burn event: the burn hash and the amount burnt.
 */
public class BurnResponse extends EventResponse {
    private String burnHash;
    private BigInteger burnAmount;

    public String getBurnHash() {
        return burnHash;
    }

    public void setBurnHash(String burnHash) {
        this.burnHash = burnHash;
    }

    public BigInteger getBurnAmount() {
        return burnAmount;
    }

    public void setBurnAmount(BigInteger burnAmount) {
        this.burnAmount = burnAmount;
    }
}
