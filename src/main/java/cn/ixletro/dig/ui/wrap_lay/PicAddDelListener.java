package cn.ixletro.dig.ui.wrap_lay;

/**
 * Splits the strip's item taps: the index past the last picture is the add button.
 */
class PicAddDelListener implements PicSelectListener {
	final SendPicLay picLay;
	final SendPicLay.OnItemClickListener listener;

	PicAddDelListener(SendPicLay picLay, SendPicLay.OnItemClickListener listener) {
		this.picLay = picLay;
		this.listener = listener;
	}

	@Override
	public void onSelected(int which) {
		if (which >= picLay.getPicCount()) {
			listener.onClickAdd();
		} else {
			listener.onClickDel(which);
		}
	}
}
