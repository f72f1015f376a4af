// Stand-in for the chain client library: an unsigned 128-bit value decoded from wasm event data.
package com.torrovo.rlp.datatypes;

import java.math.BigInteger;

public class Uint128 {
    private final BigInteger value;

    public Uint128(BigInteger value) {
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }
}
