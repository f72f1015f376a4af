/*
 * Unit-tests EventParser on hand-built logs, with no node involved. The log helper builds a Log at
 * block 1 of transaction 0x01. Its first topic is the encoded event, followed by any indexed
 * topics. Its data values are RLP-encoded as one list and written as 0x hex. The first test gives
 * one mint log to every single-log parser and checks that only the mint parser adds a response.
 * The second checks which detail log processCreateDetailNoteEvent picks out of a receipt.
 */
package com.torrovo.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrovo.common.events.response.CreateDetailNoteResponse;
import com.torrovo.common.events.response.MintResponse;
import com.torrovo.contract.wrapper.PrivacyToken;
import com.torrovo.contract.wrapper.Validator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.web3j.abi.WasmEventEncoder;
import org.web3j.abi.datatypes.WasmEvent;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.rlp.RlpEncoder;
import org.web3j.rlp.RlpList;
import org.web3j.rlp.RlpString;
import org.web3j.rlp.RlpType;
import org.web3j.utils.Numeric;

public class EventParserTest {
    private static final String PRIVACY_CONTRACT = "0x00000000000000000000000000000000000000aa";
    private static final String VALIDATOR_CONTRACT = "0x00000000000000000000000000000000000000bb";

    private static Log log(String address, WasmEvent event, List<String> indexedTopics, RlpType... data) {
        List<String> topics = new ArrayList<>();
        topics.add(WasmEventEncoder.encode(event));
        topics.addAll(indexedTopics);
        Log log = new Log();
        log.setAddress(address);
        log.setBlockNumber("0x1");
        log.setTransactionHash("0x01");
        log.setTopics(topics);
        log.setData(Numeric.toHexString(RlpEncoder.encode(new RlpList(data))));
        return log;
    }

    /**
     * Builds a validator detail log whose only indexed topic is the note hash and whose two data
     * values are one-byte owner and cipher values, so the numbers in the result show which log was
     * picked.
     */
    private static Log detail(String noteHash, int ownerValue, int cipherValue) {
        return log(VALIDATOR_CONTRACT, Validator.CREATENOTEDETAILEVENT_EVENT, List.of(noteHash),
                RlpString.create(new byte[]{(byte) ownerValue}), RlpString.create(new byte[]{(byte) cipherValue}));
    }

    @Test
    public void logOfOneEventAddsNothingUnderTheOtherParsers() {
        Log mint = log(PRIVACY_CONTRACT, PrivacyToken.MINTEVENT_EVENT, List.of(),
                RlpString.create(new byte[]{0x0a, (byte) 0xff}), RlpString.create(BigInteger.valueOf(200)));
        PrivacyEventMessage message = new PrivacyEventMessage();
        // The same log goes to every parser, so each parser has to check the event topic itself;
        // only processMintEvent may add anything here.
        EventParser.processBurnEvent(mint, message, 1);
        EventParser.processMintEvent(mint, message, 1);
        EventParser.processDestroyNoteEvent(mint, message, 1);
        EventParser.processMetadataEvent(mint, message, 1);
        // processCreateNoteEvent returns a value, and for a log of another event that value is
        // null.
        assertNull(EventParser.processCreateNoteEvent(mint, message, 1));

        assertEquals(1, message.getMintEventResponses().size());
        MintResponse response = message.getMintEventResponses().get(0);
        assertEquals("0x0aff", response.getMintHash());
        assertEquals(BigInteger.valueOf(200), response.getTotalMint());
        assertTrue(message.getBurnEventResponses().isEmpty());
        assertTrue(message.getDestroyNoteEventResponses().isEmpty());
        assertTrue(message.getCreateNoteEventResponses().isEmpty());
        assertTrue(message.getMetaDataResponses().isEmpty());
    }

    @Test
    public void createNoteDetailKeepsFirstMatchingLogUnderThePrivacyContract() {
        String noteHash = "0x" + "ab".repeat(32);
        Log createNote = log(PRIVACY_CONTRACT, PrivacyToken.CREATENOTEEVENT_EVENT, List.of("0x01", noteHash),
                RlpString.create(new byte[]{0x09}));
        // Receipt order: the create-note log itself, a detail for another note, a detail whose
        // topic is the note hash in upper case (values 3 and 4), then an exact-case match (5 and
        // 6). The expected 0x03 and 0x04 show that the topic match ignores case, that the first
        // match wins and that the later match is not added.
        List<Log> receiptLogs = List.of(createNote, detail("0x" + "cd".repeat(32), 1, 2),
                detail("0x" + "AB".repeat(32), 3, 4), detail(noteHash, 5, 6));
        PrivacyEventMessage message = new PrivacyEventMessage();
        // The privacy contract passed here, not the validator log's own address, is what the
        // response's contract is set to.
        EventParser.processCreateDetailNoteEvent(receiptLogs, message, PRIVACY_CONTRACT, noteHash, 1);

        assertEquals(1, message.getCreateNoteDetailEventResponses().size());
        CreateDetailNoteResponse response = message.getCreateNoteDetailEventResponses().get(0);
        assertEquals(PRIVACY_CONTRACT, response.getContract());
        assertEquals("0x03", response.getOwnerValue());
        assertEquals("0x04", response.getCipherValue());
    }
}
