package cn.ixletro.dig.ui.activity;

/**
 * Each position from a(int) goes first to onPageSelected and then to updateLastImage. The other
 * two callbacks do nothing.
 */
class IntroducePageChangeListener implements android.support.v4.view.bi {

    final cn.ixletro.dig.ui.activity.IntroduceActivity activity;

    IntroducePageChangeListener(cn.ixletro.dig.ui.activity.IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        activity.onPageSelected(position);
        activity.updateLastImage(position);
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {

    }
}
