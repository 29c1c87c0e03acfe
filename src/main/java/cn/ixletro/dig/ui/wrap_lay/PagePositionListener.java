/*
 * Keeps the pager's dot indicator in step with the selected page.
 */
package cn.ixletro.dig.ui.wrap_lay;

class PagePositionListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
  final AttentionEditItemPager pager;

  PagePositionListener(AttentionEditItemPager pager) {
    this.pager = pager;
  }

  @Override
  public void onPageSelected(int position) {
    // Maps an adapter position back into 0..pageCount-1, e.g. position 7 with pageCount 3 selects
    // dot 1.
    int page = position % this.pager.pageCount;
    this.pager.updateDots(page);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels) {
  }
}
