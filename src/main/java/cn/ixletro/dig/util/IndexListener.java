package cn.ixletro.dig.util;

/**
 * Receives the choice picked in the mute duration dialog.
 */
public interface IndexListener {

    void onIndexSelected(int index);
}
