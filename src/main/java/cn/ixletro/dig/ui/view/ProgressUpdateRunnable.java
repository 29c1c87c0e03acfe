package cn.ixletro.dig.ui.view;

/**
 * Runs on the UI thread: reads the player's current position and passes it to updatePlayProgress.
 */
class ProgressUpdateRunnable implements Runnable
{
	final ProgressTimerTask task;
	
	ProgressUpdateRunnable(ProgressTimerTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		int position = task.video.videoView.getCurrentPosition();
		task.video.updatePlayProgress(position);
	}
}
