/*
 * Swaps the voice icon between its playing and default images as the watched view reports shown
 * and hidden events. MessageViewHolder registers it on the voice area through
 * UiHelper.setTouchCallback.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 播放状态
 */
class PlayStateListener implements ViewEventListener {

    final MessageViewHolder holder;

    final ImageView icon;

    PlayStateListener(MessageViewHolder holder, ImageView icon) {
        this.holder = holder;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View v) {
        icon.setImageResource(R.drawable.chat_voice_playing);
    }

    @Override
    public void onViewHidden(View v) {
        icon.setImageResource(R.drawable.chat_voice_default);
    }

}
