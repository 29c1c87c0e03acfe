// Replacement for the holder pager adapter: pages bound by holders, reused, optionally looping.
package com.b.a;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages are made by b(int) and bound by the holder from c(int), kept for reuse per view type d(int),
 * and in loop mode repeated without end.
 */
public abstract class g<T> extends PagerAdapter {

    /**
     * d(int) for pages that are never reused.
     */
    private static final int IGNORE_VIEW_TYPE = -1;

    public Context a;

    public List<T> d;

    /**
     * The number of items.
     */
    protected int c;

    private boolean loop;

    private final Map<View, h<T>> holders = new HashMap<View, h<T>>();

    private final Map<View, Integer> viewTypes = new HashMap<View, Integer>();

    private final SparseArray<List<View>> unused = new SparseArray<List<View>>();

    public g(Context context, List<T> list) {
        a = context;
        d = list;
        c = list == null ? 0 : list.size();
    }

    /**
     * Makes the page view for the item at position.
     */
    public abstract View b(int position);

    /**
     * Makes the holder of a new page view.
     */
    public abstract h<T> c(int position);

    /**
     * The view type of the item at position; pages of one type are reused for each other. -1
     * means the page is dropped when it leaves.
     */
    public int d(int position) {
        return 0;
    }

    /**
     * Loop mode: more than one item repeats without end, position p showing item p % count.
     */
    public void b(boolean loop) {
        this.loop = loop;
    }

    public boolean d() {
        return loop;
    }

    /**
     * Replaces the items and rebinds the pages.
     */
    public void a(List<T> list) {
        d = list;
        c = list == null ? 0 : list.size();
        notifyDataSetChanged();
    }

    public T f(int position) {
        return d.get(position);
    }

    /**
     * The number of items, whatever the loop mode.
     */
    public int e() {
        return c;
    }

    @Override
    public int getCount() {
        return loop && c > 1 ? Integer.MAX_VALUE : c;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % c;
        int type = d(index);
        View view = null;
        List<View> pool = type == IGNORE_VIEW_TYPE ? null : unused.get(type);
        if (pool != null && !pool.isEmpty()) {
            view = pool.remove(pool.size() - 1);
        } else {
            view = b(index);
            h<T> holder = c(index);
            holder.a(view);
            holders.put(view, holder);
            viewTypes.put(view, type);
        }
        holders.get(view).a(f(index), index);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer type = viewTypes.get(view);
        if (type == null || type == IGNORE_VIEW_TYPE) {
            holders.remove(view);
            viewTypes.remove(view);
        } else {
            List<View> pool = unused.get(type);
            if (pool == null) {
                pool = new ArrayList<View>();
                unused.put(type, pool);
            }
            pool.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is made again after a(List), so it shows the new items.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
