// Stand-in for the chain client library: the log filter of torrovo_getLogs, sent as JSON by its getters.
package org.web3j.protocol.core.methods.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.web3j.protocol.core.DefaultBlockParameter;

public class PlatonFilter {
    private final DefaultBlockParameter fromBlock;
    private final DefaultBlockParameter toBlock;
    private final List<String> address;
    private final List<List<String>> topics = new ArrayList<>();

    public PlatonFilter(DefaultBlockParameter fromBlock, DefaultBlockParameter toBlock, List<String> address) {
        this.fromBlock = fromBlock;
        this.toBlock = toBlock;
        this.address = address;
    }

    /** The log's topic at this position must be one of these. */
    public void addOptionalTopics(String... optionalTopics) {
        topics.add(Arrays.asList(optionalTopics));
    }

    public String getFromBlock() {
        return fromBlock.getValue();
    }

    public String getToBlock() {
        return toBlock.getValue();
    }

    public List<String> getAddress() {
        return address;
    }

    public List<List<String>> getTopics() {
        return topics;
    }
}
