// Stand-in for the chain client library: a wasm contract event, its name and the types of its data values.
package org.web3j.abi.datatypes;

import java.util.List;

public class WasmEvent {
    private final String name;
    private final List<Class<?>> nonIndexedTypes;

    public WasmEvent(String name, List<Class<?>> nonIndexedTypes) {
        this.name = name;
        this.nonIndexedTypes = nonIndexedTypes;
    }

    public String getName() {
        return name;
    }

    public List<Class<?>> getNonIndexedTypes() {
        return nonIndexedTypes;
    }
}
