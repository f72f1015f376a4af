// Stand-in for the chain client library: the chain node's torrovo_* calls that the sync makes.
package org.web3j.protocol;

import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.methods.request.PlatonFilter;
import org.web3j.protocol.core.methods.response.PlatonGetTransactionReceipt;
import org.web3j.protocol.core.methods.response.PlatonLog;
import org.web3j.protocol.http.HttpService;

public class Web3j {
    private final HttpService service;

    private Web3j(HttpService service) {
        this.service = service;
    }

    public static Web3j build(HttpService service) {
        return new Web3j(service);
    }

    public Request<PlatonLog> torrovoGetLogs(PlatonFilter filter) {
        return new Request<>(service, "torrovo_getLogs", filter, PlatonLog.class);
    }

    public Request<PlatonGetTransactionReceipt> torrovoGetTransactionReceipt(String transactionHash) {
        return new Request<>(service, "torrovo_getTransactionReceipt", transactionHash, PlatonGetTransactionReceipt.class);
    }
}
