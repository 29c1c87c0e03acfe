package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class PressHighlightListener implements ViewEventListener {
    final UserHeadLay owner;

    PressHighlightListener(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(View view) {
        // The shown state gets the shadow color, and the hidden state resets to another color
        // resource.
        view.setBackgroundColor(this.owner.getResources().getColor(R.color.shadow_view));
    }

    @Override
    public void onViewHidden(View view) {
        view.setBackgroundColor(this.owner.getResources().getColor(17170445));
    }
}
