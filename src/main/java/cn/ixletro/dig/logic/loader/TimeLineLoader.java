package cn.ixletro.dig.logic.loader;

import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.callback.DataListener;

/**
 * Asks how much is new in the followed content since a time (CountUpdated), on ServerApi.
 */
public class TimeLineLoader {

    private final ServerApi serverApi = new ServerApi();

    public void checkNew(long lastUpdated, DataListener listener) {
        serverApi.loadNewAddCount(lastUpdated, listener);
    }
}
