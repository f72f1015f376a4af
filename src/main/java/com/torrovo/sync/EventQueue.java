/*
 * Buffers parsed event messages in ascending block-number order and hands them out one at a time.
 * blockNumber holds the last accepted block and starts at 0, so the first accepted message must be
 * for block 1, and each later addition must start exactly one block after the last one accepted;
 * anything else is logged and dropped whole. The priority queue makes pollEvent return the lowest
 * block number regardless of the order in which messages were added.
 */
package com.torrovo.sync;

import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.PriorityBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventQueue {
    private static final Logger logger = LoggerFactory.getLogger("sync");

    /**
     * Orders messages by comparing their block numbers, so a message with a null block number
     * throws when added; 11 is only the initial capacity, and the queue grows as needed.
     */
    private Queue<PrivacyEventMessage> eventReceivedQueue =
                        new PriorityBlockingQueue<>(11, new Comparator<PrivacyEventMessage>() {
            @Override
            public int compare(PrivacyEventMessage o1, PrivacyEventMessage o2) {
                return o1.getBlockNumber().compareTo(o2.getBlockNumber());
            }
        });

    /**
     * Last block number accepted into the queue; the contiguity checks compare incoming messages
     * against it.
     */
    private long blockNumber;

    private Timer timer = new Timer("EventQueueTimer", true);

    /**
     * Take the event message with the lowest block number.
     *
     * @return the polled event message, or null if the queue is empty
     */
    public PrivacyEventMessage pollEvent() {
        // An empty queue returns null, so callers must handle null rather than block waiting for
        // data.
        if (eventReceivedQueue.isEmpty()) {
            return null;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("EventQueue size: {}", eventReceivedQueue.size());
        }
        PrivacyEventMessage privacyEventMessage = eventReceivedQueue.poll();
        logger.info("Processing event index: {}", privacyEventMessage.getBlockNumber());
        return privacyEventMessage;
    }

    /**
     * Add event messages.
     *
     * @param messageList   Collection of parsed transaction data
     */
    public void addEventMessages(List<PrivacyEventMessage> messageList) {
        // An empty list throws IndexOutOfBoundsException here; only the first message is checked,
        // so with blockNumber 100 a batch starting at 101 is accepted and one starting at 102 is
        // rejected.
        PrivacyEventMessage firstReceivedEvent = messageList.get(0);
        if (firstReceivedEvent.getBlockNumber().longValue() != blockNumber + 1) {
            logger.error("Event download out of sync: lastEvent.index: [{}], receivedEvent.index: [{}]",
                    blockNumber,
                    firstReceivedEvent.getBlockNumber());
            return;
        }
        eventReceivedQueue.addAll(messageList);
        // Only the last element sets the new mark, so the list is expected in ascending order; for
        // blocks 101, 101 and 103 the mark becomes 103 and the next addition must start at 104.
        blockNumber = messageList.get(messageList.size() - 1).getBlockNumber().longValue();

        if (logger.isDebugEnabled()) {
            logger.debug("Events waiting to be proceed: queue.size: [{}] lastBlock.number: [{}]",
                    eventReceivedQueue.size(),
                    blockNumber);
        }
    }

    /**
     * Add event message.
     *
     * @param eventMessage  parsed transaction data
     */
    public void addEventMessage(PrivacyEventMessage eventMessage) {
        // A single message is accepted only for exactly the next block, so a second message for
        // the block just accepted is rejected and logged.
        if (eventMessage.getBlockNumber().longValue() != blockNumber + 1) {
            logger.error("Event download out of sync: lastEvent.index: [{}], receivedEvent.index: [{}]",
                    blockNumber,
                    eventMessage.getBlockNumber());
            return;
        }
        eventReceivedQueue.add(eventMessage);
        blockNumber = eventMessage.getBlockNumber().longValue();

        if (logger.isDebugEnabled()) {
            logger.debug("Events waiting to be proceed: queue.size: [{}] lastBlock.number: [{}]",
                    eventReceivedQueue.size(),
                    blockNumber);
        }
    }
}
