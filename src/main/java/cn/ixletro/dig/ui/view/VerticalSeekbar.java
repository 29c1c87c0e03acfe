package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.widget.SeekBar;

/**
 * A SeekBar that reports its changes to an OnVerticalSeekbarListener.
 */
public class VerticalSeekbar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
	private OnVerticalSeekbarListener listener;

	public VerticalSeekbar(Context context) {
		super(context);
		setOnSeekBarChangeListener(this);
	}

	public void setOnSeekbarListener(OnVerticalSeekbarListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (listener != null) {
			listener.onProgressChanged(this, progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (listener != null) {
			listener.onStartTrack(this);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (listener != null) {
			listener.onStopTrack(this);
		}
	}
}
