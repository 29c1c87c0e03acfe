/*
 * Supplies RecyclePagerAdapter with new page views and binds an item and its position onto a
 * reused view.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

public interface RecycleViewFactory {
    public View createView();
    
    public void bindView(View view, Object data, int position);
}
