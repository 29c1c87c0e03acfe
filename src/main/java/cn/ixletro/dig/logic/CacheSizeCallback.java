/*
 * Receives the value computed by CacheSizeTask, which is 0 when measuring failed.
 */
package cn.ixletro.dig.logic;

public interface CacheSizeCallback
{
    void onSize(long size);
}
