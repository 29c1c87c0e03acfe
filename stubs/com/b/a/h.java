// Replacement for the holder pager adapter's page holder.
package com.b.a;

import android.view.View;

/**
 * Finds a page's views once, then binds an item to them each time the page shows one.
 */
public abstract class h<T> {

    /**
     * Called once with the page view made by the adapter.
     */
    public abstract void a(View view);

    /**
     * Binds the item at position (the item's own index, also in loop mode).
     */
    public abstract void a(T data, int position);
}
