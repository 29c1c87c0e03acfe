/*
 * Lists hot posts page by page through ThemeService and keeps the shown list in step with
 * broadcasts about comments, deletions, collections, scores and agreement. loadData, createAdapter
 * and initTitle are hooks overridden from BaseListActivity. registerActions subscribes to five
 * actions, and onBroadcast routes each one's extras to the matching SocialPostTemplateAdapter
 * update.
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

public class SocialHotPostActivity extends BaseListActivity {

	private SocialPostTemplateAdapter postAdapter;

	private ThemeService postPresenter;
	

	@Override
	public void registerActions(IntentFilter filter) {
		// All five actions registered here have a branch in onBroadcast.
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.DELETE_POST");
		filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
		filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
	}

	@Override
	public void onBroadcast(String action, Bundle extra) {
		// Only comments whose source is post are applied. Every branch does nothing when extra is
		// null or the adapter has not been created yet.
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (extra != null) {
				String source = extra.getString("source");
				String sourceId = extra.getString("source_id");
				if ("post".equals(source)
						&& postAdapter != null) {
					postAdapter.onCommentAdded(sourceId);
				}
			}
		} else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
			if (extra != null) {
				String postId = extra.getString("post_id");
				if (postAdapter != null) {
					// A SocialPost holding only the id is passed, together with listView, for the
					// adapter to remove.
					postAdapter.removeItem(new SocialPost(postId), listView);
				}
			}
		} else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
			if (extra != null) {
				if (postAdapter != null) {
					String collectOriginId = extra
							.getString("collect_origin_id");
					// A missing collected extra reads as false through Bundle.getBoolean.
					boolean collected = extra
							.getBoolean("collected");
					postAdapter.onCollectChanged(collectOriginId, collected);
				}
			}
		} else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			if (extra != null) {
				if (postAdapter != null) {
					String shootScoreId = extra.getString("shoot_score_id");
					String shootScoreType = extra.getString("shoot_score_type");
					// Score changes on sources other than posts are ignored.
					if ("post".equals(shootScoreType)) {
						postAdapter.onShootScoreChanged(shootScoreId);
					}
				}
			}
		} else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			if (extra != null) {
				String sourceId = extra.getString("agree_source_id");
				String sourceType = extra.getString("agree_type");
				String operateType = extra.getString("agreeoperate_type");
				// Agree changes are forwarded only for posts, with the operation type string
				// passed as received.
				if (postAdapter != null && "post".equals(sourceType)) {
					postAdapter.onAgreeChanged(sourceId, operateType);
				}
			}
		}
	}

	@Override
	protected void loadData(boolean retry) {
		// The service is created on the first load and reused for later pages.
		if (postPresenter == null) {
			postPresenter = new ThemeService();
		}
		
		// getPageIndex(retry) picks the page, and results go to the inherited dataListener.
		postPresenter.loadHotPosts(getPageIndex(retry), dataListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_with_back;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.loading_text).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		// Refresh and account changes both reload through the retry path.
		loadData(true);
	}

	@Override
	public void onAccountChanged() {
		loadData(true);
	}

	@Override
	protected void initTitle() {
		TextView title = (TextView)findViewById(R.id.title_text);
		title.setText(R.string.hot_post_title);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		// The adapter is kept in postAdapter so broadcasts can update it; until createAdapter
		// runs, onBroadcast skips its updates.
		postAdapter = new SocialPostTemplateAdapter(this, false);
		postAdapter.updateEmptyView(false);
		
		return postAdapter;
	}

}
