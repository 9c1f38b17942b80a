// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// Which outputs (with which filters) take the logs of which class.
package com.cookpad.puree;

import android.content.Context;
import com.cookpad.puree.outputs.PureeOutput;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PureeConfiguration {
    private final Gson gson;
    private final Map<Class<?>, List<PureeOutput>> sourceOutputMap;
    private final ScheduledExecutorService executor;

    PureeConfiguration(Gson gson, Map<Class<?>, List<PureeOutput>> sourceOutputMap, ScheduledExecutorService executor) {
        this.gson = gson;
        this.sourceOutputMap = sourceOutputMap;
        this.executor = executor;
    }

    public PureeLogger createPureeLogger() {
        return new PureeLogger(sourceOutputMap, gson, executor);
    }

    public static class Builder {
        private Gson gson = new Gson();
        private ScheduledExecutorService executor;
        private final Map<Class<?>, List<PureeOutput>> sourceOutputMap = new LinkedHashMap<>();

        /**
         * The context is ignored here, whereas Puree's builder keeps it to create the SQLite
         * storage that buffered outputs use.
         */
        public Builder(Context context) {
        }

        public Builder gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Builder executor(ScheduledExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Source source(Class<? extends PureeLog> logClass) {
            return new Source(this, logClass);
        }

        public Builder register(Class<? extends PureeLog> logClass, PureeOutput output) {
            List<PureeOutput> outputs = sourceOutputMap.get(logClass);
            if (outputs == null) {
                outputs = new ArrayList<>();
                sourceOutputMap.put(logClass, outputs);
            }
            outputs.add(output);
            return this;
        }

        public PureeConfiguration build() {
            if (executor == null) executor = Executors.newScheduledThreadPool(1);
            return new PureeConfiguration(gson, sourceOutputMap, executor);
        }
    }

    public static class Source {
        private final Builder builder;
        private final Class<? extends PureeLog> logClass;
        private final List<PureeFilter> filters = new ArrayList<>();

        Source(Builder builder, Class<? extends PureeLog> logClass) {
            this.builder = builder;
            this.logClass = logClass;
        }

        public Source filter(PureeFilter filter) {
            filters.add(filter);
            return this;
        }

        public Source filters(PureeFilter... filters) {
            for (PureeFilter f : filters) this.filters.add(f);
            return this;
        }

        public Builder to(PureeOutput output) {
            return builder.register(logClass, output.withFilters(filters));
        }
    }
}
