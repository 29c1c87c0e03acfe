/*
 * Adapts DataListener callbacks to a ResultListener. Start passes through, failure becomes onError
 * with the result's code and message, and success is reported without inspecting the response
 * data.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ForwardingCallback implements DataListener {

    ForwardingCallback(ArticleLogic articleLogic, ResultListener listener) {
        this.articleLogic = articleLogic;
        this.listener = listener;
    }
    
    final ArticleLogic articleLogic;
    /**
     * Must be non-null, since no callback checks it.
     */
    final ResultListener listener;
    
    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onFail(DataFail fail) {
        listener.onError(fail.result.code, fail.result.msg);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        listener.onSuccess();
    }
}
