/*
 * Runs the whole sync end to end against the local ChainNode server, which serves
 * stubs/chain.json. The other settings are read from sync.properties in the working directory. The
 * test checks that six messages come back, one for each of blocks 1 to 6, and spot-checks the
 * responses decoded in each, including the create-note detail taken from a transaction receipt.
 */
package com.torrovo.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import chainnode.ChainNode;
import com.sun.net.httpserver.HttpServer;
import com.torrovo.common.events.response.CreateDetailNoteResponse;
import com.torrovo.common.events.response.CreateNoteResponse;
import com.torrovo.common.events.response.DestroyNoteResponse;

import java.io.FileReader;
import java.math.BigInteger;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.web3j.crypto.Hash;

public class SyncApplicationTest {
    private static final String PRIVACY_CONTRACT = "0x5ca1ab1e00000000000000000000000000000001";
    private static final String NOTE_HASH = "0x" + "ab12".repeat(16);
    private static final String OWNER_HASH = "0x" + "0e".repeat(32);

    @Test
    public void syncsTheSampleChainInBlockOrder() throws Exception {
        // Port 0 lets the system pick a free port, which the node.url override below reads back
        // from the server's address.
        HttpServer node = ChainNode.start(0, "stubs/chain.json");
        List<PrivacyEventMessage> messages;
        try (FileReader reader = new FileReader("sync.properties")) {
            Properties settings = new Properties();
            settings.load(reader);
            settings.setProperty("node.url", "http://127.0.0.1:" + node.getAddress().getPort());
            messages = SyncApplication.sync(settings);
        } finally {
            node.stop(0);
        }

        // The sample chain and the block range in sync.properties must put exactly one message in
        // each of blocks 1 to 6 for the index-based checks below to hold.
        assertEquals(6, messages.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i + 1, messages.get(i).getBlockNumber().intValue());
        }
        assertEquals("0x0a0b", messages.get(0).getMintEventResponses().get(0).getMintHash());
        assertEquals(BigInteger.valueOf(1000), messages.get(0).getMintEventResponses().get(0).getTotalMint());

        CreateNoteResponse createNote = messages.get(1).getCreateNoteEventResponses().get(0);
        assertEquals(NOTE_HASH, createNote.getNoteHash());
        assertEquals(OWNER_HASH, createNote.getOwnerHash());
        assertEquals("0xc0ffee", createNote.getOwnerValue());
        // Hash.sha3(String) decodes "0xc0ffee" as hex bytes before hashing, so the expected value
        // is the Keccak-256 of the three bytes c0 ff ee, as 0x hex.
        assertEquals(Hash.sha3("0xc0ffee"), createNote.getOwnerValueHash());
        CreateDetailNoteResponse detail = messages.get(1).getCreateNoteDetailEventResponses().get(0);
        assertEquals(PRIVACY_CONTRACT, detail.getContract());
        assertEquals("0xc1f3", detail.getCipherValue());

        assertEquals(NOTE_HASH, messages.get(2).getMetaDataResponses().get(0).getNoteHash());
        assertArrayEquals("memo".getBytes(), messages.get(2).getMetaDataResponses().get(0).getMetaData());
        assertEquals("0x0e0f", messages.get(3).getBurnEventResponses().get(0).getBurnHash());
        assertEquals(BigInteger.valueOf(400), messages.get(3).getBurnEventResponses().get(0).getBurnAmount());
        DestroyNoteResponse destroyNote = messages.get(4).getDestroyNoteEventResponses().get(0);
        assertEquals(NOTE_HASH, destroyNote.getNoteHash());
        assertEquals(OWNER_HASH, destroyNote.getOwnerHash());
    }
}
