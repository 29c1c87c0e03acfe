/*
 * Builds and shows a dialog with a theme's administrator, its managers in a four-column grid, the
 * creator and the creation time. setTheme sorts the theme's manager list by authType, wraps this
 * layout in a DialogFragment through UiHelper, fills the views with refreshView and shows the
 * fragment. Clicking the administrator, the creator or a manager opens that user's personal page
 * and then dismisses the fragment. itemWidth, computed once while the content is inflated, sizes
 * every grid cell and offsets the administrator avatar.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.activity.BaseActivity;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeManagerLay extends FrameLayout implements View.OnClickListener {

	Context context;
	SocialThemeDetail theme;

	private TextView nameView;
	private UserAvatarLay avatar;
	private LinearLayout managerContainer;
	private TextView managerCountView;
	private LinearLayout managerGrid;
	private TextView creatorView, timeView;
	private View manageButton;

	/**
	 * The DialogFragment that wraps this layout, kept so notifyRefresh can dismiss it.
	 */
	private android.support.v4.app.DialogFragment refreshListener;
	private int itemWidth;
	private AuthUser adminUser;
	/**
	 * Holds only users with authType 3; it is cleared and refilled on every setTheme.
	 */
	private List<AuthUser> managers = new ArrayList<AuthUser>();

	public ThemeManagerLay(Context context) {
		super(context);
		init(context);
	}

	private View initContentLay() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_theme_managers, null);

		avatar = (UserAvatarLay) view.findViewById(R.id.user_avatar);
		avatar.setAvatarSize(getResources().getDimensionPixelSize(R.dimen.dialog_theme_manager_avatar), false);
		nameView = (TextView) view.findViewById(R.id.user_name);
		managerContainer = (LinearLayout) view.findViewById(R.id.manage_container);
		managerCountView = (TextView) view.findViewById(R.id.manage_count);
		managerGrid = (LinearLayout) view.findViewById(R.id.grid);
		creatorView = (TextView) view.findViewById(R.id.creator);
		timeView = (TextView) view.findViewById(R.id.createtime);
		manageButton = view.findViewById(R.id.manage_btn);
		// Old listeners are removed before a debounced one is set on the manage button.
		UiHelper.clearClickListener(manageButton);
		UiHelper.setDebouncedClickListener(manageButton, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(theme != null){
					ActivityRouter.getInstance().openMyThemeList(context);
				}
			}
		});
		view.findViewById(R.id.contact_manager).setOnClickListener(this);
		view.findViewById(R.id.contact_creator).setOnClickListener(this);
		
		//---- item calc --
		View tmpItemNT = view.findViewById(R.id.namelabel);
		// UNSPECIFIED specs measure the name label at its natural width, without any parent
		// limits.
		tmpItemNT.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int sLeftlen = tmpItemNT.getMeasuredWidth();
		int mods = 4;
		// The screen width, minus four default gaps and the label width, is split into four cells.
		// Example: a 1080 px screen, 30 px gap and 120 px label give (1080 - 120 - 120) / 4 = 210
		// px per cell.
		itemWidth = (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.default_gap) * mods - sLeftlen) / mods;
		DebugLog.traceFormat("small left w initContentLay = %s, item w = %s", sLeftlen, itemWidth);
		
		LinearLayout.LayoutParams lpAvatar = (LinearLayout.LayoutParams) avatar.getLayoutParams();
		// Centers the administrator avatar inside one cell width; a 210 px cell and a 150 px
		// avatar give a 30 px left margin.
		lpAvatar.leftMargin = (itemWidth - getResources().getDimensionPixelSize(R.dimen.dialog_theme_manager_avatar)) / 2;
		return view;
	}
	
	/**
	 * Builds one fixed-width grid cell holding an avatar over a single-line, end-ellipsized
	 * nickname.
	 */
	private LinearLayout createManagerItem(final AuthUser user) {
		LinearLayout itemLay = new LinearLayout(context);
		itemLay.setOrientation(LinearLayout.VERTICAL);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
			itemLay.setLayoutParams(lp);
			itemLay.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		
		/* pic */ {
			UserAvatarLay lay = new UserAvatarLay(context);
			lay.setAvatarSize(getResources().getDimensionPixelSize(R.dimen.dialog_theme_manager_avatar), false);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_theme_manager_padding_y);
			lay.setLayoutParams(lp);
			itemLay.addView(lay);
			// A null user still yields a blank cell of the same width, with no avatar loaded and
			// no click handler.
			if (user != null) {
				lay.loadAvatar(user.userType, user.headPic);
			}
		}
		/* label */ {
			TextView tv = new PatchedTextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(lp);
			tv.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dialog_theme_managert_txt_img_gap), 0, UiHelper.dpToPx(context, 2.5f));

			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
			tv.setTextColor(getResources().getColor(R.color.theme_manager_label_text));
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			itemLay.addView(tv);
			if (user != null) {
				tv.setText(user.nickName == null ? "" : user.nickName);
				// Only cells with a user are clickable, and each opens that user's page.
				itemLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						contactUser(user.userId);
					}
				});
			}
		}
		return itemLay;
	}
	
	private void init(Context context) {
		this.context = context;
		int bodyLrPadding = context.getResources().getDimensionPixelSize(R.dimen.default_gap);
		{
			LinearLayout body = new LinearLayout(context);
			{
				body.setOrientation(LinearLayout.VERTICAL);
				// The body is as wide as the screen, and the default gap pads both sides, which
				// matches the gap term in the item width formula.
				LayoutParams lp = new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER_VERTICAL;
				body.setLayoutParams(lp);
			}
			body.setPadding(bodyLrPadding, 0, bodyLrPadding, 0);
			this.addView(body);
	
			View contentViews = initContentLay();
			body.addView(contentViews, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private void contactUser(String userId) {
		// An empty user id does nothing and leaves the dialog open.
		if (TextUtils.isEmpty(userId))
			return;
		ActivityRouter.getInstance().openPersonal(context, userId);
		// The dialog closes only after the personal page has been requested.
		notifyRefresh();
	}

	private void refreshView() {
		// Nothing is drawn until setTheme has set a theme.
		if (theme != null) {
			//---- manager user --
			if(adminUser == null){
				nameView.setText("");
			}else{
				nameView.setText(adminUser.nickName == null ? "" : adminUser.nickName);
			}
			// With no administrator, both avatar arguments are null.
			avatar.loadAvatar(adminUser == null ? null : adminUser.userType, adminUser == null ? null : adminUser.headPic);

			//---- managers ----
			int numManager = managers.size();
			if (numManager <= 0) {
				managerContainer.setVisibility(View.GONE);
			} else {
				managerContainer.setVisibility(View.VISIBLE);
				// Counts above 9999 are shown as "9999+", for example 12000 managers.
				managerCountView.setText(getResources().getString(R.string.theme_manager_count, numManager > 9999 ? "9999+" : ("" + numManager)));
				
				managerGrid.removeAllViews();
				int colc = 4;
				// The row count is rounded up and the last row may be partial. Six managers give 2
				// rows with lastrowc 2, so rows of 4 and 2; eight give lastrowc 0, so both rows
				// hold 4.
				int rowc = (int) Math.ceil((double)numManager / colc);
				
				int lastrowc = numManager % colc;
				for (int y = 0; y < rowc; y ++) {
					LinearLayout row = new LinearLayout(context);
					row.setOrientation(LinearLayout.HORIZONTAL);
					row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					managerGrid.addView(row);
					
					int low = 0;
					if (y == rowc - 1 && lastrowc > 0) {
						low = lastrowc;
					} else {
						low = colc;
					}
					for (int x = 0; x < low; x ++) {
						// Cells fill row by row, so the manager at grid position (y, x) is list
						// index y * 4 + x.
						AuthUser user = managers.get(y * colc + x);
						View itemChild = createManagerItem(user);
						row.addView(itemChild);
					}
				}
			}

			UiHelper.setUnderlineText(creatorView, theme.createUserName);
			
			final String current = TimeUtils.formatDotDate(theme == null ? 0 : theme.timestamp);

			timeView.setText(context.getString(R.string.theme_create_time, current == null ? "" : current));
			// The manage button is shown only when the theme reports it can be managed.
			manageButton.setVisibility(theme.canManageTheme() ? View.VISIBLE : View.GONE);
		}
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.dismiss();
		}
	}
	
	/**
	 * A null theme is ignored and any previous state is kept.
	 */
	public void setTheme(Activity activity, SocialThemeDetail theme) {
		if (theme == null) {
			return;
		}
		//---- theme --
		this.theme = theme;
		adminUser = null;
		managers.clear();
		if(null != theme && null != theme.themeManagers){
			//---- group manager & users --
			int numNumber = theme.themeManagers.size();
			for(int i = 0; i < numNumber; i++){
				AuthUser pic = theme.themeManagers.get(i);
				if(null != pic){
					// Among the users, authType 2 marks the administrator, and if several have it
					// the last one wins. authType 3 users go to the manager grid; null entries and
					// other types are skipped.
					if(pic.authType == 2){
						adminUser = pic;
					}else if(pic.authType == 3){
						managers.add(pic);
					}
				}
			}
		}

		//---- view --
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		refreshListener = UiHelper.wrapInFragment(this);
		// Views are filled before the fragment is shown, so the dialog opens with current data.
		refreshView();
		UiHelper.showFragment(refreshListener, (BaseActivity) activity, "theme_manage");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.contact_creator:
			if(theme != null){
				contactUser(theme.createUserId);
			}
			break;
		case R.id.contact_manager:
			// With no administrator, the contact button does nothing and the dialog stays open.
			if(adminUser == null){
				return;
			}
			contactUser(adminUser.userId);
			break;
		default: break;
		}
	}
}
