package cn.ixletro.dig.ui.wrap_lay;

/**
 * Callback that receives a yes or no choice as a boolean.
 */
public interface ChoiceCallback {
    void onChoose(boolean yes);
}
