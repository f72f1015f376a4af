/*
 * Declares the privacy-token contract's five event descriptors as shared constants. Each pairs the
 * event's name, from which its first log topic is encoded, with the Java types of its data values
 * in log order.
 */
package com.torrovo.contract.wrapper;

import com.torrovo.rlp.datatypes.Uint128;

import java.util.List;

import org.web3j.abi.datatypes.WasmEvent;

/**
 * The privacy-token contract's events, each with the types of its data values in order.
 */
public class PrivacyToken {
    /**
     * Burn and mint data is a byte string followed by a Uint128 amount, which the tests read back
     * as a hex hash and a BigInteger.
     */
    public static final WasmEvent BURNEVENT_EVENT = new WasmEvent("BurnEvent", List.of(byte[].class, Uint128.class));

    public static final WasmEvent MINTEVENT_EVENT = new WasmEvent("MintEvent", List.of(byte[].class, Uint128.class));

    /**
     * Destroy, create and metadata events declare one byte string of data; in the tests the note
     * hash travels as an indexed topic, not as data.
     */
    public static final WasmEvent DESTROYNOTEEVENT_EVENT = new WasmEvent("DestroyNoteEvent", List.of(byte[].class));

    public static final WasmEvent CREATENOTEEVENT_EVENT = new WasmEvent("CreateNoteEvent", List.of(byte[].class));

    public static final WasmEvent METADATAEVENT_EVENT = new WasmEvent("MetaDataEvent", List.of(byte[].class));
}
