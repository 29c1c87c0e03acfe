package cn.ixletro.dig.util;

/**
 * Receives the title and content entered in the word entry dialog.
 */
public interface SubmitCallback {

    /**
     * isEdit tells whether an existing entry was edited rather than a new one added.
     */
    void onSubmit(String title, String content, boolean isEdit);
}
