/*
 * Manages a theme's authorised users on two pager pages with a sliding tab indicator. Page 0 is a
 * scroll view whose admin and member sections are built row by row from loadThemeUserAuths
 * results, and page 1 is a list backed by loadThemeUserCloses. Every tab change, from a click or a
 * swipe, goes through selectTab, which highlights the tab, records currentTab and reloads that
 * page, and onResume repeats this so data is fresh on each return. userAuth decides whether action
 * buttons show, and removing an authorisation goes through cancelUserAuth.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.AuthUserAdapter2;
import cn.ixletro.dig.ui.adapter.AuthUserListAdapter;
import cn.ixletro.dig.ui.adapter.ViewHolder;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.StateLayout;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 球馆管理
 */
public class ThemeManageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private View indicator;
	/**
	 * tabWidth is half the screen width; tabOffset centres the half-width indicator inside one
	 * tab.
	 */
	private int tabWidth, tabOffset;
	ViewPager viewPager;
	StateLayout themePage;
	ListViewFriendly memberList;
	private LinearLayout contentLayout;
	private LinearLayout membersLayout;
	
	/**
	 * Read once when the activity object is created and used in the add-member label.
	 */
	int maxMembers = AppSettings.getMaxMembers();

	/** 球馆id */
	String themeId;

	/** 当前用户权限 */
	private int userAuth;

	/**
	 * -1 means no tab has been selected yet; onResume replaces it with 0.
	 */
	private int currentTab = -1;
	
	/**
	 * The order must match the pager pages, since the index is shared by tab clicks, highlightTab
	 * and loadTab.
	 */
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	
	private ThemeService logic;
	
	/**
	 * Example: on a 1080 px wide screen tabWidth is 540, the indicator is 270 wide and tabOffset
	 * is (540 - 270) / 2 = 135.
	 */
	private void initTabs(){
		tabViews.clear();
		tabViews.add((TextView)findViewById(R.id.tab_theme_manager1));
		tabViews.add((TextView)findViewById(R.id.tab_theme_manager2));
		
		for(int i=0;i< 2;i++){
			TextView tv = tabViews.get(i);
			tv.setOnClickListener(new ThemeManageTabClickListener(this, i));
		}
		
		indicator = findViewById(R.id.image_theme_offset);
		tabWidth = UiHelper.getScreenWidth()/2;
		int rlpWidth = tabWidth/2;
		tabOffset = (tabWidth-rlpWidth)/2;
		indicator.getLayoutParams().width = rlpWidth;
	}
	
	private void ensureLogic(){
		if(this.logic == null){
			this.logic = new ThemeService();
		}
	}
	
	private ListViewFriendly createMemberList(){
		ListViewFriendly listView = new ListViewFriendly(this);
		// No refresh listener is attached, so this list's reloads come only from tab selection.
		listView.setRefreshListener((OnRefreshListener)null, 3);
		listView.getListViewInner().setTipsNoMore(R.string.tip_square_no_more);
		listView.setErrorViewClickListner(new ThemeManageFilterClickListener(this));
		// themeId must already be parsed, because the adapter receives it here.
		listView.setAdapter(new AuthUserListAdapter(this, listView, this.themeId));
		return listView;
	}
	
	final void loadAdmins(){
		ensureLogic();
		this.logic.loadThemeUserCloses(themeId, new ThemeManageListCallback(this));
	}
	
	final void loadMembers(){
		ensureLogic();
		this.logic.loadThemeUserAuths(themeId, new ThemeManageAuthCallback(this));
	}
	
	/**
	 * A null auth yields an empty white container, so the page still gets its first section.
	 */
	private LinearLayout buildAdminSection(final AuthUser auth){
		LinearLayout layoutAdmin = new LinearLayout(this);
		layoutAdmin.setOrientation(LinearLayout.VERTICAL);
		layoutAdmin.setBackgroundResource(R.drawable.bg_activity_white);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutAdmin.setLayoutParams(llp);
		
		if(auth != null){
			LinearLayout admin_item = this.buildActionRow(getString(R.string.text_theme_admin), R.string.btn_theme_all_admin, -1, new ThemeManageThemeClickListener(this, auth));
			layoutAdmin.addView(admin_item);
			layoutAdmin.addView(createDivider());
			// The adapter makes and binds a single row at position 0 outside any list.
			final AuthUserAdapter2 adapterAdmin = new ThemeManageSingleAdapter(this, this, 0);
			final View adminView = adapterAdmin.createItemView(0);
			final ViewHolder<AuthUser> holderAdmin = adapterAdmin.createViewHolder(0);
			holderAdmin.bindView(adminView);
			holderAdmin.bindData(auth, 0);
			layoutAdmin.addView(adminView);
		}
		return layoutAdmin;
	}
	
	/**
	 * imgSize is passed to getDrawable, so it is a drawable resource id; any value of 0 or less
	 * leaves the button without an icon.
	 */
	private LinearLayout buildActionRow(CharSequence label, int resBtnText, int imgSize, final View.OnClickListener listener){
		LinearLayout item = new LinearLayout(this);
		item.setOrientation(LinearLayout.HORIZONTAL);
		item.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		item.setLayoutParams(llp);
		int padding = getResources().getDimensionPixelSize(R.dimen.default_gap);
		item.setPadding(padding, 0, padding, 0);
		
		final PatchedTextView tv;
		LinearLayout.LayoutParams tlp;
		//标题
		tv = new PatchedTextView(this);
		tlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F);
		tv.setLayoutParams(tlp);
		tv.setTextColor(getResources().getColor(R.color.text_dark));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(0, padding, 0, padding);
		tv.setSingleLine();
		tv.setEllipsize(TextUtils.TruncateAt.END);
		// Every action row shows the crown icon before its label.
		Drawable drawer = getResources().getDrawable(R.drawable.ico_crown);
		tv.setCompoundDrawablesWithIntrinsicBounds(drawer, null, null, null);
		tv.setCompoundDrawablePadding(UiHelper.dpToPx(this, 4F));
		tv.setText(label==null ? "" : label);
		item.addView(tv);
		
		final PatchedTextView btn = new PatchedTextView(this);
		tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tlp.leftMargin = padding;
		btn.setLayoutParams(tlp);
		btn.setBackgroundResource(R.drawable.selector_btn_normal);
		if(imgSize > 0){
			Drawable addDrawer = getResources().getDrawable(imgSize);
			btn.setCompoundDrawablesWithIntrinsicBounds(addDrawer, null, null, null);
			btn.setCompoundDrawablePadding(padding/2);
		}
		btn.setGravity(Gravity.CENTER);
		btn.setPadding(padding/2, padding/4, padding/2, padding/4);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
		btn.setText(resBtnText);
		UiHelper.setPressFeedback(btn, R.color.transparent_bg);
		
		// The caller's listener is wrapped in ThemeManageDelegateClickListener rather than set
		// directly.
		btn.setOnClickListener(new ThemeManageDelegateClickListener(this, listener));
		item.addView(btn);
		
		// The action button is hidden when the current user is a small manager and shown otherwise.
		btn.setVisibility(this.isSmallManager() ? View.GONE : View.VISIBLE);
		
		return item;
	}
	
	/**
	 * The section has a half-gap top margin to separate it from the admin section above.
	 */
	private LinearLayout buildMemberSection(final List<AuthUser> admins){
		LinearLayout layoutMember = new LinearLayout(this);
		layoutMember.setOrientation(LinearLayout.VERTICAL);
		layoutMember.setBackgroundResource(R.drawable.bg_activity_white);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.topMargin = getResources().getDimensionPixelSize(R.dimen.default_gap_half);
		layoutMember.setLayoutParams(llp);
		
		SpannableString addMember = new SpannableString(getString(R.string.text_theme_add_admin, this.maxMembers));
		// Text from index 3 to the end is greyed and sized to 14dp; the first three characters
		// keep the row's style.
		UiHelper.setForegroundColorSpan(addMember, 3, addMember.length(), 0xffacacac);
		UiHelper.setAbsoluteSize(addMember, 3, addMember.length(), getResources().getDimensionPixelSize(R.dimen._14dp));
		layoutMember.addView(this.buildActionRow(addMember, R.string.btn_theme_add_admin, R.drawable.ico_add_user, new ThemeManageOpenMembersListener(this, admins)));
		layoutMember.addView(createDivider());
		
		// buildMemberList fills this container, so it must be assigned before the call below.
		membersLayout = new LinearLayout(this);
		membersLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		membersLayout.setLayoutParams(llp2);
		layoutMember.addView(membersLayout);
		
		// Fills membersLayout with one row per admin, or with the empty image when there are none.
		this.buildMemberList(admins);
		
		return layoutMember;
	}
	
	/**
	 * 滚动指示器
	 */
	private void moveIndicator(int position, float positionOffset){
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
		// Example: position 0 scrolled halfway (0.5) with tabWidth 540 and tabOffset 135 gives 0 +
		// 135 + 270 = 405 px.
		int offset = (int)(tabWidth * position + tabOffset + tabWidth * positionOffset);
		rlp.leftMargin = offset;
		indicator.setLayoutParams(rlp);
	}
	
	/**
	 * A null user does nothing; otherwise the callback receives the list and the user to act on
	 * after the server replies.
	 */
	void changeAuth(final AuthUser user, List<AuthUser> admins){
		if(user == null){
			return;
		}
		ensureLogic();
		this.logic.cancelUserAuth(user.userId, themeId, new ThemeManageDeleteCallback(this, admins, user));
	}
	
	/**
	 * With a null author the page keeps whatever it showed before.
	 */
	final void showSections(AuthUser author, List<AuthUser> admins){
		if(author != null){
			contentLayout.removeAllViews();
			contentLayout.addView(buildAdminSection(author));
			contentLayout.addView(buildMemberSection(admins));
		}
	}
	
	/**
	 * Does nothing until buildMemberSection has created membersLayout.
	 */
	void buildMemberList(List<AuthUser> admins){
		if(membersLayout != null){
			// Clearing first stops rows from doubling when the list is rebuilt.
			membersLayout.removeAllViews();
			if(admins == null || admins.isEmpty()){
				View empty = UiHelper.createImageFrame(this, R.drawable.ico_author_empty);
				empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// The empty image gets twice the _10dp size as padding above and below.
				int padding = getResources().getDimensionPixelSize(R.dimen._10dp) * 2;
				empty.setPadding(0, padding, 0, padding);
				membersLayout.addView(empty);
			}else{
				int dataCount = admins.size();
				View convertView = null;
				ViewHolder<AuthUser> holder = null;
				AuthUserAdapter2 adapter;
				for(int pos = 0; pos < dataCount; pos++){
					AuthUser author = admins.get(pos);
					// A new adapter is made for each row and given the total count.
					adapter = new ThemeManageCountAdapter(this, this, 1, dataCount);
					// The adapter's empty-view flag is turned off for small managers.
					adapter.updateEmptyView(!this.isSmallManager());
					convertView = adapter.createItemView(0);
					holder = adapter.createViewHolder(0);
					holder.bindView(convertView);
					holder.bindData(author, pos);
					adapter.setOnUserSelectListener(new ThemeManageUserSelectListener(this, admins));
					membersLayout.addView(convertView);
				}
			}
		}
	}
		
	/**
	 * Only indices 0 and 1 load anything; other values are ignored.
	 */
	private void loadTab(int index){
		if(index == 0){
			loadMembers();
		}else if(1 == index){
			loadAdmins();
		}
	}
	
	/**
	 * Highlight, record and load run in that order, so currentTab is set before loadTab reads it.
	 */
	private void selectTab(int index){
		highlightTab(index);
		currentTab = index;
		loadTab(currentTab);
	}
	
	private void highlightTab(int index){
		for(int i=0;i< 2;i++){
			TextView tv = tabViews.get(i);
			if(i==index){
				tv.setTextColor(getResources().getColor(R.color.title_text_color));
			}else{
				tv.setTextColor(getResources().getColor(R.color.default_text));
			}
		}
	}
	
	/**
	 * Views are added in tab order, so pager position and tab index stay the same.
	 */
	private void initPager(){
		themePage = createThemePage();
		
		memberList = createMemberList();
		
		ArrayList<View> views = new ArrayList<View>();
		views.add(themePage);
		views.add(memberList);
		viewPager = (ViewPager) findViewById(R.id.pager_theme_manager);
		ViewListPagerAdapter pager_adapter = new ViewListPagerAdapter(this, views);
		viewPager.setAdapter(pager_adapter);
		viewPager.setOnPageChangeListener(this);
	}
	
	private StateLayout createThemePage(){
		StateLayout sl = new StateLayout(this);
		
		ScrollView scrollView = new ScrollView(this);
		ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		sl.addView(scrollView, rlp);
		
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		android.view.ViewGroup.LayoutParams llp = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(llp);
		scrollView.addView(contentLayout);

		// The fail listener is attached to the StateLayout's failure state.
		sl.setFailClickListener(new ThemeManageRefreshClickListener(this));
		return sl;
	}
	
	private View createDivider() {
		final ImageView divider = new ImageView(this);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rlp.leftMargin = rlp.rightMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
		divider.setLayoutParams(rlp);
		divider.setScaleType(ImageView.ScaleType.FIT_XY);
		divider.setImageResource(R.drawable.line_white);
		return divider;
	}
	
	private boolean isSmallManager(){
		// 3 marks a small manager (小圈主), 2 the owner (大圈主). The intent default of 2 makes a
		// missing value count as the owner.
		return 3 == this.userAuth;
	}
	
	/**
	 * Swiping to a page reloads its data through selectTab, the same as a tab click.
	 */
	@Override
	public void onPageSelected(int position) {
		this.selectTab(position);
	}

	/**
	 * The indicator follows the finger while the pager scrolls.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		moveIndicator(position, positionOffset);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public boolean hasTitleBar() {
		return true;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_with_frame_no_title;
	}
	
	@Override
	public int getContentLayoutId() {
		return R.layout.actionbar_common;
	}
	
	@Override
	public boolean parseIntent() {
		themeId = getIntent().getStringExtra("theme_id");
		// An empty theme id ends the activity before any view is built.
		userAuth = getIntent().getIntExtra("user_auth", 2);
		if(TextUtils.isEmpty(themeId)){
			UiHelper.showMessageRes(R.string.error_params);
			this.finish();
			return false;
		}
		return true;
	}

	@Override
	public void initViews() {
		TextView content = (TextView) this.findViewById(R.id.text_frame);
		content.setText(R.string.title_theme_grant);

		this.initTabs();
		this.initPager();
	}

	@Override
	public void initData() {
	}

	@Override
	public void hideTitleProgress() {
		View progressView = findViewById(R.id.frame_progressBar);
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume selects tab 0; later resumes reload whichever tab was last selected.
		if(this.currentTab==-1)
			currentTab = 0;
		this.selectTab(currentTab);
		// No scroll callback comes on resume, so the indicator is placed here with a zero offset.
		this.moveIndicator(currentTab, 0);
	}
	
	/**
	 * Any account change closes the screen rather than reloading it.
	 */
	@Override
	public void onAccountChanged() {
		finish();
	}

}
