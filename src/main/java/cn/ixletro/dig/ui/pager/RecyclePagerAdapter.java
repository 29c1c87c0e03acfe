package cn.ixletro.dig.ui.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages reuse three cached views, or a new one when the expected view is missing; count is fixed
 * at construction, so later changes to items are not reflected.
 */
public class RecyclePagerAdapter extends PagerAdapter {
    private ArrayList<View> cachedViews = new ArrayList<View>();

    private List<?> items;

    private RecycleViewFactory factory;

    private boolean removing = false;

    private int count;

    public RecyclePagerAdapter(List<?> items, RecycleViewFactory factory) {
        this.items = items;
        count = items != null ? items.size() : 0;
        this.factory = factory;
        // factory is required; a null factory throws at once.
        if (this.factory == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // 这个方法用来告诉ViewPager就是数据源已经改变了,要求它重新绘制,也就是会重新调用instantiateItem()和 destroyItem()方法，
        // 返回的是一个整型值,他有两种选择.
        // POSITION_NONE，或者POSITION_UNCHANGED.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        ViewPager viewPager = (ViewPager) container;
        int count = viewPager.getChildCount();
        // With three children attached, the view tagged current+2 is detached and reused, or a new
        // view is made when none has that tag; for example, current 4 reuses the page tagged 6.
        if (count >= 3) {
            int realPos = viewPager.getCurrentItem() + 2;
            int finalPos = realPos;
            convertView = viewPager.findViewWithTag(finalPos);
            if (convertView != null) {
                viewPager.removeView(convertView);
                // This makes the next destroyItem skip its removeView, because this view was already
                // detached here.
                removing = true;
            } else {
                convertView = factory.createView();
            }
        } else {
            // At most three factory views are cached.
            if (cachedViews.size() < 3) {
                cachedViews.add(factory.createView());
            }

            // The first cached view not currently attached to the pager is used.
            ArrayList<View> tmp = new ArrayList<View>(cachedViews);
            for (int i = 0; i < count; i++) {
                tmp.remove(viewPager.getChildAt(i));
            }

            convertView = tmp.get(0);
        }

        convertView.setTag(position);

        Object data = items.get(position);
        factory.bindView(convertView, data, position);

        container.addView(convertView);

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        if (!removing) {
            viewPager.removeView((View) object);
        } else {
            removing = false;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
