// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// A filter changes (or drops, by returning null) a log before its output gets it.
package com.cookpad.puree;

import com.google.gson.JsonObject;

public interface PureeFilter {
    JsonObject apply(JsonObject jsonLog);
}
