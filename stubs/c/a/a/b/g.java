// Replacement for the afinal-style AsyncTask: work on a worker thread, result on the main looper.
package c.a.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * a(P...) runs on a worker thread, a() before it on the calling thread, a(R) after it on the main
 * thread.
 */
public abstract class g<P, Pr, R> {

    /**
     * c(P...) runs tasks one after another on this single worker.
     */
    private static final Executor SERIAL = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "async-task");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * doInBackground.
     */
    protected abstract R a(P... params);

    /**
     * onPreExecute.
     */
    protected void a() {
    }

    /**
     * onPostExecute, posted to the main looper.
     */
    protected void a(R result) {
    }

    /**
     * execute: on the shared serial worker.
     */
    @SafeVarargs
    public final g<P, Pr, R> c(P... params) {
        return a(SERIAL, params);
    }

    /**
     * executeOnExecutor.
     */
    @SafeVarargs
    public final g<P, Pr, R> a(Executor executor, final P... params) {
        a();
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final R result = a(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        a(result);
                    }
                });
            }
        });
        return this;
    }
}
