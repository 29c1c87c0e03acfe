/*
 * Returns the video UI to its starting state: hides the completion UI, refreshes the controls,
 * resets the UI handler and sets progress to zero.
 */
package cn.ixletro.dig.ui.view;

class VideoResetRunnable implements Runnable
{
	final VideoView video;
	
	VideoResetRunnable(VideoView video)
	{
		this.video = video;
	}
	
	@Override
	public void run()
	{
		video.showCompletionUi(false);
		video.updateControls(true);
		video.resetUiHandler();
		video.updatePlayProgress(0);
	}
}
