// Stand-in for the chain node: serves torrovo_getLogs and torrovo_getTransactionReceipt as JSON-RPC 2.0
// over HTTP on localhost, from a chain file that lists transaction receipts with their logs.
package chainnode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.web3j.utils.Numeric;

public class ChainNode {
    /** Arguments: the port and the chain file. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    public static HttpServer start(int port, String chainFile) throws IOException {
        JSONArray receipts = JSON.parseArray(Files.readString(Path.of(chainFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes()));
            JSONArray params = request.getJSONArray("params");
            JSONObject response = new JSONObject();
            response.put("jsonrpc", "2.0");
            response.put("id", request.get("id"));
            switch (request.getString("method")) {
                case "torrovo_getLogs" -> response.put("result", logs(receipts, params.getJSONObject(0)));
                case "torrovo_getTransactionReceipt" -> response.put("result", receipts.stream()
                        .filter(receipt -> params.getString(0).equals(((JSONObject) receipt).getString("transactionHash")))
                        .findFirst().orElse(null));
                default -> response.put("error", Map.of("code", -32601, "message", "Method not found"));
            }
            byte[] body = JSON.toJSONBytes(response, SerializerFeature.WriteMapNullValue);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The logs within the filter's blocks (both included), addresses and optional first topics, in file order. */
    private static List<Object> logs(JSONArray receipts, JSONObject filter) {
        long fromBlock = Numeric.decodeQuantity(filter.getString("fromBlock")).longValue();
        long toBlock = Numeric.decodeQuantity(filter.getString("toBlock")).longValue();
        // A filter with no address list fails here, whereas address is optional in an
        // Ethereum-style getLogs filter.
        JSONArray addresses = filter.getJSONArray("address");
        JSONArray topics = filter.getJSONArray("topics");
        List<Object> logs = new ArrayList<>();
        for (Object receipt : receipts) {
            for (Object item : ((JSONObject) receipt).getJSONArray("logs")) {
                JSONObject log = (JSONObject) item;
                long block = Numeric.decodeQuantity(log.getString("blockNumber")).longValue();
                if (block >= fromBlock && block <= toBlock
                        && addresses.stream().anyMatch(address -> log.getString("address").equalsIgnoreCase((String) address))
                        && (topics == null || topics.isEmpty() || topics.getJSONArray(0).contains(log.getJSONArray("topics").get(0)))) {
                    logs.add(log);
                }
            }
        }
        return logs;
    }
}
