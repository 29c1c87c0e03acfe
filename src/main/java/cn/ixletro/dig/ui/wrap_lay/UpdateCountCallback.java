/*
 * Shows a "new items" tip on the attention layout after a count request. The tip is hidden when
 * the request starts. On success with a positive newAddCount it is filled in, played with the show
 * animation and set to hide through HideBannerRunnable after four seconds. Failures are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.CountUpdated;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 获取新增数量的回调
 */
class UpdateCountCallback implements DataListener {
  final AttentionLay owner;

  UpdateCountCallback(AttentionLay lay) {
    this.owner = lay;
  }

  @Override
  public void onStart() {
    this.owner.tipView.setVisibility(View.GONE);
  }

  @Override
  public void onFail(DataFail fail) {
  }

  @Override
  public void onSuccess(DataSuccess success) {
    // A count that arrives while the activity is finishing, or while the layout or its list is not
    // visible, is dropped.
    if (!this.owner.activity.isFinishing() && this.owner.getVisibility() == View.VISIBLE && this.owner.listView.getVisibility() == View.VISIBLE) {
      if (success.data != null && success.data instanceof CountUpdated) {
        CountUpdated counts = (CountUpdated) success.data;
        if (counts.newAddCount > 0) {
          this.owner.tipView.setText(this.owner.getResources().getString(R.string.tip_recommend, counts.newAddCount));
          this.owner.tipView.setVisibility(View.VISIBLE);
          this.owner.tipView.startAnimation(this.owner.showAnim);
          this.owner.tipView.postDelayed(new HideBannerRunnable(this), 4000L);
          // Stored in seconds, unlike the millisecond refresh time written by TimestampCallback.
          AppSettings.setNewCountTime(System.currentTimeMillis() / 1000L);
        }
      }
    }

  }

}
