package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Advert;

/**
 * Forwards dismiss and select events to the owner's adClickListener and drops them while none is
 * set.
 */
class AdvertLayListener implements AdvertListener {

	AdvertLayListener(AdvertLay layout) {
		owner = layout;
	}

	@Override
	public void onAdvertDismissed() {
		if (owner.adClickListener != null) {
			owner.adClickListener.onAdvertDismissed();
		}
	}

	@Override
	public void onAdvertSelected(Advert advert) {
		if (owner.adClickListener != null) {
			owner.adClickListener.onAdvertSelected(advert);
		}
	}

	final AdvertLay owner;
}
