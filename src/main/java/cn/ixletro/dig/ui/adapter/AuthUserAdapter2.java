/*
 * Supplies AuthUser rows from v_authuser_item through AuthUserViewHolder2, which reads type and
 * showDetail while it sets up each new item view and reports taps on its action text to the
 * listener stored here.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;

/**
 * 授权用户列表
 */
public class AuthUserAdapter2 extends ListStateAdapter<AuthUser>{

    /**
     * Read only by the holder's applyTypeStyle during bindView, so a change reaches item views set
     * up after it.
     */
    boolean showDetail = true;
    int type;
    AuthUserSelectListener selectListener;

    public AuthUserAdapter2(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.v_authuser_item, null);
    }

    @Override
    public ViewHolder<AuthUser> createViewHolder(int type) {
        return new AuthUserViewHolder2(this);
    }


    public void setOnUserSelectListener(AuthUserSelectListener listener){
        this.selectListener = listener;
    }

    /**
     * 是否显示操作按钮
     */
    public void updateEmptyView(boolean s){
        this.showDetail = s;
    }
}
