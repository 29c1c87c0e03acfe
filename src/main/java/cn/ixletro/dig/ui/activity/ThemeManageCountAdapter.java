/*
 * Reuses the auth user adapter but reports the fixed item count given at construction, whatever
 * data the base adapter holds.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.adapter.AuthUserAdapter2;

class ThemeManageCountAdapter extends AuthUserAdapter2 {
    final ThemeManageActivity activity;
    final int count;

    ThemeManageCountAdapter(ThemeManageActivity activity, Context context, int authType, int count) {
        super(context, authType);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
