/*
 * Tells PostListLoadCallback whether, and how far, to scroll after a refresh.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface RefreshAdjuster {
    boolean canAdjust();

    int getAdjustOffset();
}
