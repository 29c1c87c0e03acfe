/*
 * Applies the advert list returned for the discover tab to the gallery pager of
 * MainTabDiscoverLay. Null data empties the held list and gives the pager zero pages with no
 * adapter. A list that matches the held one is skipped. Otherwise the held list is replaced, and
 * the pager is given the new count and the adapter. Failures are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.pager.AdvertGalleryAdapter;

class DiscoverListCallback implements DataListener {
	final MainTabDiscoverLay outer;

    DiscoverListCallback(MainTabDiscoverLay outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail result) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess result) {
        if (!outer.activity.isFinishing()) {
            if (result.data == null) {
            	outer.adverts.clear();
            	outer.picViewPager.setData(0, null);
                return;
            }
            List<Advert> datas = (List<Advert>) result.data;
            // Updates only when the new list differs from the held one in size or in an item.
            // Matching uses Advert.equals.
            if (outer.adverts.size() != datas.size() || !outer.adverts.containsAll(datas)) {
            	// Example: held [A, B] and new [B, A] match, so nothing changes; new [A, C] fails
            	// containsAll, so it replaces the held list.
            	outer.adverts.clear();
            	outer.adverts.addAll(datas);
                // The adapter is created only the first time; after that the same instance is kept
                // and passed the new list.
                if (outer.discoverFragment == null) {
                	outer.discoverFragment = new AdvertGalleryAdapter(outer.activity, datas);
                    
                } else {
                	outer.discoverFragment.a(datas);
                }
                outer.picViewPager.setData(datas.size(), outer.discoverFragment);
            }
        }
    }
}
