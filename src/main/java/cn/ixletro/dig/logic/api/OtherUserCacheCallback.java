/*
 * Forwards every callback to an optional delegate. On success with a User payload, it also stores
 * that user in the owning ServerApi's other-user cache.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.cache.OtherUserCache;
import cn.ixletro.dig.data.model.OtherUser;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class OtherUserCacheCallback implements DataListener {
    final ServerApi owner;
    final DataListener delegate;

    OtherUserCacheCallback(ServerApi owner, DataListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onFail(DataFail failResult) {
        if (delegate != null) {
            delegate.onFail(failResult);
        }
    }

    /**
     * The delegate is notified first. Then the owner's cache is created if still null, and the
     * user is saved asynchronously with a null second argument. Non-User data, including null, is
     * not cached.
     */
    @Override
    public void onSuccess(DataSuccess success) {
        if (delegate != null) {
            delegate.onSuccess(success);
        }
        if (success.data != null && success.data instanceof User) {
            User user = (User) success.data;
            if (owner.dataCache == null) {
                owner.dataCache = new OtherUserCache();
            }
            owner.dataCache.saveAsync(OtherUser.buildByUser(user), null);
        }
    }
}
