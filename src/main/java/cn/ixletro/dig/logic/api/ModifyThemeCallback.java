/*
 * Wraps a DataListener for a theme-edit request. Start and failure pass through to a non-null
 * listener. On success it broadcasts the edited theme under the MODIFY_THEME action and then
 * forwards onSuccess. Receivers get the SocialThemeAdd held by this callback, not data taken from
 * the server response.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class ModifyThemeCallback implements DataListener {
    final ThemeService manager;
    final SocialThemeAdd theme;
    final DataListener listener;

    ModifyThemeCallback(ThemeService manager, SocialThemeAdd theme, DataListener listener) {
        this.manager = manager;
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFail(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onSuccess(DataSuccess successMsg) {
        // 广播话题修改事件
        Bundle bundle = new Bundle();
        bundle.putSerializable("modify_theme_data", theme);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MODIFY_THEME", bundle);
        if (listener != null) listener.onSuccess(successMsg);
    }
}
