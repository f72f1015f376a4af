/*
 * Collects what was decoded from one log: the contract, block hash and block number, plus one list
 * for each event kind, so one message can hold responses of several kinds. The getters return the
 * lists themselves, not copies, so whatever a caller adds to them shows up in the message and in
 * the JSON that SyncApplication prints.
 */
package com.torrovo.sync;

import com.torrovo.common.events.response.BurnResponse;
import com.torrovo.common.events.response.CreateDetailNoteResponse;
import com.torrovo.common.events.response.CreateNoteResponse;
import com.torrovo.common.events.response.DestroyNoteResponse;
import com.torrovo.common.events.response.MetaDataResponse;
import com.torrovo.common.events.response.MintResponse;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The responses decoded from one contract log, with the block that holds it.
 */
public class PrivacyEventMessage {
    private String contract;
    private String blockHash;
    /**
     * EventQueue hands messages out lowest block first by this number, as EventQueueTest shows, so
     * it has to be set before a message is queued.
     */
    private BigInteger blockNumber;

    /**
     * Each list starts empty rather than null, so callers can append to it or test isEmpty()
     * without a null check, as EventParserTest does.
     */
    private List<MintResponse> mintEventResponses = new ArrayList<>();
    private List<BurnResponse> burnEventResponses = new ArrayList<>();
    private List<DestroyNoteResponse> destroyNoteEventResponses = new ArrayList<>();
    private List<CreateNoteResponse> createNoteEventResponses = new ArrayList<>();
    /**
     * Create-note details are found among the transaction receipt's logs, yet they are kept in the
     * same message as the create-note responses, as block 2 of SyncApplicationTest shows.
     */
    private List<CreateDetailNoteResponse> createNoteDetailEventResponses = new ArrayList<>();
    private List<MetaDataResponse> metaDataResponses = new ArrayList<>();

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public BigInteger getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(BigInteger blockNumber) {
        this.blockNumber = blockNumber;
    }

    public List<MintResponse> getMintEventResponses() {
        return mintEventResponses;
    }

    public List<BurnResponse> getBurnEventResponses() {
        return burnEventResponses;
    }

    public List<DestroyNoteResponse> getDestroyNoteEventResponses() {
        return destroyNoteEventResponses;
    }

    public List<CreateNoteResponse> getCreateNoteEventResponses() {
        return createNoteEventResponses;
    }

    public List<CreateDetailNoteResponse> getCreateNoteDetailEventResponses() {
        return createNoteDetailEventResponses;
    }

    public List<MetaDataResponse> getMetaDataResponses() {
        return metaDataResponses;
    }
}
