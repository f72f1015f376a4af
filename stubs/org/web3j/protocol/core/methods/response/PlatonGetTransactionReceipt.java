// Stand-in for the chain client library: the node's answer to torrovo_getTransactionReceipt.
package org.web3j.protocol.core.methods.response;

import java.util.Optional;

public class PlatonGetTransactionReceipt {
    private TransactionReceipt result;

    public Optional<TransactionReceipt> getTransactionReceipt() {
        return Optional.ofNullable(result);
    }

    public void setResult(TransactionReceipt result) {
        this.result = result;
    }
}
