package cn.ixletro.dig.util;

/**
 * Answers of a confirm dialog.
 */
public interface StateCallback {

    void onConfirm();

    /**
     * The negative button, the back key or a touch outside closed the dialog.
     */
    void onCancel();

    /**
     * The no-remind checkbox changed.
     */
    void onToggle(boolean checked);
}
