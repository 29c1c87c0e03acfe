package cn.ixletro.dig.ui.activity;

import android.view.View;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataSuccess;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

class ThemeAnimationListener
    implements Animator.AnimatorListener
{
    final DataSuccess callbackAnimator;
    final SocialThemeDetailActivity activity;

    ThemeAnimationListener(SocialThemeDetailActivity detailActivity, DataSuccess success)
    {
        activity = detailActivity;
        callbackAnimator = success;
    }

    @Override
    public void onAnimationStart(Animator parama)
    {
    }

    @Override
    public void onAnimationEnd(Animator parama)
    {
        // When the animation ends, the curve view is hidden, the held success message is shown and
        // loginChecker is reset. The other callbacks do nothing.
        ViewHelper.setAlpha(activity.curveView, 0.0F);
        activity.curveView.setVisibility(View.GONE);
        Result.toastMsgBySuccess(callbackAnimator);
        activity.loginChecker.unlock();
    }

    @Override
    public void onAnimationCancel(Animator parama)
    {
    }

    @Override
    public void onAnimationRepeat(Animator parama)
    {
    }
}
