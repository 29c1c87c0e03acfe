/*
 * Callback pair for an Advert being picked or being dismissed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Advert;

/**
 * 广告回调接口
 */
public interface AdvertListener {

  void onAdvertSelected(Advert ad);

  void onAdvertDismissed();
}
