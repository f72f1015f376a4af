/*
 * Checks EventQueue with messages that carry only a block number: the order pollEvent hands them
 * out in, null once the queue is empty, and which adds are dropped.
 */
package com.torrovo.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.List;

import org.junit.Test;

public class EventQueueTest {
    private static PrivacyEventMessage message(long blockNumber) {
        PrivacyEventMessage message = new PrivacyEventMessage();
        message.setBlockNumber(BigInteger.valueOf(blockNumber));
        return message;
    }

    @Test
    public void messagesComeOutLowestBlockFirstThenNull() {
        EventQueue queue = new EventQueue();
        queue.addEventMessages(List.of(message(1), message(3), message(2)));
        // A single add for the highest block already queued is kept: both block-3 messages come
        // out.
        queue.addEventMessage(message(3));
        for (long expected : new long[]{1, 2, 3, 3}) {
            assertEquals(expected, queue.pollEvent().getBlockNumber().longValue());
        }
        assertNull(queue.pollEvent());
    }

    @Test
    public void messagesThatDoNotContinueFromTheLastBlockAreDropped() {
        EventQueue queue = new EventQueue();
        queue.addEventMessages(List.of(message(2)));
        queue.addEventMessage(message(2));
        queue.addEventMessages(List.of(message(1)));
        queue.addEventMessage(message(1));
        queue.addEventMessages(List.of(message(3)));

        // Unlike the first test, these adds are not simply sorted: of messages for blocks 2, 2, 1,
        // 1 and 3, added in that order, a single block-1 message is handed out.
        assertEquals(1, queue.pollEvent().getBlockNumber().longValue());
        assertNull(queue.pollEvent());
    }
}
