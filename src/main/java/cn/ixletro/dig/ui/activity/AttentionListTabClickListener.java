package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Moves the attention pager to its fixed tab; the pager's page listener then loads that tab.
 */
class AttentionListTabClickListener implements View.OnClickListener {
    final MyAttentionListActivity activity;
    final int tabIndex;

    AttentionListTabClickListener(MyAttentionListActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(tabIndex);
        }
    }
}
