package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;

/**
 * Followed themes of the old attention list. A tap goes to the action listener and a long press
 * to the remove listener, with the row's theme under R.id.tag_ref.
 */
public class ThemeAttentionAdapter extends SocialThemeAdapter {
    private View.OnClickListener actionListener;
    SocialTheme.OnRemoveClickListener removeListener;

    public ThemeAttentionAdapter(Context context) {
        super(context);
    }

    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    public void setOnRemoveClickListener(SocialTheme.OnRemoveClickListener listener) {
        this.removeListener = listener;
    }

    public void removeItem(SocialTheme theme) {
        removeItem(theme, null);
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        View row = super.getView(pos, view, viewGroup);
        row.setTag(R.id.tag_ref, getItem(pos));
        if (actionListener != null) {
            row.setOnClickListener(actionListener);
        }
        if (removeListener != null) {
            row.setOnLongClickListener(new ThemeRemoveLongClickListener(this));
        }
        return row;
    }
}
