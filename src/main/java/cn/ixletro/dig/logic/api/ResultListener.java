package cn.ixletro.dig.logic.api;

/**
 * Caller-facing callback that reports a start, plain success, or an error code with a message.
 */
public interface ResultListener {

    void onSuccess();

    void onError(int code, String message);

    void onStart();
}
