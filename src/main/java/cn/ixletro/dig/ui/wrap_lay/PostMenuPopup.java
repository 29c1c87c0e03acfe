/*
 * Popup menu of moderator actions on one post: delete, pin, essence, silence its author, and
 * report. show() stores the post, picks visible items and labels from the post's userAuth and
 * flags, then places the menu above or below the anchor. A click sends a ThemeService request, or
 * first asks for confirmation when it would undo a flag. The small callback classes hold this menu
 * and read its context, post and postService, and on success they update the post and call
 * notifyListener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;

import java.util.Arrays;
import java.util.List;

public class PostMenuPopup implements View.OnClickListener {

	/**
	 * Must be an Activity: init uses it to inflate the menu, and the request callbacks cast it to
	 * check isFinishing.
	 */
	Context context;
	ThemeService postService;

	private LinearLayout menuView;
	private PopupWindow popup;
	/**
	 * Keys 0 to 4 are delete, pin, essence, silence and report; updateItems and setVisibleItems
	 * select items by these keys.
	 */
	private SparseArray<TextView> itemViews = new SparseArray<TextView>();

	// 数据
	private OnPostChangedListener listener;
	/**
	 * Set by show() and shared with the request callbacks, which change its flags on success.
	 */
	SocialPost post;

	public PostMenuPopup(Context context) {
		init(context);
	}

	private TextView findItemView(int id) {
		TextView view = (TextView) menuView.findViewById(id);
		// Each item routes clicks to onClick, which tells them apart by view id.
		view.setOnClickListener(this);
		return view;
	}

	DataListener newWrappedCallback(final ActionCallback2 callback) {
		return new CallbackWrapper(this, callback);
	}

	DataListener newThemeTopCallback(boolean beTop) {
		return new ThemeTopCallback2(this, beTop);
	}

	private void init(Context context) {
		this.context = context;

		postService = new ThemeService();
		menuView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_post_menu, null);

		itemViews.append(0, findItemView(R.id.menu_delete_theme));
		itemViews.append(1, findItemView(R.id.menu_to_top));
		itemViews.append(2, findItemView(R.id.menu_to_essence));
		itemViews.append(3, findItemView(R.id.menu_to_gag));
		itemViews.append(4, findItemView(R.id.menu_report_theme));

		// The last argument makes the popup focusable, so the window takes touches while it is
		// shown.
		popup = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
	}

	private void showNearAnchor(View anchor) {
		// Mode 0 is UNSPECIFIED, so the menu measures at its natural size before it is placed.
		int wSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		int hSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		menuView.measure(wSpec, hSpec);
		int h = menuView.getMeasuredHeight();

		int h2 = anchor.getHeight();
		int offsetY = 0;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// not enough room below the anchor: show the menu above it
		if (UiHelper.getScreenHeight() - location[1] - h2 < h) {
			popup.setAnimationStyle(R.style.PopupShowAbove);
			menuView.setBackgroundResource(R.drawable.popup_frame_top);
			// showAsDropDown places the menu at the anchor's bottom edge. With screen height 1920,
			// anchor top 1700, anchor height 100 and menu height 300, only 120 px remain below, so
			// the offset is -400 and the menu ends at the anchor's top.
			offsetY = -h2 - h;
		}
		else {
			popup.setAnimationStyle(R.style.PopupShowBelow);
			menuView.setBackgroundResource(R.drawable.popup_frame_bottom);
		}

		popup.showAsDropDown(anchor, 0, offsetY);
	}

	private void setVisibleItems(List<Integer> ids) {
		// A null list leaves every item's visibility unchanged.
		if (ids == null) {
			return;
		}

		int size = itemViews.size();
		for (int i = 0; i < size; ++i) {
			int key = itemViews.keyAt(i);
			TextView view = itemViews.valueAt(i);
			// Items whose key is not in the list are GONE, so they take no space in the menu.
			view.setVisibility(ids.contains(key) ? View.VISIBLE : View.GONE);
		}
	}

	DataListener newEssenceCallback(boolean beEssence) {
		return new EssenceCallback2(this, beEssence);
	}

	final void notifyListener() {
		if (listener != null) {
			listener.onPostChanged(post);
		}
	}

	private void updateItems(int userAuth) {
		switch (userAuth) {
		case 1:
			// userAuth 1, 2 and 3 show every action; any other value leaves only the report item.
			setVisibleItems(Arrays.asList(0, 1, 2, 3, 4));
			break;
		case 2:
			setVisibleItems(Arrays.asList(0, 1, 2, 3, 4));
			break;
		case 3:
			setVisibleItems(Arrays.asList(0, 1, 2, 3, 4));
			break;
		default:
			setVisibleItems(Arrays.asList(4));
			break;
		}

		// Each toggle item reads cancel when its flag is already set, and a click then asks before
		// undoing it.
		itemViews.get(1).setText(post.isBeThemeTop() ? R.string.cancel : R.string.to_top);
		itemViews.get(2).setText(post.isBeEssence() ? R.string.cancel : R.string.to_essence);
		itemViews.get(3).setText(post.isBeSilenced() ? R.string.cancel : R.string.to_gag);

		// The author of the post cannot silence themselves, so the silence item is hidden for them
		// whatever the userAuth.
		if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().id.equals(post.userId)) {
			itemViews.get(3).setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_delete_theme:
			deletePost();
			break;
		case R.id.menu_to_top:
			toggleThemeTop();
			break;
		case R.id.menu_to_essence:
			toggleEssence();
			break;
		case R.id.menu_to_gag:
			toggleSilence();
			break;
		case R.id.menu_report_theme:
			removePost();
			break;
		default:
			break;
		}
	}

	private void removePost() {
		// Requires post to be set by show(); the report request uses the generic wrapper with no
		// completion step.
		postService.reportPost(post.id, newWrappedCallback(null));
	}

	private void toggleThemeTop() {
		if (post != null) {
			if (post.isBeThemeTop()) {
				String message = context.getString(R.string.message_cancel_to_top);
				UiHelper.showConfirm(context, message, new UnsetTopConfirm(this));
			}
			else {
				// false is the post's current pin state; ThemeTopCallback2 sets the post to the
				// opposite on success.
				postService.setThemeTop(post.id, false, newThemeTopCallback(false));
			}
		}
	}

	final void notifyTopPostChanged() {
		JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.TO_TOP_POST", null);
	}

	private void toggleEssence() {
		if (post != null) {
			if (post.isBeEssence()) {
				String message = context.getString(R.string.message_cancel_to_essence);
				UiHelper.showConfirm(context, message, new UnsetEssenceConfirm(this));
			}
			else {
				postService.setEssence(post.id, false, newEssenceCallback(false));
			}
		}
	}

	private void toggleSilence() {
		if (post != null) {
			if (post.isBeSilenced()) {
				String message = context.getString(R.string.message_cancel_to_gag);
				UiHelper.showConfirm(context, message, new UnsilenceConfirm(this));
			}
			else {
				// The dialog gets these choices, but the listener sends the selected index, not
				// the value at it.
				Integer[] items = { 1, 3, 6, 10, 20 };

				UiHelper.showChooseMute(context, Arrays.asList(items), new SilenceDurationListener2(this));
			}
		}
	}

	private void deletePost() {
		// Like removePost, this assumes show() has set post.
		postService.deletePost(post.id, new DeletePostCallback(this));
	}

	public void dismiss() {
		popup.dismiss();
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popup.setOnDismissListener(listener);
	}

	public void setListener(OnPostChangedListener listener) {
		this.listener = listener;
	}

	public boolean show(Activity activity, View v, SocialPost post) {
		// requireLogin must return true before the post is stored; on false nothing changes and
		// the caller gets false.
		if (v != null && post != null && UserSession.getInstance().requireLogin()) {
			this.post = post;
			// post is assigned first because updateItems reads its flags and userId.
			updateItems(this.post.userAuth);
			showNearAnchor(v);
			return true;
		}
		return false;
	}

}
