/*
 * Reads removeListener at press time, so the adapter's current listener gets the theme.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;

/**
 * Hands the long-pressed row's theme to the adapter's remove listener.
 */
class ThemeRemoveLongClickListener implements View.OnLongClickListener {
    final ThemeAttentionAdapter adapter;

    ThemeRemoveLongClickListener(ThemeAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.removeListener.onRemove((SocialTheme) v.getTag(R.id.tag_ref));
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
