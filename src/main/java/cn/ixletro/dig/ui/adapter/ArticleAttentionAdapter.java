package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;

/**
 * Followed users of the old attention list. A row also hands taps to the action listener, with
 * its user under R.id.tag_ref.
 */
public class ArticleAttentionAdapter extends AttentionUserAdapter2 {
    private View.OnClickListener actionListener;

    public ArticleAttentionAdapter(Context context) {
        super(context);
    }

    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    public void removeItem(String userId) {
        removeItem(new AttentionUser(userId), null);
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        View row = super.getView(pos, view, viewGroup);
        if (actionListener != null) {
            row.setTag(R.id.tag_ref, getItem(pos));
            row.setOnClickListener(actionListener);
        }
        return row;
    }
}
