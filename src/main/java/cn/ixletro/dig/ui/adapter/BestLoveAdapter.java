/*
 * List adapter for BestLove rows that creates BestLoveViewHolder instances and inflates the
 * best-love row layout. updateAttention adjusts one item's attention flag and count, then redraws
 * the list.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.BestLove;

public class BestLoveAdapter extends ListStateAdapter<BestLove> {
    public BestLoveAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<BestLove> createViewHolder(int viewType) {
        return new BestLoveViewHolder(this);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_best_love, null);
    }

    public void updateAttention(String userId, boolean isAttention) {
        if (TextUtils.isEmpty(userId) || items == null) return;

        // Matches with BestLove's equals against a probe built from the user id alone. No match
        // leaves the list untouched, and a count of 3 becomes 4 on follow or 2 on unfollow.
        final int index = items.indexOf(new BestLove(userId));
        if (index != -1) {
            final BestLove data = items.get(index);
            data.setHasAttentioned(isAttention);
            data.attentionCount += isAttention ? 1 : -1;
            replaceItem(data, true);
        }
    }
}
