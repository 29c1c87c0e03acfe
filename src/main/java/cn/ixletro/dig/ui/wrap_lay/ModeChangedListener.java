package cn.ixletro.dig.ui.wrap_lay;

/**
 * Told each time the category picker is asked to enter or leave edit mode.
 */
public interface ModeChangedListener {
    void onModeChanged(boolean editMode);
}
