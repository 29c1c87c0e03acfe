/*
 * Bottom sheet that sets the night mode switch and a three-step font size. A seek bar from 0 to
 * 100 stands for the sizes 17, 15 and 13, and only the exact steps are saved to AppSettings and
 * reported to the listener. show refreshes both controls from the stored settings and then opens
 * the sheet. Releasing the thumb snaps it to a step, which applies that step's size.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.ui.view.SwitchButton;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 调整字体大小和夜间模式的布局
 */
public class FontSizeDialog extends FrameWithNight {

  private Context context;
  private FontSizeListener listener;
  private Dialog dialog;
  private SwitchButton themeSwitch;
  private SeekBar fontSeekBar;

  public FontSizeDialog(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;

    View mAddView = LayoutInflater.from(context)
        .inflate(R.layout.dialog_font, null);
    setContent(mAddView);

    themeSwitch = (SwitchButton) mAddView.findViewById(R.id.theme_switch);
    themeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this));

    fontSeekBar = (SeekBar) mAddView.findViewById(R.id.font_seekbar);
    // On screens that are not small, negative horizontal padding and thumb offset of 15dp each
    // widen the bar's usable track.
    if (!TextViewUtils.isSmallScreen()) {
      fontSeekBar.setThumbOffset(-UiHelper.dpToPx(context, 15.0F));
      int horizontal = -UiHelper.dpToPx(context, 15.0F);
      int vertical = UiHelper.dpToPx(context, 16.0F);
      fontSeekBar.setPadding(horizontal, vertical, horizontal, vertical);
    }
    fontSeekBar.setMax(100);
    // Set before the listener is attached, so it does not fire applyFontSize.
    fontSeekBar.setProgress(50);
    fontSeekBar.setOnSeekBarChangeListener(new FontSeekListener(this));

    mAddView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
  }


  public void show() {
    // A programmatic setProgress does notify the listener, so restoring the stored step writes the
    // same size back.
    themeSwitch.setChecked(AppSettings.isNightMode());
    fontSeekBar.setProgress(getProgresByFontSize());
    updateVisibility();

    // A view can have only one parent, so it is detached before it is put into a new dialog.
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }
    dialog = UiHelper.showBottomDialog((Activity) context, this);
  }

  /**
   * Moves the thumb to a step: 1–25 goes to 0, 26–49 and 51–74 go to 50, and 75–99 go to 100. For
   * example, 60 becomes 50 and then font size 15. Values 0, 50 and 100 stay as they are.
   */
  final void snapProgress() {
    if (fontSeekBar != null) {
      int progress = fontSeekBar.getProgress();
      if (progress > 0 && progress <= 25) {
        fontSeekBar.setProgress(0);
      } else if (progress > 25 && progress < 50 || progress > 50 && progress < 75) {
        fontSeekBar.setProgress(50);
      } else if (progress >= 75 && progress < 100) {
        fontSeekBar.setProgress(100);
      }
    }
  }

  /**
   * Only 0, 50 and 100 map to a size. Any other progress leaves fontSize at -1, so nothing is
   * reported or saved.
   */
  void applyFontSize(int progress) {
    int fontSize = -1;
    switch (progress) {
      case 0:
        fontSize = 17;
        break;
      case 50:
        fontSize = 15;
        break;
      case 100:
        fontSize = 13;
        break;
    }
    if (fontSize != -1) {
      if (listener != null) {
        listener.onFontSizeChanged(fontSize);
      }
      AppSettings.setFontSize(fontSize);
    }
  }

  /**
   * Inverse of applyFontSize: 13 gives 100, 17 gives 0, and any other stored size, 15 included,
   * gives the middle step 50.
   */
  private int getProgresByFontSize() {
    int progress = 50;
    switch (AppSettings.getFontSize()) {
      case 13:
        progress = 100;
        break;
      case 17:
        progress = 0;
        break;
    }
    return progress;
  }

  final void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public void setOnFontSizeChangeListener(FontSizeListener listener) {
    this.listener = listener;
  }
}
