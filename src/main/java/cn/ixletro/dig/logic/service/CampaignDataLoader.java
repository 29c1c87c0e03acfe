package cn.ixletro.dig.logic.service;

import cn.ixletro.dig.logic.api.ActivityApi;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;

/**
 * The campaign list of the older screen, on ActivityApi; pageAction 2 refreshes, 1 loads more.
 */
public class CampaignDataLoader {

    private final ActivityApi activityApi = new ActivityApi();

    public void load(int pageAction, LoadCallback callback) {
        activityApi.loadActivityList(pageAction, new LoadCallbackAdapter(callback));
    }
}
