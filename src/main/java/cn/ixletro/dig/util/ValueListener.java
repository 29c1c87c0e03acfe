package cn.ixletro.dig.util;

/**
 * Receives the index of the item picked in a list dialog.
 */
public interface ValueListener {

    void onValueChanged(int index);
}
