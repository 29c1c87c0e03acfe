/*
 * Acts as a confirmation-style StateCallback. It ignores cancel and toggle, and only when
 * onConfirm fires does it ask ThemeService to cancel attention for the stored id. It passes the
 * stored listener along, so that listener receives the results of the unfollow request.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.util.StateCallback;

class DeferredActionListener implements StateCallback {
    final ThemeService manager;
    final String id;
    final cn.ixletro.dig.logic.callback.DataListener listener;

    DeferredActionListener(ThemeService manager, String id, cn.ixletro.dig.logic.callback.DataListener listener) {
        this.manager = manager;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onToggle(boolean isChecked) {

    }

    @Override
    public void onConfirm() {
        manager.cancelAttention(id, listener);
    }
}
