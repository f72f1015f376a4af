// Stand-in for the chain client library: decodes a log as a given wasm event.
package org.web3j.tx;

import com.torrovo.rlp.datatypes.Uint128;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.web3j.abi.WasmEventEncoder;
import org.web3j.abi.WasmEventValues;
import org.web3j.abi.datatypes.WasmEvent;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.rlp.RlpDecoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.utils.Numeric;

public class WasmContract {
    /**
     * Returns null unless the log's first topic is the event's topic. The other topics are the
     * indexed values; the log's data is an RLP list of the non-indexed values.
     */
    public static WasmEventValues staticExtractEventParameters(WasmEvent event, Log log, long chainId) {
        List<String> topics = log.getTopics();
        if (topics == null || topics.isEmpty() || !WasmEventEncoder.encode(event).equals(topics.get(0))) {
            return null;
        }
        List<Object> indexedValues = new ArrayList<>(topics.subList(1, topics.size()));
        RlpList items = (RlpList) RlpDecoder.decode(Numeric.hexStringToByteArray(log.getData())).getValues().get(0);
        List<Object> nonIndexedValues = new ArrayList<>();
        for (int i = 0; i < event.getNonIndexedTypes().size(); i++) {
            byte[] bytes = ((RlpString) items.getValues().get(i)).getBytes();
            nonIndexedValues.add(event.getNonIndexedTypes().get(i) == Uint128.class
                    ? new Uint128(new BigInteger(1, bytes)) : bytes);
        }
        return new WasmEventValues(indexedValues, nonIndexedValues);
    }
}
