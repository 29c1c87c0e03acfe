/*
 * Reuses the auth user adapter but always reports exactly one item, so the list shows a single row
 * however much data the base adapter holds.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.adapter.AuthUserAdapter2;

class ThemeManageSingleAdapter extends AuthUserAdapter2 {
    final ThemeManageActivity activity;

    ThemeManageSingleAdapter(ThemeManageActivity activity, Context context, int authType) {
        super(context, authType);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
