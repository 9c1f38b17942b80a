// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// An output gets every log of its sources, after its filters.
package com.cookpad.puree.outputs;

import com.cookpad.puree.PureeFilter;
import com.cookpad.puree.PureeLogger;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public abstract class PureeOutput {
    protected OutputConfiguration conf;
    protected final List<PureeFilter> filters = new ArrayList<>();

    public PureeOutput withFilters(List<PureeFilter> filters) {
        this.filters.addAll(filters);
        return this;
    }

    public void registerFilter(PureeFilter filter) {
        filters.add(filter);
    }

    /**
     * The logger argument is ignored in this stub, which builds only the configuration; Puree's
     * own output keeps the logger it is given.
     */
    public void initialize(PureeLogger logger) {
        conf = configure(new OutputConfiguration());
    }

    public void receive(JsonObject jsonLog) {
        JsonObject filtered = applyFilters(jsonLog);
        if (filtered != null) emit(filtered);
    }

    protected JsonObject applyFilters(JsonObject jsonLog) {
        JsonObject filtered = jsonLog;
        for (PureeFilter filter : filters) {
            filtered = filter.apply(filtered);
            if (filtered == null) return null;
        }
        return filtered;
    }

    public void flush() {
    }

    public void discardBuffer() {
    }

    public abstract String type();

    public abstract OutputConfiguration configure(OutputConfiguration conf);

    public abstract void emit(JsonObject jsonLog);
}
