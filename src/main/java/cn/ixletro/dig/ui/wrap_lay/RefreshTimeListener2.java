package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

class RefreshTimeListener2 implements RefreshTimeListener {
    final MessageListLay owner;

    RefreshTimeListener2(MessageListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshTime() {
        // Stores the refresh time in whole seconds since the epoch.
        AppSettings.setLastRefreshTime((int) (System.currentTimeMillis() / 1000));
    }
}
