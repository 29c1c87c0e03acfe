/*
 * Receives the position bound into PicClickListener2 on click.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface PicSelectListener {
    public void onSelected(int which);
}
