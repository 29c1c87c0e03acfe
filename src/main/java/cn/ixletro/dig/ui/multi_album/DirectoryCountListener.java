/*
 * Keeps the send-button label in step with the selection: for a count of 2 it shows the send text
 * followed by "(2)".
 */
package cn.ixletro.dig.ui.multi_album;

import cn.ixletro.dig.R;

class DirectoryCountListener implements SelectionCountListener {
    final LoadImagesRunnable parent;

    DirectoryCountListener(LoadImagesRunnable run) {
        parent = run;
    }

    /*
     * 当图片数量变化时的回调.
     * @see cn.ixletro.dig.ui.multi_album.SelectionCountListener#onCountChanged(int)
     */
    @Override
    public void onCountChanged(int selCount) {
        parent.activity.confirmButton.setText(parent.activity.getString(R.string.send) + "(" + selCount + ")");
    }
}
