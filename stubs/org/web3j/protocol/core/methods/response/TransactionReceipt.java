// Stand-in for the chain client library: a transaction receipt and its logs.
package org.web3j.protocol.core.methods.response;

import java.util.List;

public class TransactionReceipt {
    private List<Log> logs;

    public List<Log> getLogs() {
        return logs;
    }

    public void setLogs(List<Log> logs) {
        this.logs = logs;
    }
}
