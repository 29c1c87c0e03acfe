/*
 * Callback that receives the selection count after each change.
 */
package cn.ixletro.dig.ui.multi_album;

/*
 * 选择图片变化时的监听.
 */
public interface SelectionCountListener {
    void onCountChanged(int selCount);
}
