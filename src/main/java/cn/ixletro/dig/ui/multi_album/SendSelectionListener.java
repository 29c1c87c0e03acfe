/*
 * Send-button handler: broadcasts the selected paths under multi_path with the MULTI_CHOOSE_PIC
 * action, then dismisses both the choose and directory pages.
 */
package cn.ixletro.dig.ui.multi_album;

import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.ui.JoyApp;

class SendSelectionListener implements View.OnClickListener {
    final AlbumChooseActivity activity;
    SendSelectionListener(AlbumChooseActivity act) {activity = act;}

    //向接收者发送选择.
    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // The adapter's own list goes into the bundle.
        data.putStringArrayList("multi_path", activity.adapter.getSelectedPaths());
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MULTI_CHOOSE_PIC", data);
        activity.dismiss();
    }
}
