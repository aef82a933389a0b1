// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer), not served by any registry:
// a client that sends each added log, on its one send thread, to its config's endpoint: POST
// <endpoint>/logstores/<logstore>/track with the project as the Host's first label, the web-tracking JSON body (topic,
// tags, the log), signed with the config's STS key (Authorization "LOG <key id>:<signature>", the signature the
// HMAC-SHA1 of "POST\n<path>" with the key's secret in Base64; x-acs-security-token). The callback is told the outcome
// of each try; a send refused as unauthorized (the callback may have reset the key meanwhile) or lost on the network
// is tried again, three tries in all. Each added log, with its config's project, logstore, topic and tags, is also
// kept in SENT (in memory, in the order added) where a test can read it.
package com.aliyun.sls.android.producer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogProducerClient {
    /** One entry per kept log: the config's project, logstore, topic and tags, then the log's fields. */
    public static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final int TRIES = 3;
    // The result codes of the producer: sent, lost on the network, refused as unauthorized, refused otherwise, an
    // endpoint that is no URL.
    private static final int OK = 0;
    private static final int NETWORK_ERROR = 4;
    private static final int UNAUTHORIZED = 6;
    private static final int SERVER_ERROR = 7;
    private static final int PARAMETERS_INVALID = 11;

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sls-producer");
        thread.setDaemon(true);
        return thread;
    });

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        Map<String, String> kept = new LinkedHashMap<>();
        kept.put("__project__", config.project);
        kept.put("__logstore__", config.logstore);
        kept.put("__topic__", config.topic);
        kept.putAll(config.tags);
        kept.putAll(log.getContent());
        SENT.add(kept);
        JsonObject body = new JsonObject();
        body.addProperty("__topic__", config.topic);
        body.add("__tags__", GSON.toJsonTree(new LinkedHashMap<>(config.tags)));
        JsonArray logs = new JsonArray();
        logs.add(GSON.toJsonTree(new LinkedHashMap<>(log.getContent())));
        body.add("__logs__", logs);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        sender.execute(() -> send(bytes));
        // Always OK here, and the log is never dropped; the real client can refuse a log, for
        // example when its buffer limit is reached.
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private void send(byte[] body) {
        for (int i = 0; i < TRIES; i++) {
            String requestId = "";
            String message = "";
            int code;
            try (Response response = HTTP.newCall(request(body)).execute()) {
                requestId = response.header("x-log-requestid", "");
                message = response.isSuccessful() ? "" : response.body().string();
                code = response.isSuccessful() ? OK : response.code() == 401 ? UNAUTHORIZED : SERVER_ERROR;
            } catch (IOException e) {
                message = String.valueOf(e.getMessage());
                code = NETWORK_ERROR;
            } catch (IllegalArgumentException e) {
                message = String.valueOf(e.getMessage());
                code = PARAMETERS_INVALID;
            }
            if (callback != null) {
                // Both sizes are the raw JSON length, since nothing is compressed here; the real
                // producer compresses its batches and gives the compressed size last.
                callback.onCall(code, requestId, message, body.length, body.length);
            }
            if (code != UNAUTHORIZED && code != NETWORK_ERROR) {
                return;
            }
        }
    }

    private Request request(byte[] body) {
        String path = "/logstores/" + config.logstore + "/track";
        HttpUrl url = HttpUrl.get(config.endpoint.replaceAll("/+$", "") + path);
        return new Request.Builder()
                .url(url)
                .header("Host", config.project + "." + url.host() + ":" + url.port())
                .header("x-log-apiversion", "0.6.0")
                .header("x-log-bodyrawsize", String.valueOf(body.length))
                .header("Authorization", "LOG " + config.accessKeyId + ":" + sign(path))
                .header("x-acs-security-token", String.valueOf(config.securityToken))
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();
    }

    private String sign(String path) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            String secret = config.accessKeySecret == null ? "" : config.accessKeySecret;
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(("POST\n" + path).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
