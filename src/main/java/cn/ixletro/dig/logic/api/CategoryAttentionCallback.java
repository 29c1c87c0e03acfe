/*
 * Wraps the listener of ArticleCategoryLogic.saveCategory, passing start and failure on unchanged.
 * On success it broadcasts every time, whatever the reply data holds, and only then calls the
 * listener.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

/**
 * Handles the result of following or unfollowing a star or programa: broadcasts the change as
 * attention type 3, then hands the result on.
 */
class CategoryAttentionCallback implements DataListener {
    final String id;
    final String type;
    /**
     * True after a follow and false after an unfollow, since saveCategory passes !isCancel.
     */
    final boolean attention;
    final DataListener listener;

    CategoryAttentionCallback(String id, String type, boolean attention, DataListener listener) {
        this.id = id;
        this.type = type;
        this.attention = attention;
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
        Bundle bundle = new Bundle();
        bundle.putString("attention_id", id);
        // Only category broadcasts carry this extra, the type string saveCategory was given.
        bundle.putString("attention_category_type", type);
        bundle.putInt("attention_type", 3);
        bundle.putBoolean("attention_status", attention);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ATTENTION", bundle);
        if (listener != null) listener.onSuccess(successMsg);
    }
}
