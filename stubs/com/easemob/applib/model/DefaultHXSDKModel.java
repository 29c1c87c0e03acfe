// Stand-in for the Easemob demo applib: the settings model bound to the app's context.
package com.easemob.applib.model;

import android.content.Context;

public abstract class DefaultHXSDKModel extends HXSDKModel {

    protected Context context;

    public DefaultHXSDKModel(Context context) {
        this.context = context;
    }
}
