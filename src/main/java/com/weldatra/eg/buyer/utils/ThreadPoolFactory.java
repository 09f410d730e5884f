/*
 * Holds one process-wide cached thread pool behind an eagerly created singleton and runs submitted
 * tasks on it.
 */
package com.weldatra.eg.buyer.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {

    private static ThreadPoolFactory ourInstance = new ThreadPoolFactory();

    public static ThreadPoolFactory getInstance() {
        return ourInstance;
    }

    private ThreadPoolFactory() {
    }

    /**
     * A cached pool creates threads on demand and reuses idle ones, so there is no upper bound on
     * concurrent tasks.
     */
    private ExecutorService threadPool = Executors.newCachedThreadPool();

    public void execute(Runnable run){
        // submit wraps the task in a Future that is discarded here, so an exception thrown by run
        // is stored in that Future and never reported.
        threadPool.submit(run);
    }
}
