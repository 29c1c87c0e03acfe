/*
 * List adapter for ScoreUser rows, each inflated from activity_score_user_item with a new
 * ScoreUserHolder; sourceId goes to the give-records screen when a row is tapped.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ScoreUser;

public class ScoreUserAdapter extends ListStateAdapter<ScoreUser> {
    String sourceId;
    boolean hideTopThree = false;
    boolean showExtra = false;

    public ScoreUserAdapter(Context context, String sourceId) {
        super(context);
        this.sourceId = sourceId;
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.activity_score_user_item, null);
    }

    @Override
    public ViewHolder<ScoreUser> createViewHolder(int viewType) {
        return new ScoreUserHolder(this);
    }

    public void updateFlags(boolean hideTopThree, boolean showExtra) {
        this.hideTopThree = hideTopThree;
        this.showExtra = showExtra;
        // The holder reads both flags only in bindData, so rows must rebind for new values to
        // show.
        notifyDataSetChanged();
    }
}
