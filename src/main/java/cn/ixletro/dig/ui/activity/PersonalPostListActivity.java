/*
 * Shows a paged list of one user's posts on top of the shared list base class. loadData asks
 * ThemeService for the page given by getPageIndex(clear) and sends the result to the base class's
 * dataListener. The post adapter that receives the data is created in createAdapter. Broadcasts
 * from other screens update matching posts in place with the same keys as the profile page, with
 * no follow handling. Pull refresh and account changes reload with clear set to true.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;
import cn.ixletro.dig.util.UiHelper;

/**
 * 发言列表的页面
 */
public class PersonalPostListActivity extends BaseListActivity {
    /**
     * Read from the "userId" extra, spelled differently from the profile page's "user_id" extra.
     * An empty value finishes the screen.
     */
    private String userId;
    private ThemeService postLogic;
    /**
     * Kept with its concrete type because createAdapter returns only a ListStateAdapter, while the
     * broadcast handlers need the post-specific update methods.
     */
    private SocialPostTemplateAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public boolean parseIntent() {
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            UiHelper.showMessageRes(R.string.data_no_found);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.DELETE_POST");
        filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (data != null) {
                String commentType = data.getString("source");
                String sourceId = data.getString("source_id");
                if ("post".equals(commentType) && adapter != null) {
                    adapter.onCommentAdded(sourceId);
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
            if (data != null) {
                String postId = data.getString("post_id");
                if (adapter != null) {
                    // A SocialPost holding only the id is passed, together with the base class's
                    // listView.
                    SocialPost post = new SocialPost(postId);
                    adapter.removeItem(post, listView);
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
            if (data != null && adapter != null) {
                String sourceId = data.getString("collect_origin_id");
                boolean isCollected = data.getBoolean("collected");
                adapter.onCollectChanged(sourceId, isCollected);
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)){
            if (data != null && adapter != null) {
                String postId = data.getString("shoot_score_id");
                String type = data.getString("shoot_score_type");
                if ("post".equals(type)) {
                    adapter.onShootScoreChanged(postId);
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (data != null) {
                String sourceId = data.getString("agree_source_id");
                String sourceType = data.getString("agree_type");
                String operateType = data.getString("agreeoperate_type");
                if (adapter != null && "post".equals(sourceType)) {
                    adapter.onAgreeChanged(sourceId, operateType);
                }
            }
        }
    }

    @Override
    protected void loadData(boolean clear) {
        if (postLogic == null) {
            postLogic = new ThemeService();
        }
        postLogic.loadUserPosts(userId, getPageIndex(clear), dataListener);
    }

    @Override
    public void hideTitleProgress() {
        // Hides the cate_btn that the shared list layout shows in its title bar.
        findViewById(R.id.cate_btn).setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(R.string.menu_my_post);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        adapter = new SocialPostTemplateAdapter(this, false);
        return adapter;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onAccountChanged() {
        loadData(true);
    }
}
