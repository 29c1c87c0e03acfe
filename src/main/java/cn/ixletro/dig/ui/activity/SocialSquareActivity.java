/*
 * Shows the social square feed: a full-screen post list with a bottom menu bar and a floating
 * back-to-top button, all built in code by createContentView. initViews wires the two menu entries
 * and sets up the list, then initData asks ThemeService for the first page, and loadData is the
 * single entry for every later refresh or page request. onSuccess and onFail push results and
 * errors into the list. Broadcasts about comments, deletions, collects, agrees and scores patch
 * matching adapter rows in place instead of reloading the feed.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;
import cn.ixletro.dig.ui.view.JoyRefreshBtn;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class SocialSquareActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener{

	
	/**
	 * Stays null until initList runs, which is why onBroadcast checks it before every use.
	 */
	private SocialPostTemplateAdapter adapter;
	
	/** 数据更新 */
	private ThemeService logic;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_with_frame_no_title;
	}

	@Override
	public int getContentLayoutId() {
		// The content is built by createContentView rather than from a content layout resource.
		return 0;
	}

	@Override
	public View createContentView() {
		RelativeLayout rl = new RelativeLayout(this);
		// initList and most later methods read listView without a null check, so it must be
		// assigned here before they run.
		listView = new SquareFriendlyListView(this, this);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(rlp);
		rl.addView(listView);
		
		View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_menu, null);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomView.setLayoutParams(rlp);
		rl.addView(bottomView);
		
		//listview要加上底部菜单高度的padding，避免被菜单遮挡
		int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED specs gives the menu's natural height before any layout pass,
		// so the list padding can be set now.
		bottomView.measure(measureSpecWidth, measureSpecHeight);
		int height = bottomView.getMeasuredHeight();
		DebugLog.traceFormat("bottom height = %s", height);
		listView.getListViewInner().setFooterPadding(0,  height);
		
		//---------------回顶的刷新按钮-----------
		JoyRefreshBtn jrb = new JoyRefreshBtn(this);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The button keeps 10dp from the right edge and 10dp plus 50dp from the bottom, which
		// lifts it above the bottom menu.
		rlp.rightMargin = getResources().getDimensionPixelSize(R.dimen._10dp);
		rlp.bottomMargin = rlp.rightMargin + getResources().getDimensionPixelSize(R.dimen._50dp);
		jrb.setLayoutParams(rlp);
		jrb.setMyOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				UiHelper.scrollListToTop(listView.getListViewInner());
			}});
		rl.addView(jrb);
		return rl;
	}
	
	/**
	 * Package-visible so the anonymous back-to-top listener and the helper listener classes can
	 * reach the list.
	 */
	ListViewFriendly listView;

	@Override
	public void initViews() {
		TextView content = (TextView) this.findViewById(R.id.text_frame);
		content.setText(R.string.social_tab_square);
		
		LinearLayout lilOne = (LinearLayout) findViewById(R.id.square_lil_hot_menu);
		LinearLayout lilTwo = (LinearLayout) findViewById(R.id.square_lil_hit_tov_menu);
		
		lilOne.setOnClickListener(this);
		lilTwo.setOnClickListener(this);
		
		initList();
	}

	private void initList(){
		// The activity itself handles pull-to-refresh through onRefresh.
		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setTipsNoMore(R.string.tip_square_no_more);
		// The retry listener is shown on the list's error view after a failed load.
		listView.setErrorViewClickListner(new SquareRetryClickListener(this));
		adapter = new SocialPostTemplateAdapter(this,false);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		loadData(true);
	}
	
	/**
	 * Lazily creates the service, then maps isRefresh to the request type: true sends 2 (reload
	 * from the start), false sends 1 (next page).
	 */
	void loadData(boolean isRefresh){
		this.initLogic();
		int datatype = (isRefresh) ? 2 : 1;
		// A new SquareDataListener is created for every request.
		logic.loadPlazaPosts(datatype, new SquareDataListener(this));
	}
	
	private void initLogic(){
		if(logic==null){
			logic = new ThemeService();
		}
	}
	
	@Override
	public void hideTitleProgress() {
		View progressView = findViewById(R.id.frame_progressBar);
		progressView.setVisibility(View.GONE);
	}
	
	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onClick(View view) {
		Context context = this;
		switch (view.getId()) {
		case R.id.square_lil_hot_menu:
			ActivityRouter.getInstance().openSocialHotPost(context);
			break;
		case R.id.square_lil_hit_tov_menu:
			ActivityRouter.getInstance().openHitTopDefault( this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAccountChanged() {
		loadData(true);
	}

	public void checkEmptyState() {
		// Only an empty list is cleared; a list with rows keeps its data.
		if(listView.isEmpty()){
			listView.clearData();
		}
	}

	/**
	 * State 1 reloads from the start, 2 loads the next page, 5 only refreshes the empty state, and
	 * any other value is ignored.
	 */
	@Override
	public void onHeadStateChanged(int state) {
		switch (state) {
		case 1:
			loadData(true);
			break;
		case 2:
			loadData(false);
			break;
		case 5:
			// The second flag is true when fewer than 10 rows are loaded, e.g. 7 rows gives true
			// and 12 gives false.
			listView.updateEmptyState(false, listView.getCount() < 10);
			break;
		default:
			break;
		}
	}

	/**
	 * These must match the actions tested in onBroadcast, or those branches never run.
	 */
	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		intentFilter.addAction("cn.ixletro.dig.action.DELETE_POST");
		intentFilter.addAction("cn.ixletro.dig.action.COLLECT_POST");
		intentFilter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		intentFilter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
	}
	
	public void onFail(DataFail error) {
		// Results can arrive after the activity starts closing; returning early keeps them off a
		// closing screen.
		if(isFinishing()){
			return;
		}
		Result.toastMsgByErrorCode(error);
		// The error carries its own paging flags, so the list knows whether more pages can still
		// be requested.
		listView.updateEmptyState(error.hasNext, error.noMore);
	}

	public void onSuccess(DataSuccess success) {
		if (isFinishing())
			return;
		// success.data is cast to a raw List, so its element type is not checked here.
		listView.setData((List) success.data, success);
	}

	/**
	 * A null bundle is ignored for every action, and each branch changes one adapter row in place.
	 */
	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (bundle != null) {
				String source = bundle.getString("source");
				String source_id = bundle.getString("source_id");
				// Only comments whose source is "post" concern this feed; other sources are
				// ignored.
				if ("post".equals(source) && adapter != null) {
					adapter.onCommentAdded(source_id);
				}
			}

		} else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
			if (bundle != null) {
				String postId = bundle.getString("post_id");
				if (adapter != null) {
					// A SocialPost built from just the id is passed as the item to remove,
					// together with the list.
					adapter.removeItem(new SocialPost(postId), listView);
				}
			}
		} else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
			if (bundle != null) {
				if (adapter != null) {
					String postId = bundle.getString("collect_origin_id");
					boolean collected = bundle.getBoolean("collected");
					adapter.onCollectChanged(postId, collected);
				}
			}
		}else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			if (bundle != null) {
				if (adapter != null) {
					String shootScoreId = bundle.getString("shoot_score_id");
					String type = bundle.getString("shoot_score_type");
					if ("post".equals(type)) {
						adapter.onShootScoreChanged(shootScoreId);
					}
				}
			}
		}else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			if (bundle != null) {
				String agreeId = bundle.getString("agree_source_id");
				String agreeType = bundle.getString("agree_type");
				String operateType = bundle.getString("agreeoperate_type");
				// Agrees and combats on anything other than posts are ignored.
				if(adapter!=null && "post".equals(agreeType)){
					adapter.onAgreeChanged(agreeId, operateType);
				}
			}
		}
	}

}
