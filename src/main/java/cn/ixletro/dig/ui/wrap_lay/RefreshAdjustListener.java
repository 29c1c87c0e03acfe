package cn.ixletro.dig.ui.wrap_lay;

public interface RefreshAdjustListener {
    /**
     * Checked after each full load. The position goes to scrollToPosition.
     */
    public boolean shouldAdjust();
    public int getAdjustPosition();
}
