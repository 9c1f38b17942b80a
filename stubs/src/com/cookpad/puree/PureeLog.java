// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// A log is any object Gson can turn into a JSON object.
package com.cookpad.puree;

public interface PureeLog {
}
