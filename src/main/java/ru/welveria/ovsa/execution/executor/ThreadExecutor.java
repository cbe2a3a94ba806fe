package ru.welveria.ovsa.execution.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The background threads that tasks run their calls on: a few at a time, the rest wait in turn.
 * Idle threads end after a while.
 */
public class ThreadExecutor implements Executor {

    private static final int THREADS = 3;

    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(THREADS, THREADS,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    @Inject
    public ThreadExecutor() {
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
