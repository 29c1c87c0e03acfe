/*
 * Loads the ShareSDK platform list for a ShareHelper. The a taking params initializes ShareSDK and
 * stores the list on the helper, and the a taking a result calls the helper's onPlatformsLoaded
 * hook.
 */
package cn.ixletro.dig.logic;

import c.a.a.b.g;

import cn.sharesdk.framework.ShareSDK;

class PlatformLoader extends g<Void, Void, Void> {

    final ShareHelper host;

    PlatformLoader(ShareHelper activityHelper) {
        this.host = activityHelper;        
    }

    @Override
    protected Void a(Void... params) {
        ShareSDK.initSDK(host.activity.getApplicationContext());
        host.platforms = ShareSDK.getPlatformList(host.activity);
        return null;
    }

    @Override
    protected void a(Void result) {
        super.a(result);
        host.onPlatformsLoaded();
    }

}
