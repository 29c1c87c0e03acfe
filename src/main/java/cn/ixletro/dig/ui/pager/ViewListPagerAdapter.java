/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view for a position to
 * the pager, and destroyItem removes it. The count is read once in the constructor, so later
 * changes to views are not seen, and a null list gives zero pages.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
    protected Context context;

    protected ArrayList<? extends View> views;

    private int count;

    public ViewListPagerAdapter(Context context, ArrayList<? extends View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
        setContext(context);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached to another parent is detached first, because addView throws when
        // the child already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity comparison
        // matches a page to its view.
        return view == object;
    }
}
