package ru.welveria.ovsa.execution.executor;

import rx.Scheduler;

/**
 * The thread that results are handed back on.
 */
public interface MainThread {

    Scheduler getScheduler();
}
