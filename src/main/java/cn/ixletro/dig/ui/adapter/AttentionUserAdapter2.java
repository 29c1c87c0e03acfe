/*
 * List adapter for AttentionUser rows: every row, whatever its view type, is inflated from
 * light_item_attention_user and gets its own AttentionUserHolder, which reads this adapter's
 * context and resources.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;

public class AttentionUserAdapter2 extends ListStateAdapter<AttentionUser> {

    public AttentionUserAdapter2(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.light_item_attention_user, null);
    }

    @Override
    public ViewHolder<AttentionUser> createViewHolder(int viewType) {
        return new AttentionUserHolder(this);
    }
}
