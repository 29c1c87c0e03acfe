/*
 * Click handler for one tab header that switches the activity's view pager to the page index given
 * at construction.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class AttentionTabClickListener implements View.OnClickListener{

    final AddAttentionV3Activity activity;
    final int tabIndex;

    AttentionTabClickListener(AddAttentionV3Activity activity, int tab){
        this.activity = activity;
        this.tabIndex = tab;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
