/*
 * Supplies the user list, with rows bound by UserOperHolder, and updates one row's attention flag
 * and count in place after an attention change.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.UserOper;

public class UserOperAdapter extends ListStateAdapter<UserOper> {

    public UserOperAdapter( Context context) {
        super( context);
    }

    @Override
    public View createItemView(int i) {
        return LayoutInflater.from(context).inflate(R.layout.user_oper, null);
    }

    /**
     * Finds the row by building a UserOper from the id, so the match depends on UserOper.equals.
     * An empty id, null items or no match does nothing.
     */
    public void updateAttention(String id, boolean attention) {
        if (!TextUtils.isEmpty(id) && items != null) {
        	int pos = items.indexOf(new UserOper(id));
            if (pos != -1) {
            	UserOper po = items.get(pos);
            	po.setHasAttentioned(attention);
            	// The count moves by one, so 5 becomes 6 on attend and 4 on un-attend; the holder
            	// shows a negative count as 0.
            	po.attentionCount += attention ? 1 : -1;
                replaceItem(po, true);
            }
        }
    }

    @Override
    public ViewHolder<UserOper> createViewHolder(int i) {
        return new UserOperHolder(this);
    }
}
