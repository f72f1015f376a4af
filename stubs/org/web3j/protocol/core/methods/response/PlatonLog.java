// Stand-in for the chain client library: the node's answer to torrovo_getLogs.
package org.web3j.protocol.core.methods.response;

import java.util.List;

public class PlatonLog {
    private List<Log> result;

    public List<Log> getLogs() {
        return result;
    }

    public void setResult(List<Log> result) {
        this.result = result;
    }
}
