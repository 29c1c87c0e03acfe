/*
 * Popup dismiss listener that puts the icon_more image back on the given ImageView whenever the
 * popup closes.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.ixletro.dig.R;

class ShareMenuListener implements PopupWindow.OnDismissListener {
    final SocialPostItemLay panel;

    final ImageView icon;

    ShareMenuListener(SocialPostItemLay panel, ImageView icon) {
        this.panel = panel;
        this.icon = icon;
    }

    @Override
    public void onDismiss() {
        icon.setImageResource(R.drawable.icon_more);
    }
}
