// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer), not served by any registry:
// a client that sends nothing out. Each added log, with its config's topic and tags, is kept in SENT (in
// memory, in the order added) where a test can read it, and the callback is told the send went through.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LogProducerClient {
    /** One entry per kept log: the config's project, logstore, topic and tags, then the log's fields. */
    public static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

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
        if (callback != null) {
            int size = kept.toString().length();
            callback.onCall(0, "", "", size, size);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
