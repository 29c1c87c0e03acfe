/*
 * Configures the chat SDK model for this app: debug mode and the SDK's own roster are turned off,
 * and the package name serves as the app process name.
 */
package cn.ixletro.dig.logic.chat;

import android.content.Context;

import com.easemob.applib.model.DefaultHXSDKModel;

public class ChatModel extends DefaultHXSDKModel {


    public ChatModel(Context context) {
        super(context);
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }


    @Override
    public boolean getUseHXRoster() {
        return false;
    }

    @Override
    public String getAppProcessName() {
        return this.context.getPackageName();
    }
}
