/*
 * Swaps the icon inside ReserveInputBar's right-side submit button between its pressed and normal
 * drawables. ReserveInputBar registers it through UiHelper.setTouchCallback on that button's
 * container, so the two callbacks follow the touch state.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class CoverToggleListener implements ViewEventListener {
    final ReserveInputBar owner;
    final ImageView arrowIcon;

    CoverToggleListener(ReserveInputBar owner, ImageView imageView){
        this.owner = owner;
        arrowIcon = imageView;
    }

    @Override
    public void onViewShown(View v) {
        arrowIcon.setImageResource(R.drawable.icon_smile_press);
    }

    @Override
    public void onViewHidden(View v) {
        arrowIcon.setImageResource(R.drawable.icon_smile_nor);
    }
}
