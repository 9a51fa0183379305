/*
 * An eagerly created singleton that wraps one fixed pool of five threads. Extra tasks wait in the
 * pool's queue, and this class never shuts the pool down.
 */
package com.welvemex.sass.base.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能：线程池
 */
public class SassExecutor {

    private final static SassExecutor manager = new SassExecutor();

    private ExecutorService service;

    private SassExecutor() {
        service = Executors.newFixedThreadPool(5);
    }

    public static SassExecutor getInstance() {
        return manager;
    }

    public void executeTask(Runnable run) {
        service.execute(run);
    }
}
