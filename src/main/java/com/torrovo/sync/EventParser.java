/*
 * Turns raw contract logs into typed response objects and appends them to a PrivacyEventMessage.
 * Each process method decodes one log against one fixed event definition with
 * WasmContract.staticExtractEventParameters, and a null result means the log is not that event, so
 * the method returns without touching the message. A caller can therefore pass one log to every
 * method in turn, and the methods whose event does not match leave the message unchanged.
 * processCreateNoteEvent returns its response so the caller can search the same transaction's
 * receipt logs with processCreateDetailNoteEvent, using that response's note hash and contract.
 * Byte values are stored as hex strings produced by Numeric.toHexString.
 */
package com.torrovo.sync;

import com.torrovo.common.events.response.BurnResponse;
import com.torrovo.common.events.response.CreateDetailNoteResponse;
import com.torrovo.common.events.response.CreateNoteResponse;
import com.torrovo.common.events.response.DestroyNoteResponse;
import com.torrovo.common.events.response.MetaDataResponse;
import com.torrovo.common.events.response.MintResponse;
import com.torrovo.contract.wrapper.PrivacyToken;
import com.torrovo.contract.wrapper.Validator;
import com.torrovo.rlp.datatypes.Uint128;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.web3j.abi.WasmEventValues;
import org.web3j.abi.datatypes.WasmEvent;
import org.web3j.crypto.Hash;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.tx.WasmContract;
import org.web3j.utils.Numeric;

/**
 * Holds only static parsing methods and static event definitions, with no per-call state, so it
 * never needs an instance.
 */
public final class EventParser {
    private static final Logger logger = LoggerFactory.getLogger("sync");

    /**
     * Event definitions the logs are decoded against; five come from PrivacyToken and the
     * detail-note event comes from Validator.
     */
    private static WasmEvent burnEvent = PrivacyToken.BURNEVENT_EVENT;
    private static WasmEvent mintEvent = PrivacyToken.MINTEVENT_EVENT;
    private static WasmEvent destroyNoteEvent = PrivacyToken.DESTROYNOTEEVENT_EVENT;
    private static WasmEvent createNoteEvent = PrivacyToken.CREATENOTEEVENT_EVENT;
    private static WasmEvent createDetailNoteEvent = Validator.CREATENOTEDETAILEVENT_EVENT;
    private static WasmEvent metadataEvent = PrivacyToken.METADATAEVENT_EVENT;

    /**
     * Parse mintEvent.
     *
     * @param log                   log
     * @param privacyEventMessage   Privacy EventMessage
     * @param chainId               Chain ID
     */
    public static void processMintEvent(Log log, PrivacyEventMessage privacyEventMessage, long chainId) {
        // Decoding yields null whenever the log is not a mint event, which is the usual case
        // because callers offer every log to every parser.
        WasmEventValues resultArr = WasmContract.staticExtractEventParameters(mintEvent, log, chainId);
        if (resultArr == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("start process mint event, txHash: {}", log.getTransactionHash());
        }
        // Non-indexed values are read by position: 0 is the hash bytes and 1 is the Uint128
        // amount, so the casts depend on the event's field order and a different order throws
        // ClassCastException.
        byte[] mintHash = (byte[]) resultArr.getNonIndexedValues().get(0);
        Uint128 totalMint = (Uint128) resultArr.getNonIndexedValues().get(1);

        MintResponse response = new MintResponse();
        response.setBlockNumber(log.getBlockNumber());
        response.setTxHash(log.getTransactionHash());
		response.setContract(log.getAddress());
        // Hex conversion gives a 0x-prefixed string, for example bytes 0x0a and 0xff become
        // "0x0aff".
        response.setMintHash(Numeric.toHexString(mintHash));
        response.setTotalMint(totalMint.getValue());

        privacyEventMessage.getMintEventResponses().add(response);
    }

    /**
     * Parse burnEvent.
     *
     * @param log                   log
     * @param privacyEventMessage   Privacy EventMessage
     * @param chainId               Chain ID
     */
    public static void processBurnEvent(Log log, PrivacyEventMessage privacyEventMessage, long chainId) {
        // Same decode-or-skip pattern as the mint parser, against the burn event definition.
        WasmEventValues resultArr = WasmContract.staticExtractEventParameters(burnEvent, log, chainId);
        if (resultArr == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("start process burn event, txHash: {}", log.getTransactionHash());
        }
        // Burn events share the mint layout: hash bytes at position 0 and the Uint128 amount at
        // position 1.
        byte[] burnHash = (byte[]) resultArr.getNonIndexedValues().get(0);
        Uint128 totalBurn = (Uint128) resultArr.getNonIndexedValues().get(1);

        BurnResponse response = new BurnResponse();
        response.setBlockNumber(log.getBlockNumber());
        response.setTxHash(log.getTransactionHash());
		response.setContract(log.getAddress());
        response.setBurnHash(Numeric.toHexString(burnHash));
        response.setBurnAmount(totalBurn.getValue());

        privacyEventMessage.getBurnEventResponses().add(response);
    }

