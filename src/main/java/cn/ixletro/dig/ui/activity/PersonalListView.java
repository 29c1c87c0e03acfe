/*
 * ListViewFriendly for the personal page. Its createListView factory supplies a
 * PersonalListHeaderView bound to this wrapper, so the inner list reports no top gap.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class PersonalListView extends ListViewFriendly {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    PersonalListView(PersonalActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new PersonalListHeaderView(this, context);
    }
}
