package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ThemeAnimationListener
    implements com.d.a.b_2
{
    final DataSuccess callbackAnimator;
    final SocialThemeDetailActivity activity;

    ThemeAnimationListener(SocialThemeDetailActivity paramSocialThemeDetailActivity, DataSuccess paramDataSuccess)
    {
        activity = paramSocialThemeDetailActivity;
        callbackAnimator = paramDataSuccess;
    }

    @Override
    public void a(com.d.a.a_2 parama)
    {
    }

    @Override
    public void b(com.d.a.a_2 parama)
    {
        // When b runs, the curve view is hidden, the held success message is shown and
        // loginChecker is reset. Methods a and c do nothing.
        com.d.c.a_2.a(activity.curveView, 0.0F);
        activity.curveView.setVisibility(8);
        Result.toastMsgBySuccess(callbackAnimator);
        activity.loginChecker.unlock();
    }

    @Override
    public void c(com.d.a.a_2 parama)
    {
    }
}
