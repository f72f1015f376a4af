package com.torrovo.contract.wrapper;

import java.util.List;

import org.web3j.abi.datatypes.WasmEvent;

/**
 * The validator contract's event that details a created note: its owner value and cipher value.
 */
public class Validator {
    public static final WasmEvent CREATENOTEDETAILEVENT_EVENT =
            new WasmEvent("CreateNoteDetailEvent", List.of(byte[].class, byte[].class));
}
