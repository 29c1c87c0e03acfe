/*
 * Lists AuthUser rows with AuthUserHolder and deletes a user through ThemeService, sending the
 * source given at construction with each request; UserDeleteCallback removes the row from listView
 * once the request succeeds.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * 授权用户列表
 */
public class AuthUserListAdapter extends ListStateAdapter<AuthUser>{

    private ThemeService userLogic;
    private String source;
    ListViewFriendly listView;

    public AuthUserListAdapter(Context context, ListViewFriendly listView, String source) {
        super(context);
        this.listView = listView;
        this.source = source;
        userLogic = new ThemeService();
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.v_auth_user_item, null);
    }

    @Override
    public ViewHolder<AuthUser> createViewHolder(int type) {
        return new AuthUserHolder(this);
    }

    /**
     * 删除授权用户
     */
    void deleteUser(AuthUser u){
        // A null user sends no request; otherwise the callback keeps u so it can remove that same
        // object on success.
        if(u != null){
            userLogic.unCloseThemeUser(u.userId, source, new UserDeleteCallback(this, u));
        }
    }

}
