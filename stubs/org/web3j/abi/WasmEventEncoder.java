// Stand-in for the chain client library: an event's topic is the Keccak-256 hash of its name.
package org.web3j.abi;

import org.web3j.abi.datatypes.WasmEvent;
import org.web3j.crypto.Hash;

public class WasmEventEncoder {
    public static String encode(WasmEvent event) {
        return Hash.sha3String(event.getName());
    }
}
