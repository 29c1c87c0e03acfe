/*
 * Pages over a fixed list of PageItem views for a ViewPager. Each page's key object is its view
 * itself. instantiateItem adds the view to the container, destroyItem removes it, and
 * isViewFromObject matches them by identity.
 */
package cn.ixletro.dig.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PageAdapter extends PagerAdapter
{
	public ArrayList<PageItem> items;
	private int count;
	
	public PageAdapter(ArrayList<PageItem> items)
	{
		this.items = items;
		// The count is fixed here: a null list gives zero pages, and later changes to items do not
		// change getCount.
		count = items == null ? 0 : items.size();
	}
	
	@Override
	public int getCount()
	{
		return count;
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		PageItem item = items.get(position);
		// A view can have only one parent, so it must already be out of any container before it is
		// added here.
		container.addView(item.view);
		return item.view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
}
