/*
 * Lazily creates one shared instance that holds a cached pool and a fixed pool sized to the
 * processor count, each built on first request. Synchronized getters keep concurrent first calls
 * from creating two instances or pools.
 */
package recorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    private static ThreadPools instance;

    private ExecutorService cachedPool;
    private ExecutorService fixedPool;
    private final int cpuCount = Runtime.getRuntime().availableProcessors();


    public synchronized static ThreadPools getInstance() {

        if (instance == null)
            instance = new ThreadPools();

        return instance;
    }

    public synchronized ExecutorService getCachedPool() {

        if (cachedPool == null)
            cachedPool = Executors.newCachedThreadPool();
        return cachedPool;
    }

    public synchronized ExecutorService getFixedPool() {

        if (fixedPool == null)
            fixedPool = Executors.newFixedThreadPool(cpuCount);
        return fixedPool;
    }


}
