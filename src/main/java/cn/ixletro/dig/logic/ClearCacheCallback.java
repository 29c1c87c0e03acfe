/*
 * Called by ClearCacheTask after Glide's disk and memory caches were cleared.
 */
package cn.ixletro.dig.logic;

public interface ClearCacheCallback
{
    void onDone();
}
