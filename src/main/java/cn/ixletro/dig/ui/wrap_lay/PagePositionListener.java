package cn.ixletro.dig.ui.wrap_lay;

class PagePositionListener implements android.support.v4.view.bi {
  final AttentionEditItemPager pager;

  PagePositionListener(AttentionEditItemPager pager) {
    this.pager = pager;
  }

  @Override
  public void a(int position) {
    int page = position % this.pager.pageCount;
    AttentionEditItemPager.selectPosition(this.pager, page);
  }

  @Override
  public void b(int state) {
  }

  @Override
  public void a(int position, float offset, int offsetPixels) {
  }
}
