/*
 * Paged list of posts from users the current user follows, built on BaseListActivity. The base
 * class calls createAdapter to get the list adapter and loadData for each page; results go to the
 * inherited dataListener. Broadcasts about comments, deletion, collecting, scores and agree/oppose
 * are passed to the adapter only when they concern posts, and an account change closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;

public class AttentUserPostListActivity extends BaseListActivity {


    /**
     * Assigned in createAdapter; the broadcast branches check it for null because a broadcast
     * could arrive before the adapter exists.
     */
    private SocialPostTemplateAdapter postAdapter;
    private ThemeService themeService;


    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.DELETE_POST");
        filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
    }

    /**
     * The delete branch builds a SocialPost from the id alone so the adapter can find and remove
     * the matching item and update listView.
     */
    @Override
    public void onBroadcast(String action, Bundle bundle) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (bundle != null) {
                String source = bundle.getString("source");
                String id = bundle.getString("source_id");
                if ("post".equals(source)) {
                    if (postAdapter != null)
                        postAdapter.onCommentAdded(id);
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
            if (bundle != null) {
                String id = bundle.getString("post_id");

                if (postAdapter != null) {
                    postAdapter.removeItem(new SocialPost(id), listView);
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
            if (bundle != null) {
                String orgin_id = bundle.getString("collect_origin_id");
                boolean collected = bundle.getBoolean("collected");
                if (postAdapter != null) {
                    postAdapter.onCollectChanged(orgin_id, collected);
                }
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
            if (bundle != null) {
                String id = bundle.getString("shoot_score_id");
                String type = bundle.getString("shoot_score_type");
                if ("post".equals(type)) {
                    if (postAdapter != null)
                        postAdapter.onShootScoreChanged(id);
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (bundle != null) {
                String source_id = bundle.getString("agree_source_id");
                String agree_type = bundle.getString("agree_type");
                String operate_type = bundle.getString("agreeoperate_type");
                if (postAdapter != null && "post".equals(agree_type)) {
                    postAdapter.onAgreeChanged(source_id, operate_type);
                }
            }
        }
    }

    @Override
    protected ListStateAdapter createAdapter() {
        postAdapter = new SocialPostTemplateAdapter(this, false);
        return postAdapter;
    }

    /**
     * getPageIndex(clear) turns the clear flag into the page to request; the service is created on
     * first use and reused afterwards.
     */
    @Override
    protected void loadData(boolean clear) {
        if (themeService == null) {
            themeService = new ThemeService();
        }
        themeService.loadMyAttentionPosts(getPageIndex(clear), dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_with_back;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading_pregress).setVisibility(View.GONE);
    }

    /**
     * Pull to refresh always reloads from the first page.
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * The list belongs to the previous account, so the screen closes instead of reloading.
     */
    @Override
    public void onAccountChanged() {
        finish();
    }

    /**
     * Replaces the empty-list tip with this screen's text.
     */
    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.no_data_tips)).setText(R.string.attent_user_no_post);
    }
}
