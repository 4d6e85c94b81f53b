/*
 * Creates pool threads of a caller-chosen kind. Mode 0, used by TypefaceLoader, wraps the task in
 * a WorkerThread, and any other mode gives a thread named glide-active-resources that runs the
 * task through RunnableWrapper.
 */
package app.torrerio.support;

import executor.RunnableWrapper;

import java.util.concurrent.ThreadFactory;

// Thread factory whose kind of thread is chosen by mode.
public final class CacheThreadFactory implements ThreadFactory {
    public final int mode;

    public CacheThreadFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            case 0:
                return new WorkerThread(runnable);
            default:
                return new Thread(new RunnableWrapper(runnable, 2), "glide-active-resources");
        }
    }
}
