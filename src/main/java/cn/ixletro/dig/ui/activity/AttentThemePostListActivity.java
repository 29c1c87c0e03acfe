/*
 * Shows the posts of themes the user follows inside an AttentionLay that serves as the whole
 * content view, plus an empty-state view driven by the user's attention count. Each onResume calls
 * reloadOnResume, which loads the count until isLoaded is true and after that only refreshes the
 * tab view. When the user is logged out the page is fed AttentionCount.EMPTY directly; when logged
 * in the count comes asynchronously from ArticleCategoryLogic through AttentThemeLoadCallback.
 * Post-related broadcasts are passed on to the layout, and attention changes of type 2 or 3 reload
 * the count.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionCount;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.wrap_lay.AttentionLay;
import cn.ixletro.dig.util.UiHelper;

public class AttentThemePostListActivity extends BaseActivity {
    /**
     * Created in createContentView, so it exists before initViews and every later callback.
     */
    AttentionLay postAdapter;
    private View emptyView;

    /**
     * Chooses the full load or a tab refresh on resume; nothing in this class sets it.
     */
    boolean isLoaded = false;

    private ArticleCategoryLogic attentionLogic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatTracker.recordViewMyAttention(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadOnResume();
    }

    private void refreshPosts() {
        loadAttention();
    }

    /**
     * A null count is ignored. Otherwise the count's theme flag decides both the empty view and
     * the layout's refresh, e.g. a count whose themes are empty gives false, which hides emptyView
     * and tells the layout there is no attention.
     */
    void updateAttention(AttentionCount count) {
        if (count != null) {
            boolean hasAttention = !count.isThemeEmpty();
            setEmptyVisible(hasAttention);
            postAdapter.setHasAttentionAndRefresh(hasAttention);
        }
    }

    /**
     * Visible when the argument is true and gone otherwise.
     */
    private void setEmptyVisible(boolean attention) {
        if (attention) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    final void reloadOnResume() {
        if (!isLoaded) {
            loadAttention();
        } else {
            postAdapter.updateTabView();
        }
    }

    /**
     * Logged out: any loading view is hidden and the page shows the empty count with no request.
     * Logged in: the service is created if needed and the count is requested.
     */
    private void loadAttention() {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (isLoadingViewShown()) hideLoading();
            updateAttention(AttentionCount.EMPTY);
        } else {
            initAttentionLogic();
            attentionLogic.loadAttentionCount(new AttentThemeLoadCallback(this));
        }
    }

    /**
     * Hides the loading view only when the layout already holds data; otherwise it leaves the
     * loading view as it is.
     */
    final void refreshIfNeeded() {
        if (postAdapter.hasData()) {
            hideLoading();
        }
    }

    /**
     * Lazily created and reused for every later count request.
     */
    private void initAttentionLogic() {
        if (attentionLogic == null) {
            attentionLogic = new ArticleCategoryLogic();
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.DELETE_POST");
        filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    /**
     * The id checks are made by the layout; this method only routes each action. A comment added
     * to a post hides that post, and attention changes of type 2 or 3 reload the count while other
     * types are ignored.
     */
    @Override
    public void onBroadcast(String action, Bundle bundle) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (bundle != null) {
                String source = bundle.getString("source");
                String id = bundle.getString("source_id");
                if ("post".equals(source)) {
                    if (postAdapter != null)
                        postAdapter.hideArticle(id);
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
            if (bundle != null) {
                String id = bundle.getString("post_id");
                if (postAdapter != null) {
                    postAdapter.removePost(id);
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
            if (bundle != null) {
                String orgin_id = bundle.getString("collect_origin_id");
                boolean collected = bundle.getBoolean("collected");
                if (postAdapter != null) {
                    postAdapter.setArticleFlag(orgin_id, collected);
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
        } else if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
            if (bundle != null) {

                int attention_type = bundle.getInt("attention_type");
                if (2 == attention_type || 3 == attention_type) {
                    loadAttention();
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (bundle != null) {
                String source_id = bundle.getString("agree_source_id");
                String agree_type = bundle.getString("agree_type");
                String operate_type = bundle.getString("agreeoperate_type");
                if ("post".equals(agree_type)) {
                    if (postAdapter != null)
                        postAdapter.updateArticle(source_id, operate_type);
                }
            }

        }
    }

    /**
     * The layout is built in code as the content view, so getContentLayoutId returns 0.
     */
    @Override
    public View createContentView() {
        postAdapter = new AttentionLay(this);
        return postAdapter;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * Scrolls the layout to the top, gives the empty view a debounced click handler after clearing
     * old ones, and sets the page retry listener.
     */
    @Override
    public void initViews() {
        postAdapter.scrollTo(0);
        emptyView = findViewById(R.id.empty_attention_lay);
        UiHelper.clearClickListener(emptyView);
        UiHelper.setDebouncedClickListener(emptyView, new AttentThemeClickListener(this));
        setPageListener(new AttentThemeRefreshListener(this));

    }

    /**
     * Loading starts from onResume instead, so nothing runs here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading_pregress).setVisibility(View.GONE);
    }

    /**
     * Both a manual refresh and an account change reload the attention count.
     */
    @Override
    public void onRefresh() {
        refreshPosts();
    }

    @Override
    public void onAccountChanged() {
        refreshPosts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_att_theme_post;
    }

}
