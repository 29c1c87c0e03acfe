/*
 * Receives the outcome of a gag check: its start, a failure, or the two status flags.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.logic.callback.DataFail;

public interface GagStatusListener {
    void onStart();
    void onError(DataFail failResult);
    void onGagStatus(boolean isGag, boolean isClose);
}
