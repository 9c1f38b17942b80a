/*
 * Adapts a Worker to a Kotlin Function0. Invoking it calls doWork for kind 0 and getForegroundInfo
 * for any other kind, running that call synchronously and returning its result.
 */
package app.tasks;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

public final class WorkerFunction implements Function0 {
    public final int kind;
    public final Worker worker;

    public WorkerFunction(Worker worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        switch (this.kind){
            case 0:
                return this.worker.doWork();
            default:
                return this.worker.getForegroundInfo();
        }
    }
}
