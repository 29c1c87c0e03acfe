/*
 * Lists fans of the theme given by the theme_id extra, optionally filtered by a typed keyword,
 * through ServerApi.searchThemeFans. The list's head states map to a fresh load or a next-page
 * load. The refreshing flag travels to AddSmallManagerCallback with each request. Search, error
 * retry and skip interactions are handled by separate listener classes bound to this activity.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.ui.adapter.SocialUserAdapter2;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

/**
 * 添加小管家的页面
 */
public class AddSmallManagerActivity extends BaseActivity implements OnRefreshListener {
	ListViewFriendly memberList;
	private ServerApi memberService;
	private EditText searchInput;
	private String themeId;
	/**
	 * Holds the last submitted search text. It is null until the first search tap and is reused by
	 * every later load, including pull-to-refresh.
	 */
	private String keyword;

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_with_back;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.add_small_manager_lay;
	}

	@Override
	public boolean parseIntent() {

		themeId = getIntent().getStringExtra("theme_id");

		// A missing theme id shows a message, finishes the activity and returns false.
		if (TextUtils.isEmpty(themeId)) {
			UiHelper.showMessageRes(R.string.intent_param_missing);
			finish();
			return false;
		}
		return true;
	}

	@Override
	public void initViews() {

		((TextView) findViewById(R.id.title)).setText(R.string.add_small_manager_title);

		initList();

		searchInput = (EditText) findViewById(R.id.input_search_key);
		searchInput.setOnEditorActionListener(new SmallManagerEditorActionListener(this));

		findViewById(R.id.search_friend).setOnClickListener(new AddSmallManagerClickListener(this));

		View skipBtn = findViewById(R.id.skip_view);
		ImageView cbSkip = (ImageView) findViewById(R.id.img_skip);
		UiHelper.setTouchCallback(skipBtn, new AddSmallManagerToggleListener(this, cbSkip));
		skipBtn.setOnClickListener(new AddSmallManagerNextClickListener(this));

	}

	private void initList() {
		memberList = (ListViewFriendly) findViewById(R.id.lv_member_list);
		// This activity is registered as the refresh listener, so list state changes arrive in
		// onHeadStateChanged.
		memberList.setRefreshListener(this, 0);
		memberList.getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
		memberList.setErrorViewClickListner(new AddSmallManagerClickListener2(this));
		// The adapter also receives themeId.
		SocialUserAdapter2 adapter = new SocialUserAdapter2(this, memberList, themeId);
		memberList.setAdapter(adapter);
	}

	@Override
	public void initData() {
		if (memberService == null) {
			memberService = new ServerApi();
		}

		// The first load is made as a refresh.
		loadMembers(true);
	}

	void loadMembers(boolean refreshing) {
		// A refresh is sent as request type 2 and a next-page load as type 1.
		int type = refreshing ? 2 : 1;
		memberService.searchThemeFans(type, themeId, keyword, new AddSmallManagerCallback(this, refreshing));
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}

	@Override
	public void onHeadStateChanged(int flag) {
		// Flag 1 reloads and flag 2 loads more. Flag 5 updates the empty state, passing true as
		// the second argument when fewer than 10 rows are present, for example 7 rows gives true.
		// Other flags are ignored.
		switch (flag) {
			case 1:
				loadMembers(true);
				break;
			case 2:
				loadMembers(false);
				break;
			case 5:
				memberList.updateEmptyState(false, memberList.getCount() < 10);
				break;

			default:
				break;
		}
	}

	final void onSearchClick() {
		// keyword is stored before the emptiness check, so an empty entry still replaces the
		// previous keyword for later loads.
		keyword = searchInput.getText().toString();
		if (TextUtils.isEmpty(keyword)) {
			UiHelper.showMessageRes(R.string.search_keyword_empty);
		} else {
			UiHelper.hideKeyboard(this, searchInput);
			loadMembers(true);
		}

	}

	@Override
	public void onRefresh() {
		loadMembers(true);
	}

	@Override
	public void onAccountChanged() {
		loadMembers(true);
	}
}
