/*
 * Base type that every event response here extends, holding the log's block number, transaction
 * hash and contract as plain mutable fields that stay null until set.
 */
package com.torrovo.common.events.response;

import java.math.BigInteger;

/**
 * What every decoded event response carries: where its log stands on the chain.
 */
public class EventResponse {
    private BigInteger blockNumber;
    private String txHash;
    /**
     * EventParserTest expects a create-detail response to hold the contract passed to the parser
     * (the privacy contract), not the address of the validator log it was read from.
     */
    private String contract;

    public BigInteger getBlockNumber() {
        return blockNumber;
    }

    public void setBlockNumber(BigInteger blockNumber) {
        this.blockNumber = blockNumber;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
