/*
 * Wraps a DataListener for an agree or oppose request. Start and failure are forwarded unchanged,
 * and every forward first checks that the listener is not null. On success it records a statistic
 * chosen by type, then calls the wrapped listener, then broadcasts the AGREE_OR_COMBAT action. The
 * broadcast carries the source id, the operate type and the type, so any receiver can update.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class AgreeCallback implements DataListener {
    final ThemeService manager;
    final String type;
    final String sourceId;
    final DataListener listener;
    final String operateType;

    AgreeCallback(ThemeService manager, String type, String sourceId, DataListener listener, String operateType) {
        this.manager = manager;
        this.type = type;
        this.sourceId = sourceId;
        this.listener = listener;
        this.operateType = operateType;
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
        // Only the exact strings "agree" and "combat" record a statistic. Any other type, null
        // included, skips recording but is still forwarded and broadcast.
        if ("agree".equals(type)) {
            StatManager.getInstance().recordApprove(sourceId, type);
        } else if ("combat".equals(type)) {
            StatManager.getInstance().recordOpposition(sourceId, type);
        }
        if (listener != null) listener.onSuccess(successMsg);
        // 广播赞或踩操作
        Bundle bundle = new Bundle();
        bundle.putString("agree_source_id", sourceId);
        bundle.putString("agreeoperate_type", operateType);
        bundle.putString("agree_type", type);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.AGREE_OR_COMBAT", bundle);
    }
}
