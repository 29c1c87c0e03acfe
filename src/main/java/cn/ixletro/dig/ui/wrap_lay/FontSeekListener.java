/*
 * Drives FontSizeDialog from its seek bar. Each progress change goes to applyFontSize, and
 * releasing the thumb snaps it to the nearest step.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.widget.SeekBar;

/**
 * 滚动改变字体的大小
 */
class FontSeekListener implements SeekBar.OnSeekBarChangeListener {

  final FontSizeDialog owner;

  FontSeekListener(FontSizeDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
    owner.applyFontSize(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // The snap calls setProgress, which fires onProgressChanged again with 0, 50 or 100.
    owner.snapProgress();
  }

}
