/*
 * The user center page: a scrolling column with a user header and grouped menu rows, plus a login
 * bar pinned below it for signed-out users. Everything is built in code in initView, and each row
 * gets its own listener. showPage is called whenever the page is shown. It requests a guide
 * overlay, then refreshView rebinds the header and toggles the login bar, manager row and invite
 * row from the session, and showGuide updates the first row's unread dot. Loaders are created on
 * first use.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import c.a.a.b.e;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.UserCenterItemView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.PositionedParams;
import cn.ixletro.dig.util.UiHelper;

public class UserCenterLay extends LinearLayout {
	Activity activity;
	/**
	 * Package-visible header, bound to the session user or to null by refreshView.
	 */
	UserHeadLay headLay;

	private UserCenterItemView ordersItem;
	private UserCenterItemView managerItem;
	private UserCenterItemView inviteItem;
	private LinearLayout bottomBar;
	private UserManager userLoader;
	private MessageManager guideHelper;

	public UserCenterLay(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * A half-dp line as wide as the row. Callers use the margins to put a group gap above or below
	 * the line.
	 */
	private View createDivider(int topMargin, int bottomMargin) {
		View divider = new View(activity);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, UiHelper.dpToPx(activity, 0.5f));
		params.topMargin = topMargin;
		params.bottomMargin = bottomMargin;
		divider.setLayoutParams(params);
		divider.setBackgroundColor(
				getResources().getColor(R.color.ui_seperate_line));

		return divider;
	}

	/**
	 * Width 0 with weight 1 makes the two bottom-bar labels split the bar evenly. Long text stays
	 * on one line and ends with an ellipsis.
	 */
	private TextView createItemText(int resId) {
		TextView tv = new PatchedTextView(activity);
		LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);

		tv.setTextColor(getResources().getColor(R.color.user_center_bottom_txt));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setText(resId);
		return tv;
	}

	/**
	 * Every row has the fixed menu item height. In initView, showDivider is false only for the
	 * first row of each group.
	 */
	private UserCenterItemView createMenuItem(int iconResId, int textResId, boolean showDivider) {
		UserCenterItemView menu = new UserCenterItemView(activity);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.user_menu_item_height));
		menu.setLayoutParams(params);

		menu.setIconImg(iconResId);
		menu.setTxtStr(textResId);
		menu.setDividerVisible(showDivider);

		return menu;
	}

	private void initView(Context context) {
		activity = (Activity) context;
		setOrientation(VERTICAL);
		final int dividerMargin = getResources()
				.getDimensionPixelSize(R.dimen.ui_inner_padding_small);

		// 滚动容器
		ScrollView contentWrapper = new ScrollView(context);
		// Height 0 with weight 1 lets the scroll area fill all the space above the bottom bar.
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1f);
		contentWrapper.setVerticalScrollBarEnabled(false);
		contentWrapper.setLayoutParams(params);
		addView(contentWrapper);

		// 内容容器
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		contentWrapper.addView(content);

		headLay = new UserHeadLay(context);
		headLay.setIsUserCenter(true);
		content.addView(headLay);
		content.addView(createDivider(dividerMargin, 0));

		ordersItem = createMenuItem(
				R.drawable.user_menu_order,
				R.string.user_menu_title_order, false);
		content.addView(ordersItem);
		UserCenterItemView item2 = createMenuItem(
				R.drawable.user_menu_collect,
				R.string.user_menu_title_collect, true);
		content.addView(item2);
		View item3 = createMenuItem(
				R.drawable.user_menu_attention,
				R.string.user_menu_title_theme_attention, true);
		content.addView(item3);

		managerItem = createMenuItem(
				R.drawable.user_menu_theme_management,
				R.string.user_menu_title_theme_management, true);
		content.addView(managerItem);
		// Starts hidden; refreshView shows it only for a logged-in user whose managed theme count
		// is above zero.
		managerItem.setVisibility(View.GONE);

		// Each group ends with a divider carrying a bottom margin, and a plain divider starts the
		// next group, leaving a gap between two lines.
		content.addView(createDivider(0, dividerMargin));
		content.addView(createDivider(0, 0));

		View item4 = createMenuItem(
				R.drawable.user_menu_notify,
				R.string.user_menu_title_notify, false);
		content.addView(item4);
		View item5 = createMenuItem(
				R.drawable.user_menu_comment,
				R.string.user_menu_title_comment, true);
		content.addView(item5);
		View item6 = createMenuItem(
				R.drawable.user_menu_draft,
				R.string.user_menu_title_draft, true);
		content.addView(item6);
		View item7 = createMenuItem(
				R.drawable.user_menu_setting,
				R.string.user_menu_title_setting, true);
		content.addView(item7);

		// Unlike the manager and invite rows, refreshView never shows this row again.
		item7.setVisibility(View.GONE);

		content.addView(createDivider(0, dividerMargin));
		content.addView(createDivider(0, 0));

		View item8 = createMenuItem(
				R.drawable.user_menu_share,
				R.string.user_menu_title_share, false);
		content.addView(item8);
		inviteItem = createMenuItem(
				R.drawable.user_menu_invite,
				R.string.user_menu_title_invite, true);
		content.addView(inviteItem);
		View item9 = createMenuItem(
				R.drawable.user_menu_task,
				R.string.user_menu_title_task, true);
		content.addView(item9);
		View item10 = createMenuItem(
				R.drawable.user_menu_help,
				R.string.user_menu_title_help, true);
		content.addView(item10);

		content.addView(createDivider(0, dividerMargin));

		// 底部登录条
		bottomBar = new LinearLayout(context);
		bottomBar.setOrientation(HORIZONTAL);
		LayoutParams params4Bottom = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.ui_tab_height));
		bottomBar.setLayoutParams(params4Bottom);
		bottomBar.setBackgroundResource(R.drawable.selector_post_btn_bg);
		bottomBar.setGravity(Gravity.CENTER_VERTICAL);
		addView(bottomBar);

		// Hidden until refreshView finds no logged-in user.
		bottomBar.setVisibility(View.GONE);
		{
			TextView tvLogin = createItemText(R.string.tab_user_login);
			bottomBar.addView(tvLogin);

			View vVLine = new View(context);
			vVLine.setLayoutParams(new LinearLayout.LayoutParams(
					UiHelper.dpToPx(context, 0.5f),
					getResources().getDimensionPixelSize(R.dimen.toolbar_icon_spacing)));
			vVLine.setBackgroundColor(getResources().getColor(R.color.tab_txt_default));
			bottomBar.addView(vVLine);

			TextView tvFavorites = createItemText(R.string.tab_user_praise);
			bottomBar.addView(tvFavorites);

			UiHelper.clearClickListener(tvLogin);
			UiHelper.clearClickListener(tvFavorites);
			tvLogin.setOnClickListener(new UserCenterLoginClickListener(this));
			tvFavorites.setOnClickListener(new PraiseClickListener(this));
		}

		ordersItem.setOnClickListener(new CollectClickListener(this));
		// Only this row uses the debounced helper; the other rows get plain listeners.
		UiHelper.setDebouncedClickListener(item2, new ShareClickListener2(this));
		item3.setOnClickListener(new FollowClickListener(this));
		managerItem.setOnClickListener(new ReportClickListener(this));
		item4.setOnClickListener(new BlockClickListener(this));
		item5.setOnClickListener(new CommentClickListener(this));
		item6.setOnClickListener(new DeleteClickListener(this));
		item7.setOnClickListener(new UserCenterSettingClickListener(this));
		item8.setOnClickListener(new UserCenterActionClickListener(this));
		inviteItem.setOnClickListener(new UserCenterInviteClickListener(this));
		item9.setOnClickListener(new UserCenterTaskClickListener(this));
		item10.setOnClickListener(new UserCenterHelpClickListener(this));
	}

	private boolean hasInviteCode() {
		return UserSession.getInstance().isLoggedIn()
				&& !TextUtils.isEmpty(UserSession.getInstance().getUser().inviteCode);
	}

	/**
	 * Stops if requireLogin returns false. A logged-in user without an invite code is sent to bind
	 * a phone instead of the code page.
	 */
	final void onInviteClick() {
		if (!UserSession.getInstance().requireLogin()) {
			return;
		}

		if (hasInviteCode()) {
			ActivityRouter.getInstance().openMyInviteCode(activity);
		} else {
			UserSession.getInstance().requireBindPhone();
		}
	}

	private void ensureLoaders() {
		if (guideHelper == null) {
			guideHelper = new MessageManager();
		}

		if (userLoader == null) {
			userLoader = new UserManager();
		}
	}

	/**
	 * Logged in: the header shows the cached session user, the login bar hides and a fresh user
	 * info fetch starts through CurrentUserCallback. Logged out: the header is bound to null and
	 * the login bar shows.
	 */
	private void refreshView() {
		if (UserSession.getInstance().isLoggedIn()) {
			headLay.bind(UserSession.getInstance().getUser());
			bottomBar.setVisibility(View.GONE);

			ensureLoaders();
			userLoader.fetchUserInfo(new CurrentUserCallback(this));
		} else {
			headLay.bind(null);
			bottomBar.setVisibility(View.VISIBLE);
		}

		managerItem.setVisibility(isManager() ? View.VISIBLE : View.GONE);

		// The invite row hides only when a phone is bound but no invite code exists. In every
		// other case it stays, so a tap can prompt login or phone binding.
		if (UserSession.getInstance().hasBindPhone()
				&& !hasInviteCode()) {
			// 隐藏邀请入口
			inviteItem.setVisibility(View.GONE);
		} else {
			inviteItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 只是去做红点显示
	 */
	private void showGuide() {
		// Required because refreshView creates the loaders only for a logged-in user, so
		// guideHelper may still be null here.
		ensureLoaders();

		if (ordersItem != null) {
			// The unread dot goes on the first menu row.
			guideHelper.updateUnreadBadge(activity, ordersItem.getDotView(), false);
		}
	}

	/*************************** 辅助方法 *****************************/

	private boolean isManager() {
		// Logged-in check comes first, so getUser is only read for a signed-in session. The string
		// count must parse to more than zero.
		return UserSession.getInstance().isLoggedIn()
				&& FormatUtils.parseIntOr(UserSession.getInstance().getUser().managerThemeCount) > 0;
	}

	public void showPage() {
		// Asks for the guide overlay, keyed by a fixed string, with one image placed by dp
		// offsets. The view refresh and badge update follow it.
		UiHelper.showOverlayWithItems(activity, "guide_user_center_order",
				e.a(new PositionedParams[]{new PositionedParams(R.drawable.guide_user_center_order,
						UiHelper.dpToPx(activity, 4.5f),
						UiHelper.dpToPx(activity, 315f),
						0, 0, 10)}));

		refreshView();
		showGuide();
	}

	/**
	 * Only recycles header bitmaps and reloads nothing; showPage does the rebinding.
	 */
	public void refresh() {
		if (headLay != null) {
			headLay.recycleBitmaps();
		}
	}
}
