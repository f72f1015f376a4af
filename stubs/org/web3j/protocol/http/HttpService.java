// Stand-in for the chain client library: posts JSON-RPC calls to the chain node over HTTP.
package org.web3j.protocol.http;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class HttpService {
    private final HttpClient client = HttpClient.newHttpClient();
    private final String url;

    public HttpService(String url) {
        this.url = url;
    }

    public String post(String json) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json))
                .build();
        // Returns the body for any status, while web3j's HttpService throws on unsuccessful
        // responses.
        return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
    }
}
