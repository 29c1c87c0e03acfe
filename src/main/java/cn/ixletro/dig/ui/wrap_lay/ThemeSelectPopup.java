/*
 * Full-screen popup for choosing a kind of post to write in a theme. show() stores the theme id
 * and name in a shared Bundle and staggers the items in. A click on an item adds the kind and
 * opens the matching compose screen, then closes the window. A click on the scrim or the close
 * button animates the items out before the window is dismissed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.activity.ChooseThemeActivity;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

public class ThemeSelectPopup implements View.OnClickListener {

	private Activity activity;
	/**
	 * Reused for every show(); it is cleared and refilled there, and its values go to the compose
	 * screen.
	 */
	private Bundle args;

	/**
	 * Top bar height, used as the vertical offset from the bottom edge when showing.
	 */
	private int offsetY;

	private PopupWindow popupWindow;
	private View contentView;
	private ArrayList<View> itemViews = new ArrayList<View>();

	public ThemeSelectPopup(Context context) {
		init(context);
	}

	private void animateItemsIn() {
		int size = itemViews.size();
		for (int i = 0; i < size; ++i) {
			final View v = itemViews.get(i);
			// Hidden first so an item does not show at its final place before its delayed slide-in
			// starts.
			v.setVisibility(View.INVISIBLE);
			Runnable r = new ShowItemRunnable(this, v);
			// Delays are 0, 50, 100 and 150 ms for the four items in list order.
			v.postDelayed(r, i * 50);
		}
	}

	private void animateItemsOut() {

		int size = itemViews.size();
		for (int i = 0; i < size; ++i) {
			final View v = itemViews.get(i);
			// Reverse order: with four items the delays are 90, 60, 30 and 0 ms, so the last item
			// in the list leaves first.
			v.postDelayed(new HideItemRunnable(this, v), (size - i - 1) * 30);
			// the last item to slide out also dismisses the popup
			if (v.getId() == R.id.item_send_theme_wrap) {
				// For index 3 of four this is 30 + 80 = 110 ms.
				v.postDelayed(new AnimDismissTask(this), (size - i) * 30 + 80);
			}
		}
	}

	private void dispatchChoice(int id) {
		if (activity instanceof ChooseThemeActivity) {
			// A ChooseThemeActivity is closed first, so the compose screen opens in its place.
			activity.finish();
		}
		switch (id) {
		case 1:
		case 2:
		case 3:
			// Kinds 1 to 3 share one compose screen and differ only by this value; kind 4 opens
			// the long post screen with the same bundle.
			args.putInt("normalType", id);
			ActivityRouter.getInstance().openSendPostV3(activity, args);
			break;
		case 4:
			ActivityRouter.getInstance().openSendLongPost(activity, args);
			break;
		default:
			break;
		}

		contentView.postDelayed(new DelayedDismissTask(this), 100L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_send_common_wrap:
			dispatchChoice(1);
			break;
		case R.id.item_send_link_wrap:
			dispatchChoice(2);
			break;
		case R.id.item_send_vote_wrap:
			dispatchChoice(3);
			break;
		case R.id.item_send_theme_wrap:
			dispatchChoice(4);
			break;
		case R.id.close_select_theme:
		case R.id.theme_select_scrim:
			// true runs the item slide-out, which ends by dismissing the window.
			togglePopup(true);
			break;
		default:
			break;
		}
	}

	private void init(Context context) {
		this.activity = (Activity) context;
		offsetY = UiHelper.getTopBarHeight();

		args = new Bundle();

		contentView = LayoutInflater.from(context).inflate(R.layout.popup_post_select_theme, null);
		// The window is sized to the whole screen, so the scrim can catch taps outside the items.
		popupWindow = new PopupWindow(contentView, UiHelper.getScreenWidth(), UiHelper.getScreenHeight(), true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));

		contentView.findViewById(R.id.theme_select_scrim).setOnClickListener(this);
		contentView.findViewById(R.id.close_select_theme).setOnClickListener(this);

		// Item order here fixes the stagger order of both animations.
		itemViews.clear();
		itemViews.add(contentView.findViewById(R.id.item_send_common_wrap));
		itemViews.add(contentView.findViewById(R.id.item_send_link_wrap));
		itemViews.add(contentView.findViewById(R.id.item_send_vote_wrap));
		itemViews.add(contentView.findViewById(R.id.item_send_theme_wrap));

		for (View view : itemViews) {
			view.setOnClickListener(this);
		}
	}

	/**
	 * true animates the items out first; false dismisses the window immediately.
	 */
	void togglePopup(boolean hide) {
		if (hide) {
			animateItemsOut();
		}
		else {
			popupWindow.dismiss();
		}
	}

	public void show(Activity context, View v, String themeId, String name) {
		// Both values are required; if either is empty the popup is not shown.
		if (TextUtils.isEmpty(themeId) || TextUtils.isEmpty(name)) {
			return;
		}

		// Clearing drops a normalType left by an earlier choice.
		args.clear();
		args.putString("themeId", themeId);
		args.putString("themeName", name);

		animateItemsIn();
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, offsetY);
	}

}
