/*
 * Puts a loaded page of comments into the social post detail screen's list, and does nothing once
 * the screen is finishing. A failure toasts the error and sets the list's empty state from the
 * failure's hasNext and noMore. A success first updates the comment adapter from commentApi. It
 * then colours the list, sets its data and may scroll or reload.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * Data listener for loading comments.
 */
class AgreeResultCallback implements DataListener {
    final SocialPostDetailNewActivity activity;
    final boolean loadMore;
    final boolean scrollToTop;
    
    AgreeResultCallback(SocialPostDetailNewActivity activity, boolean loadMore, boolean scrollToTop) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.scrollToTop = scrollToTop;
    }
    
    @Override
    public void onStart() {
        
    }
    
    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.listView.updateEmptyState(data.hasNext, data.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            // The adapter takes the foot and view state from the comment API before new data
            // arrives.
            if (activity.commentAdapter != null) {
                // The footer takes commentApi's totalCount, and the view state takes its userAuth.
                activity.commentAdapter.updateFootView(activity.commentApi.totalCount);
                activity.commentAdapter.updateViewState(activity.commentApi.userAuth);
            }
            
            // A null or empty result picks article_detail_bg; any other list picks bg_color_eb.
            List comments = (List) data.data;
            // set BG
            activity.listView.setBackgroundColor(activity.getResources().getColor(
                    comments == null || comments.isEmpty() ? R.color.article_detail_bg : R.color.bg_color_eb));
            // The list also gets the whole success, which carries hasNext and noMore.
            activity.listView.setData(comments, data);
            
            // loadMore scrolls to the comments after the data is set, and scrollToTop then starts
            // another comment load.
            if (loadMore) {
                activity.scrollToComments();
            }
            
            if (scrollToTop) {
                activity.loadComments();
            }
        }
    }
}
