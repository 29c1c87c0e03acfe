/*
 * Shows posts found by a search key or by a tag, and keeps the shown posts in step with actions
 * broadcast elsewhere in the app. parseIntent needs at least one of the two extras, and initTitle
 * names the tag when one is present. loadData sends the page index, key and tag to
 * ThemeService.searchPosts. registerActions subscribes to five actions and onBroadcast forwards
 * each to the SocialPostTemplateAdapter stored by createAdapter, so comments, deletions,
 * collections, score and agree changes update rows in place.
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

public class SearchPostResultActivity extends BaseListActivity {
    /**
     * Kept as its concrete type so onBroadcast can call its update methods; it stays null until
     * createAdapter runs, which is why every broadcast branch checks it.
     */
    private SocialPostTemplateAdapter postAdapter;
    private ThemeService postLogic;

    /**
     * Either this or tag may be null, but not both once parseIntent has passed.
     */
    private String searchKey;
    private String tag;

    @Override
    public void registerActions(IntentFilter filter) {
        // These strings must match the comparisons in onBroadcast; an action registered here
        // without a branch there is received and ignored.
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.DELETE_POST");
        filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        // Each branch ignores a null bundle, and the comment, score and agree branches act only
        // when the source type is "post", so events about other kinds of content leave the list
        // unchanged.
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (data != null) {
                String source = data.getString("source");
                String sourceId = data.getString("source_id");
                if ("post".equals(source)) {
                    if (postAdapter != null) {
                        postAdapter.onCommentAdded(sourceId);
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
            if (data != null) {
                String target = data.getString("post_id");
                if (postAdapter != null) {
                    // A SocialPost built from only the id is what removeItem receives, together
                    // with the list view.
                    SocialPost post = new SocialPost(target);
                    postAdapter.removeItem(post, listView);
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
            if (data != null) {
                if (postAdapter != null) {
                    String originId = data.getString("collect_origin_id");
                    // A missing "collected" entry reads as false through Bundle.getBoolean.
                    boolean collected = data.getBoolean("collected");
                    postAdapter.onCollectChanged(originId, collected);
                }
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
            if (data != null) {
                if (postAdapter != null) {
                    String targetId = data.getString("shoot_score_id");
                    String type = data.getString("shoot_score_type");
                    if ("post".equals(type)) {
                        postAdapter.onShootScoreChanged(targetId);
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            //处理帖子点赞,撕逼
            if (data != null) {
                String target = data.getString("agree_source_id");
                String type = data.getString("agree_type");
                String operateType = data.getString("agreeoperate_type");
                if (postAdapter != null) {
                    if ("post".equals(type)) {
                        postAdapter.onAgreeChanged(target, operateType);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_base;
    }

    @Override
    public boolean parseIntent() {
        searchKey = getIntent().getStringExtra("search_key");
        tag = getIntent().getStringExtra("tag");
        // The screen closes only when both extras are empty; a key alone, a tag alone or both are
        // accepted.
        if (TextUtils.isEmpty(searchKey) && TextUtils.isEmpty(tag)) {
            UiHelper.showMessageRes(R.string.lost_params);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.title_right_button).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onAccountChanged() {
        loadData(true);
    }

    @Override
    protected void initTitle() {
        TextView title = (TextView) findViewById(R.id.title);
        // A non-empty tag wins for the title even when a search key was given too.
        if (!TextUtils.isEmpty(tag)) {
            title.setText(getString(R.string.search_tag, tag));
        } else {
            title.setText(R.string.search_post);
        }
    }

    @Override
    protected ListStateAdapter createAdapter() {
        postAdapter = new SocialPostTemplateAdapter(this, false);
        // Returning the same instance the field holds lets broadcasts reach the adapter the list
        // actually shows.
        return postAdapter;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        if (postLogic == null) {
            postLogic = new ThemeService();
        }
        // Key and tag are passed as given, so one of them may be null.
        postLogic.searchPosts(getPageIndex(isRefresh), searchKey, tag, dataListener);
    }
}
