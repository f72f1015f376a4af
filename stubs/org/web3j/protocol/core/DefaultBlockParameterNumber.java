// Stand-in for the chain client library: a block named by its number, as a hex quantity.
package org.web3j.protocol.core;

import java.math.BigInteger;

import org.web3j.utils.Numeric;

public class DefaultBlockParameterNumber implements DefaultBlockParameter {
    private final BigInteger blockNumber;

    public DefaultBlockParameterNumber(BigInteger blockNumber) {
        this.blockNumber = blockNumber;
    }

    @Override
    public String getValue() {
        return Numeric.encodeQuantity(blockNumber);
    }
}
