package cn.ixletro.dig.logic;

import lib.compat.async.task.BackgroundTask;

import cn.sharesdk.framework.ShareSDK;

/**
 * Fills host.platforms with the SDK platform list, then calls onPlatformsLoaded so subclasses can
 * use it.
 */
class PlatformLoader extends BackgroundTask<Void, Void, Void> {

    final ShareHelper host;

    PlatformLoader(ShareHelper activityHelper) {
        this.host = activityHelper;        
    }

    @Override
    protected Void doInBackground(Void... params) {
        ShareSDK.initSDK(host.activity.getApplicationContext());
        host.platforms = ShareSDK.getPlatformList(host.activity);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        host.onPlatformsLoaded();
    }

}
