// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// How a buffered output reports the outcome of one emitted batch.
package com.cookpad.puree.async;

public abstract class AsyncResult {
    public abstract void success();

    public abstract void fail();
}
