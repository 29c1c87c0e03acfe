/*
 * Callback that ShakeDetector invokes for each accepted shake, after vibrating.
 */
package cn.ixletro.dig.util;

/**
 * 摇晃手机的事件
 */
public interface OnShakeListener {
    void onShake();
}
