/*
 * List adapter for reward items: each row is inflated from item_reward and bound by a new
 * RewardHolder from each createViewHolder call, which keeps this adapter for context and
 * resources.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MyRewardInfo;

public class RewardAdapter extends ListStateAdapter<MyRewardInfo> {

    public RewardAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.item_reward, null);
    }

    @Override
    public ViewHolder<MyRewardInfo> createViewHolder(int position) {
        return new RewardHolder(this);
    }
}
