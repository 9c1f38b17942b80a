/*
 * Creates threads that all share the same configured name, with no counter added. Kinds 0 to 2
 * create a plain thread. Any other kind also raises it to the highest priority.
 */
package threading;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String namePrefix;

    public NamedThreadFactory(String str, int kind) {
        this.kind = kind;
        this.namePrefix = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int kind = this.kind;
        // Each new thread gets namePrefix itself as its name, so many threads from one factory can
        // have the same name.
        String namePrefix = this.namePrefix;
        // The Util field reads only make sure the class is initialized.
        switch (kind) {
            case 0: {
                String str = Util.a_4;
                return new Thread(runnable, namePrefix);
            }
            case 1: {
                String str = Util.a_4;
                return new Thread(runnable, namePrefix);
            }
            case 2: {
                int i = tv.melsadex.android.exoplayer2.util.Util.a;
                return new Thread(runnable, namePrefix);
            }
            default:
                Thread thread = new Thread(runnable, namePrefix);
                // 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                return thread;
        }
    }
}
