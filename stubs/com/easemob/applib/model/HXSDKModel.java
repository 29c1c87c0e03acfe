// Stand-in for the Easemob demo applib: the settings an app gives the chat helper.
package com.easemob.applib.model;

public abstract class HXSDKModel {

    public abstract boolean isDebugMode();

    public abstract boolean getUseHXRoster();

    public abstract String getAppProcessName();
}
