/*
 * Binds one image path and its image layout to a click, so the click asks the container to remove
 * exactly that image; the clicked view itself is ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.ui.view.ImgWithCloseLay;

class ImgCloseClickListener implements View.OnClickListener {
	final LongPostContainerLay container;
	final String imagePath;
	final ImgWithCloseLay imageLay;

	ImgCloseClickListener(LongPostContainerLay container, String imagePath, ImgWithCloseLay imageLay) {
		super();
		this.container = container;
		this.imagePath = imagePath;
		this.imageLay = imageLay;
	}

	@Override
	public void onClick(final View v) {
		container.removeImage(imagePath, imageLay);
	}
}
