// Stand-in for the chain client library: the decoded values of one wasm event log.
package org.web3j.abi;

import java.util.List;

public class WasmEventValues {
    private final List<Object> indexedValues;
    private final List<Object> nonIndexedValues;

    public WasmEventValues(List<Object> indexedValues, List<Object> nonIndexedValues) {
        this.indexedValues = indexedValues;
        this.nonIndexedValues = nonIndexedValues;
    }

    public List<Object> getIndexedValues() {
        return indexedValues;
    }

    public List<Object> getNonIndexedValues() {
        return nonIndexedValues;
    }
}
