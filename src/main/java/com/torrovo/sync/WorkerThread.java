/*
 * Fetches every log matching five event topics for one block range and contract list, and converts
 * each log into a PrivacyEventMessage through EventParser. It runs as a Callable, so one range can
 * be handed to an executor and its result collected as a list in the order the node returned the
 * logs. For each createNote log it makes one extra receipt request to find the matching
 * detail-note event, which is not among the filter topics. A missing or empty log response gives
 * an empty list, never null.
 */
package com.torrovo.sync;

import com.alibaba.fastjson.JSON;
import com.torrovo.common.events.response.CreateNoteResponse;
import com.torrovo.contract.wrapper.PrivacyToken;
import com.torrovo.contract.wrapper.Validator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.web3j.abi.WasmEventEncoder;
import org.web3j.abi.datatypes.WasmEvent;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterNumber;
import org.web3j.protocol.core.methods.request.PlatonFilter;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.protocol.core.methods.response.PlatonGetTransactionReceipt;
import org.web3j.protocol.core.methods.response.PlatonLog;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

public class WorkerThread implements Callable<List<PrivacyEventMessage>> {
    private static final Logger logger = LoggerFactory.getLogger("sync");

    /**
     * The log filter's topics are encoded from these definitions.
     */
    private WasmEvent burnEvent = PrivacyToken.BURNEVENT_EVENT;
    private WasmEvent mintEvent = PrivacyToken.MINTEVENT_EVENT;
    private WasmEvent destroyNoteEvent = PrivacyToken.DESTROYNOTEEVENT_EVENT;
    private WasmEvent createNoteEvent = PrivacyToken.CREATENOTEEVENT_EVENT;
    private WasmEvent createDetailNoteEvent = Validator.CREATENOTEDETAILEVENT_EVENT;
    private WasmEvent metadataEvent = PrivacyToken.METADATAEVENT_EVENT;

    private Web3j web3j;
    private long startBn;
    private long endBn;
    private List<String> contracts;
    private long chainId;
    private DefaultBlockParameter startBlock;
    private DefaultBlockParameter endBlock;

    /**
     * The block bounds are converted once into block parameters here and reused by call.
     */
    public WorkerThread(Web3j web3j, List<String> contracts, long startBn, long endBn, long chainId) {
        this.web3j = web3j;
        this.startBn = startBn;
        this.endBn = endBn;
        this.contracts = contracts;
        this.chainId = chainId;
        this.startBlock = new DefaultBlockParameterNumber(BigInteger.valueOf(startBn));
        this.endBlock = new DefaultBlockParameterNumber(BigInteger.valueOf(endBn));
    }

    @Override
    public List<PrivacyEventMessage> call() throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("{} start", Thread.currentThread().getName());
        }
        List<PrivacyEventMessage> privacyEventMessageList = new ArrayList<>();
        PlatonFilter torrovoFilter = new PlatonFilter(startBlock, endBlock, contracts);
        // The five encoded signatures are added as alternatives, so a log matching any one of them
        // passes the filter.
        torrovoFilter.addOptionalTopics(WasmEventEncoder.encode(burnEvent),
                WasmEventEncoder.encode(mintEvent),
                WasmEventEncoder.encode(destroyNoteEvent),
                WasmEventEncoder.encode(createNoteEvent),
                WasmEventEncoder.encode(metadataEvent)
        );
        // send blocks until the node answers, and transport errors propagate out of call as
        // exceptions.
        PlatonLog torrovoLog = web3j.torrovoGetLogs(torrovoFilter).send();
        // Missing or empty results are logged as a warning and return the empty list, so the
        // caller can tell no data apart from a failure, which throws.
        if (torrovoLog == null || torrovoLog.getLogs() == null || torrovoLog.getLogs().size() == 0) {
            logger.warn("The specified topic data was not found, start:{}, end:{}, contract:{}",
                    startBn,
                    endBn,
                    JSON.toJSONString(contracts));
            return privacyEventMessageList;
        }
        // Each log becomes its own message, so several messages can share one block number when a
        // block holds several matching logs.
        for (int i = 0; i < torrovoLog.getLogs().size(); i++) {
            Log log = (Log) torrovoLog.getLogs().get(i);
            PrivacyEventMessage privacyEventMessage = new PrivacyEventMessage();
            privacyEventMessage.setContract(log.getAddress());
            privacyEventMessage.setBlockHash(log.getBlockHash());
            privacyEventMessage.setBlockNumber(log.getBlockNumber());
            // Every parser runs on every log, and the parsers whose event does not match leave the
            // message unchanged, so the order of these calls does not affect the result.
            EventParser.processBurnEvent(log, privacyEventMessage, chainId);
            EventParser.processMintEvent(log, privacyEventMessage, chainId);
            EventParser.processDestroyNoteEvent(log, privacyEventMessage, chainId);
            EventParser.processMetadataEvent(log, privacyEventMessage, chainId);
            // For a createNote event, fetch the receipt by txHash to read its createDetailNoteEvent data
            CreateNoteResponse createNoteResponse = EventParser.processCreateNoteEvent(log, privacyEventMessage, chainId);
            if (null != createNoteResponse) {
                // The receipt is fetched by transaction hash; an empty Optional means the node
                // returned no receipt, and the message then carries no detail response.
                Optional<TransactionReceipt> opt =
                        web3j.torrovoGetTransactionReceipt(log.getTransactionHash()).send().getTransactionReceipt();
                if (opt.isPresent()) {
                    EventParser.processCreateDetailNoteEvent(opt.get().getLogs(),
                            privacyEventMessage,
                            createNoteResponse.getContract(),
                            createNoteResponse.getNoteHash(),
                            chainId
                    );
                }
            }
            // The message is added even when no parser matched, so the list holds exactly one
            // entry per returned log.
            privacyEventMessageList.add(privacyEventMessage);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("The specified topic data process done, start:{}, end:{}, contracts:{}, size:{}",
                    startBn,
                    endBn,
                    JSON.toJSONString(contracts),
                    privacyEventMessageList.size());
        }
        return privacyEventMessageList;
    }
}
