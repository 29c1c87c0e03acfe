/*
 * Thread factory for ModelCache's save pool; every thread it makes runs at Thread.NORM_PRIORITY -
 * 1, one step below normal (5 - 1 = 4).
 */
package cn.ixletro.dig.data.cache;

import java.util.concurrent.ThreadFactory;

class CacheThreadFactory implements ThreadFactory {

    final ModelCache cache;

    CacheThreadFactory(ModelCache cache) {
        this.cache = cache;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setPriority(Thread.NORM_PRIORITY - 1);
        return t;
    }
}
