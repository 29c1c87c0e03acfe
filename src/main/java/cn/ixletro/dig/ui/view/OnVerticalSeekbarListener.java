/*
 * VerticalSeekbar events: touch start, each progress change with whether the user caused it, touch
 * end.
 */
package cn.ixletro.dig.ui.view;

public interface OnVerticalSeekbarListener {
	void onStartTrack(VerticalSeekbar VerticalSeekbar);
	void onProgressChanged(VerticalSeekbar VerticalSeekbar, int progress, boolean fromUser);
	void onStopTrack(VerticalSeekbar VerticalSeekbar);
}
