package cn.ixletro.dig.logic.chat;

/**
 * Callbacks for the stages of a chat login run by ChatHelper.loginChat.
 */
public interface LoginListener {
    //用户未登录
    void onLoginStart();

    //登录失败
    void onLoginError(int errorCode, String message);

    //登录成功
    void onLoginSuccess();

    /**
     * Sent just before the SDK login request is made.
     */
    void onLoginWaiting();
}
