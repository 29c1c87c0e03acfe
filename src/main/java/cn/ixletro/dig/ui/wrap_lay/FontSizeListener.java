package cn.ixletro.dig.ui.wrap_lay;

/**
 * 字体变化回调接口
 *
 * @see FontSizeDialog
 */
public interface FontSizeListener {

  /**
   * 在字体较改变时调用
   *
   * @param size 新的字体大小
   */
  void onFontSizeChanged(int size);
}
