/*
 * Opens the big-image pager for a tapped grid image, passing every image path of the post together
 * with the tapped position.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

/**
 * Listener for image item click in the GridView.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final SocialPostDetailNewActivity activity;
    
    ImageItemClickListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a loaded post or any images there is nothing to show, so the tap is ignored.
        if (activity.post == null || activity.post.postImages == null || activity.post.postImages.isEmpty()) {
            return;
        }
        
        // The paths keep the order of postImages and the grid position is passed unchanged as the
        // start index, so a tap at position 2 of five images starts at the third path.
        ArrayList<String> imgUrls = new ArrayList<String>();
        for (int i = 0, size = activity.post.postImages.size(); i < size; i++) {
            imgUrls.add(activity.post.postImages.get(i).path);
        }
        ActivityRouter.getInstance().openBigImgPager(activity, imgUrls, position);
    }
}
