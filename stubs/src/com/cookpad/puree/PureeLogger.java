// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
package com.cookpad.puree;

import com.cookpad.puree.outputs.PureeOutput;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class PureeLogger {
    private final Map<Class<?>, List<PureeOutput>> sourceOutputMap;
    private final Gson gson;
    private final ScheduledExecutorService executor;

    PureeLogger(Map<Class<?>, List<PureeOutput>> sourceOutputMap, Gson gson, ScheduledExecutorService executor) {
        this.sourceOutputMap = new LinkedHashMap<>(sourceOutputMap);
        this.gson = gson;
        this.executor = executor;
        for (PureeOutput output : allOutputs()) output.initialize(this);
    }

    public ScheduledExecutorService getExecutor() {
        return executor;
    }

    public void send(PureeLog log) {
        List<PureeOutput> outputs = getRegisteredOutputs(log);
        if (outputs.isEmpty()) return;
        JsonObject json = gson.toJsonTree(log).getAsJsonObject();
        for (PureeOutput output : outputs) {
            output.receive(json.deepCopy());
        }
    }

    public List<PureeOutput> getRegisteredOutputs(PureeLog log) {
        List<PureeOutput> outputs = new ArrayList<>();
        for (Map.Entry<Class<?>, List<PureeOutput>> e : sourceOutputMap.entrySet()) {
            if (e.getKey().isInstance(log)) outputs.addAll(e.getValue());
        }
        return outputs.isEmpty() ? Collections.emptyList() : outputs;
    }

    public void flush() {
        for (PureeOutput output : allOutputs()) output.flush();
    }

    public void discardBuffer() {
        for (PureeOutput output : allOutputs()) output.discardBuffer();
    }

    private Set<PureeOutput> allOutputs() {
        Set<PureeOutput> outputs = new HashSet<>();
        for (List<PureeOutput> list : sourceOutputMap.values()) outputs.addAll(list);
        return outputs;
    }
}
