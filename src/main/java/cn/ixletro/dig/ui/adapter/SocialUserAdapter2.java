/*
 * Backs a list of social users, each with a request button. sendRequest calls
 * ThemeService.buildUserAuth with the user's id and the source string given at construction, and
 * SocialUserRequestCallback removes that user from the list on success through the stored
 * ListViewFriendly.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

public class SocialUserAdapter2 extends ListStateAdapter<SocialUser> {
    private String requestSource;

    ListViewFriendly listView;
    private ThemeService socialService;

    public SocialUserAdapter2(Context context, ListViewFriendly listView, String source) {
        super(context);
        this.listView = listView;
        requestSource = source;
        socialService = new ThemeService();
    }

    void sendRequest(SocialUser user) {
        // A null user, as from a request text with no SocialUser tag, sends nothing.
        if (user == null) {
            return;
        }
        socialService.buildUserAuth(3, user.userId, requestSource, new SocialUserRequestCallback(this, user));
    }

    @Override
    public ViewHolder<SocialUser> createViewHolder(int type) {
        return new SocialUserViewHolder(this);
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.search_theme_user_item, null);
    }
}
