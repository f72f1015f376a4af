package com.torrovo.sync;

import com.alibaba.fastjson.JSON;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;

/**
 * Syncs the configured block range of the privacy contracts and prints each event message as one
 * line of JSON, lowest block first.
 */
public class SyncApplication {
    /**
     * @param args  the settings file, such as sync.properties
     */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
            settings.load(reader);
        }
        int status = 0;
        try {
            for (PrivacyEventMessage message : sync(settings)) {
                System.out.println(JSON.toJSONString(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 1;
        }
        // The pool's threads would keep the JVM running after a failure.
        System.exit(status);
    }

    /**
     * One WorkerThread per range of blocks; their messages go to one EventQueue in range order.
     *
     * @return the messages as the queue hands them out
     */
    public static List<PrivacyEventMessage> sync(Properties settings) throws Exception {
        Web3j web3j = Web3j.build(new HttpService(settings.getProperty("node.url")));
        List<String> contracts = Arrays.asList(settings.getProperty("contracts").split(","));
        long chainId = Long.parseLong(settings.getProperty("chain.id"));
        long lastBlock = Long.parseLong(settings.getProperty("last.block"));
        long blocksPerWorker = Long.parseLong(settings.getProperty("blocks.per.worker"));

        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        List<Future<List<PrivacyEventMessage>>> results = new ArrayList<>();
        for (long start = Long.parseLong(settings.getProperty("first.block")); start <= lastBlock; start += blocksPerWorker) {
            long end = Math.min(start + blocksPerWorker - 1, lastBlock);
            results.add(pool.submit(new WorkerThread(web3j, contracts, start, end, chainId)));
        }
        EventQueue eventQueue = new EventQueue();
        for (Future<List<PrivacyEventMessage>> result : results) {
            List<PrivacyEventMessage> messages = result.get();
            if (!messages.isEmpty()) {
                eventQueue.addEventMessages(messages);
            }
        }
        pool.shutdown();
        List<PrivacyEventMessage> messages = new ArrayList<>();
        for (PrivacyEventMessage message = eventQueue.pollEvent(); message != null; message = eventQueue.pollEvent()) {
            messages.add(message);
        }
        return messages;
    }
}
