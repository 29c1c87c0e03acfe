package cn.ixletro.dig.ui.view;

/**
 * Tag of an on-screen barrage item: its measured height and its current top margin.
 */
class BarrageItemTag {
    final int height;
    int topMargin;

    BarrageItemTag(int height, int topMargin) {
        this.height = height;
        this.topMargin = topMargin;
    }
}
