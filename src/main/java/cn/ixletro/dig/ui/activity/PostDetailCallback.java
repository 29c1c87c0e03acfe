/*
 * Hands a loaded advert list to the post page's advert layout; start and failure are ignored, so a
 * failed load leaves the layout as it was.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class PostDetailCallback implements DataListener {
    final SocialPostDetailNewActivity activity;
    
    PostDetailCallback(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        
    }
    
    @Override
    public void onFail(DataFail data) {
        
    }

    @Override
    public void onSuccess(DataSuccess data) {
        // Only a null payload is skipped; any other payload is taken as the advert list.
        if (!activity.isFinishing() && data.data != null) {
            List adverts = (List) data.data;
            activity.advertLay.setAds(adverts);
        }
    }
}
