package cn.ixletro.dig.data.cache;

/**
 * Runs ModelCache.save on the cache's executor. The callback may be null.
 */
class SaveTask<T> extends c.a.a.b.g<Void, Void, Boolean> {

    final ModelCache cache;

    final T data;

    final SaveCallback callback;

    SaveTask(ModelCache cache, T data, SaveCallback callback) {
        this.cache = cache;
        this.data = data;
        this.callback = callback;
    }

    @Override
    protected Boolean a(Void... args) {
        // save catches exceptions inside its own try and answers false for them.
        return cache.save(data);
    }

    @Override
    protected void a() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void a(Boolean saved) {
        // A failed save reports no success.
        if (callback != null && saved) {
            // Passes the original data object, not a row reloaded from the database.
            callback.onSuccess(data);
        }
    }

}
