// Stand-in for the chain client library: one JSON-RPC 2.0 call to the chain node.
package org.web3j.protocol.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;

import org.web3j.protocol.http.HttpService;

public class Request<T> {
    private final HttpService service;
    private final String method;
    private final Object param;
    private final Class<T> responseType;

    public Request(HttpService service, String method, Object param, Class<T> responseType) {
        this.service = service;
        this.method = method;
        this.param = param;
        this.responseType = responseType;
    }

    public T send() throws IOException, InterruptedException {
        JSONObject request = new JSONObject();
        request.put("jsonrpc", "2.0");
        request.put("id", 1);
        request.put("method", method);
        request.put("params", List.of(param));
        JSONObject response = JSON.parseObject(service.post(request.toJSONString()));
        // This stub throws on an error reply, unlike web3j, whose send() returns the response with
        // hasError() set.
        if (response.containsKey("error")) {
            throw new IOException(method + " failed: " + response.get("error"));
        }
        return response.toJavaObject(responseType);
    }
}
