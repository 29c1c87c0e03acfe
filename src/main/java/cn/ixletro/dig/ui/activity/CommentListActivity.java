/*
 * Shows the comment list for one shared item, which arrives as a ParamShare, inside a
 * ListViewFriendly that this activity builds in code and adds to its container. Every load goes
 * through loadComments, which creates a CommentManager on first use and passes it the item's id
 * and source with a CommentListCallback. Initial data, pull refresh, account changes and new
 * top-level comments all reload from the start, while load-more asks for the next part. Broadcasts
 * about replies, agree votes, scores and deletions update the CommentAdapter in place instead of
 * reloading.
 */
package cn.ixletro.dig.ui.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3.ExtraData;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.BaseActivityDelegate;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

public class CommentListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
	@Override
	public int getLayoutId() {
		return R.layout.comment_list;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.title_comment_list;
	}

	private ParamShare shareParam;
	private String titleStr;

	@Override
	public boolean parseIntent() {
		// Only a missing ParamShare aborts the screen, with an error message and a false return. A
		// missing titleStr is allowed, and initViews then falls back to the share's own title, or
		// to an empty string.
		shareParam = (ParamShare) getIntent().getSerializableExtra("param_share");
		titleStr = getIntent().getStringExtra("titleStr");
		if (shareParam == null) {
			UiHelper.showMessageRes(R.string.param_error);
			finish();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initViews() {
		// 设置标题
		((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(titleStr) ? (shareParam.paramSina.title == null ? ""
				: shareParam.paramSina.title)
				: titleStr);
		findViewById(R.id.btn_comment).setOnClickListener(this);

		// The list view is created here rather than inflated, and it must exist before
		// initListView configures it and binds the adapter.
		RelativeLayout outContainer = (RelativeLayout) findViewById(R.id.fragment_container);
		listView = new CommentListListView(this, this);
		outContainer.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		initListView();
	}

	CommentManager commentLogic;
	ListViewFriendly listView;
	CommentAdapter adapter;

	private void initListView() {
		// The 2 passed here is the same value that onHeadStateChanged treats as a load-more
		// request.
		listView.setRefreshListener(this, 2);
		listView.getListViewInner().setTipsNoMore(R.string.load_tips);
		listView.setErrorViewClickListner(new CommentListRefreshListener(this));
		// The adapter gets the list view and the share source before bindAdapter attaches it, so
		// it is fully set up by the time the list uses it.
		adapter = new CommentAdapter(this, listView);
		adapter.setCommentSource(shareParam);
		listView.bindAdapter(adapter, false, 0L);
	}

	@Override
	public void onRefresh() {
		loadComments(true);
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.empty).setVisibility(View.GONE);
		findViewById(R.id.btn_comment).setVisibility(View.GONE);
	}

	@Override
	public void onAccountChanged() {
		loadComments(true);
	}

	/** 加载more的时候 */
	@Override
	public void onHeadStateChanged(int who) {
		switch (who) {
		case 2:// more loading
			loadComments(false);
			break;
		default:
			break;
		}
	}

	void loadComments(boolean isFirst) {
		initCommentLogic();
		// Maps the flag to the manager's load type. true (first page) sends 2, and false (next
		// page) sends 1.
		int loadType = isFirst ? 2 : 1;
		// A new callback is made for each call and captures isFirst, so the response handler knows
		// which kind of load it answers.
		commentLogic.loadComments(shareParam.id, loadType, shareParam.source, new CommentListCallback(this, isFirst));
	}

	@Override
	public void initData() {
		loadComments(true);
	}

	private void initCommentLogic() {
		// Created once and reused for every later load.
		if (commentLogic == null)
			commentLogic = new CommentManager();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_comment:

			if (shareParam != null) {
				ActivityRouter.getInstance().openCommentV3(this, new ExtraData(shareParam));
			}
			break;
		}
	}

	@Override
	public void registerActions(IntentFilter filter) {
		// Only these four actions reach onBroadcast below.
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
		filter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
	}

	@Override
	public void onBroadcast(String action, Bundle extras) {
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (extras != null) {
				String sourceType = extras.getString("source");
				String sourceId = extras.getString("source_id");
				String replyId = extras.getString("reply_comment_id");
				String commentId = extras.getString("outer_comment_id");
				// Only events for this same item count, so both the source type and the id must
				// match. A null or empty reply id means a new top-level comment, and the list
				// reloads from the first page. Otherwise only the replies under outer_comment_id
				// are fetched again through loadFollowers.
				if (shareParam.source != null && shareParam.source.equals(sourceType) && shareParam.id != null && shareParam.id.equals(sourceId)) {
					if (TextUtils.isEmpty(replyId))
						loadComments(true);
					else {
						if (adapter != null)
							adapter.loadFollowers(commentId);
					}
				}
			}
		} else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			if (extras != null && adapter != null) {
				String operateType = extras.getString("agreeoperate_type");
				String sourceId = extras.getString("agree_source_id");
				String agreeType = extras.getString("agree_type");
				// Agree events for other kinds of target are ignored. The new state is true only
				// when the operate type is exactly "agree", and any other value passes false.
				if ("comment".equals(agreeType))
					adapter.updateAgreeState(sourceId, "agree".equals(operateType));
			}
		} else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			if (extras != null && adapter != null) {
				String commentId = extras.getString("shoot_score_id");
				String shootType = extras.getString("shoot_score_type");
				if ("comment".equals(shootType))
					adapter.addScore(commentId);
			}
		} else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(action)) {
			if (extras != null && adapter != null) {
				String commentId = extras.getString("delete_comment_id");
				// Unlike the add case, no source check is made here, and the adapter gets the
				// deleted id directly.
				adapter.removeComment(commentId);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The compose menu item exists only when the action bar is in use. Otherwise the
		// btn_comment view in the layout does the same job.
		if (BaseActivityDelegate.useActionBar()) {
			getMenuInflater().inflate(R.menu.comment, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.comment:
			if (shareParam != null) {
				ActivityRouter.getInstance().openCommentV3(this, new ExtraData(shareParam));
			}
			break;

		default:
			break;
		}
		// The menu is invalidated after every selection, not only the comment item. The NewApi
		// lint warning is suppressed for this call.
		invalidateOptionsMenu();
		return super.onOptionsItemSelected(item);
	}
}
