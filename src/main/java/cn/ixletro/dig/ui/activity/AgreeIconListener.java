/*
 * Swaps the like icon on the social post detail screen as a watched view comes and goes. When the
 * view is shown, the icon is the liked one; when it is hidden, the icon is the not-liked one.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Listener that updates the like icon state.
 */
class AgreeIconListener implements ViewEventListener {
    final SocialPostDetailNewActivity activity;
    final ImageView imageView;
    
    AgreeIconListener(SocialPostDetailNewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }
    
    @Override
    public void onViewShown(View contentView) {
        // The icon depends only on which event fires, not on contentView.
        imageView.setImageResource(R.drawable.ic_social_post_liked);
    }
    
    @Override
    public void onViewHidden(View contentView) {
        imageView.setImageResource(R.drawable.ic_social_post_nolike);
    }
}
