package cn.ixletro.dig.ui.activity;

/**
 * Each selected position goes first to updateIndicator and then to updateSkipVisibility. The
 * other two callbacks do nothing.
 */
class IntroducePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final cn.ixletro.dig.ui.activity.IntroduceActivity activity;

    IntroducePageChangeListener(cn.ixletro.dig.ui.activity.IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndicator(position);
        activity.updateSkipVisibility(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