    /**
     * Parse destroyNoteEvent.
     *
     * @param log                   log
     * @param privacyEventMessage   Privacy EventMessage
     * @param chainId               Chain ID
     */
    public static void processDestroyNoteEvent(Log log, PrivacyEventMessage privacyEventMessage, long chainId) {
        WasmEventValues resultArr = WasmContract.staticExtractEventParameters(destroyNoteEvent, log, chainId);
        if (resultArr == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("start process destroy event, txHash: {}", log.getTransactionHash());
        }
        // Indexed values are taken as strings, with the note hash at position 1 and the owner hash
        // at position 0, so swapping these indices would swap the two fields in the response.
        String indexHash = (String) resultArr.getIndexedValues().get(1);
        String ownerHash = (String) resultArr.getIndexedValues().get(0);

        // The owner value is the only non-indexed field used here and is kept as raw bytes until
        // hex-encoded below.
        byte[] ownerValue = (byte[]) resultArr.getNonIndexedValues().get(0);

        DestroyNoteResponse response = new DestroyNoteResponse();
        response.setBlockNumber(log.getBlockNumber());
        response.setTxHash(log.getTransactionHash());
		response.setContract(log.getAddress());
        response.setNoteHash(indexHash);
        response.setOwnerHash(ownerHash);
        response.setOwnerValue(Numeric.toHexString(ownerValue));

        privacyEventMessage.getDestroyNoteEventResponses().add(response);
    }

    /**
     * Parse createNoteEvent.
     *
     * @param log                   log
     * @param privacyEventMessage   Privacy EventMessage
     * @param chainId               Chain ID
     */
    public static CreateNoteResponse processCreateNoteEvent(Log log, PrivacyEventMessage privacyEventMessage, long chainId) {
        // Returns null rather than an empty response when the log is not a createNote event, and
        // the caller uses that null to skip the receipt lookup.
        WasmEventValues resultArr = WasmContract.staticExtractEventParameters(createNoteEvent, log, chainId);
        if (resultArr == null) {
            return null;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("start process createNote event, txHash: {}", log.getTransactionHash());
        }
        String noteHash = (String) resultArr.getIndexedValues().get(1);
        String ownerHash = (String) resultArr.getIndexedValues().get(0);

        byte[] ownerValue = (byte[]) resultArr.getNonIndexedValues().get(0);
        // Hash.sha3 computes the Keccak-256 digest of the raw owner value, and the digest is
        // stored hex-encoded next to the owner value itself.
        byte[] ownerValueHash = Hash.sha3(ownerValue);

        CreateNoteResponse response = new CreateNoteResponse();
        response.setBlockNumber(log.getBlockNumber());
        response.setTxHash(log.getTransactionHash());
		response.setContract(log.getAddress());
        response.setNoteHash(noteHash);
        response.setOwnerHash(ownerHash);
        response.setOwnerValue(Numeric.toHexString(ownerValue));
        response.setOwnerValueHash(Numeric.toHexString(ownerValueHash));

        privacyEventMessage.getCreateNoteEventResponses().add(response);
        // The returned object is the same instance just added to the message, so changes to it are
        // seen through the message as well.
        return response;
    }

    /**
     * Parse createDetailNoteEvent.
     *
     * @param logs                  Transaction receipt in logs
     * @param privacyEventMessage   Privacy EventMessage
     * @param privacyContractAddress  Privacy contract address
     * @param noteHash              Note hash to match
     * @param chainId               Chain ID
     */
    public static void processCreateDetailNoteEvent(List<Log> logs, PrivacyEventMessage privacyEventMessage,
                                                    String privacyContractAddress, String noteHash, long chainId) {
        // A receipt with no log list yields no detail response and leaves the message unchanged.
        if (null == logs) {
            return;
        }
        // Logs are scanned in receipt order and the loop stops at the first detail log whose note
        // hash matches, so each call adds at most one detail response.
        for (int i = 0; i < logs.size(); i++) {
            Log log = logs.get(i);
            WasmEventValues resultArr = WasmContract.staticExtractEventParameters(createDetailNoteEvent, log, chainId);
            if (null != resultArr) {
                String indexNoteHash = (String) resultArr.getIndexedValues().get(0);
                // noteHash must be non-null; hex strings that differ only in letter case count as
                // equal, so "0xAB" matches "0xab".
                if (noteHash.equalsIgnoreCase(indexNoteHash)) {
                    byte[] ownerValue = (byte[]) resultArr.getNonIndexedValues().get(0);
                    byte[] cipherValue = (byte[]) resultArr.getNonIndexedValues().get(1);

                    CreateDetailNoteResponse response = new CreateDetailNoteResponse();
                    response.setBlockNumber(log.getBlockNumber());
                    response.setTxHash(log.getTransactionHash());
                    // The contract comes from the parameter instead of the log address, because
                    // the detail event is defined on Validator and its log may be emitted by a
                    // different address than the privacy contract.
                    response.setContract(privacyContractAddress);
                    response.setNoteHash(indexNoteHash);
                    response.setOwnerValue(Numeric.toHexString(ownerValue));
                    response.setCipherValue(Numeric.toHexString(cipherValue));

                    privacyEventMessage.getCreateNoteDetailEventResponses().add(response);
                    break;
                }
            }
        }
    }

    /**
     * Parse metadataEvent.
     *
     * @param log                   log
     * @param privacyEventMessage   Privacy EventMessage
     * @param chainId               Chain ID
     */
    public static void processMetadataEvent(Log log, PrivacyEventMessage privacyEventMessage, long chainId) {
        // Same decode-or-skip pattern, against the metadata event definition.
        WasmEventValues resultArr = WasmContract.staticExtractEventParameters(metadataEvent, log, chainId);
        if (resultArr == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("start process metaData event, txHash: {}", log.getTransactionHash());
        }
        // The note hash is indexed value 0, and the metadata bytes go to the constructor raw,
        // without hex encoding.
        String noteHash = (String) resultArr.getIndexedValues().get(0);
        byte[] metaData = (byte[]) resultArr.getNonIndexedValues().get(0);

        MetaDataResponse response = new MetaDataResponse(noteHash, metaData);
        response.setBlockNumber(log.getBlockNumber());
        response.setTxHash(log.getTransactionHash());
		response.setContract(log.getAddress());

        privacyEventMessage.getMetaDataResponses().add(response);
    }
}
