package cn.ixletro.dig.data.cache;

/**
 * Runs ModelCache.save on the cache's executor. The callback may be null.
 */
class SaveTask<T> extends c.a.a.b.g<Void, Void, Void> {

    final ModelCache cache;

    final T data;

    final SaveCallback callback;

    SaveTask(ModelCache cache, T data, SaveCallback callback) {
        this.cache = cache;
        this.data = data;
        this.callback = callback;
    }

    @Override
    protected Void a(Void... args) {
        // save catches exceptions inside its own try, so those failures never reach the callback.
        cache.save(data);
        return null;
    }

    @Override
    protected void a() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void a(Void result) {
        if (callback != null) {
            // Passes the original data object, not a row reloaded from the database.
            callback.onSuccess(data);
        }
    }

}
