/*
 * Seeks the video only on user drags; changes that come from code are ignored. Scheduling the
 * toolbar hide when a drag ends lets it fade afterwards.
 */
package cn.ixletro.dig.ui.view;

class VideoSeekListener implements OnVerticalSeekbarListener {
	final VideoView video;

	VideoSeekListener(VideoView video) {
		this.video = video;
	}

	@Override
	public void onStartTrack(VerticalSeekbar VerticalSeekbar) {

	}

	@Override
	public void onProgressChanged(VerticalSeekbar VerticalSeekbar, int progress, boolean fromUser) {
		if (fromUser)
		{
			video.setPlayProgress(progress, 0);
		}
	}

	@Override
	public void onStopTrack(VerticalSeekbar VerticalSeekbar) {
		video.scheduleHideToolbar(true);
	}
}
