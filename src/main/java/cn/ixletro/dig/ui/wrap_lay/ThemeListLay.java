/*
 * A StateLayout that shows recommended social themes as item views in a scroll view, plus a
 * floating tips image overlaid on the activity's content view. Loads go through setContentVisible,
 * which creates ThemeService lazily and passes a ThemeLoadCallback, and that callback calls
 * showThemes to rebuild the rows. The fail view's retry runs hideAll, which clears the rows,
 * scrolls to the top, shows loading and reloads with the flag true; the change button reloads with
 * the flag false. setVisibility also posts an attach or detach of the tips overlay unless that has
 * been turned off through setIsShowFloatTips.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.ThemeAdapter;
import cn.ixletro.dig.ui.adapter.ViewHolder;
import cn.ixletro.dig.ui.view.StateLayout;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

/**
 * @ClassName: ThemeListLay
 * @Description: 话题列表
 */
public class ThemeListLay extends StateLayout implements View.OnClickListener {
	/**
	 * Created lazily by initLogic on the first load, not in the constructor.
	 */
	private ThemeService themeLogic;
	/**
	 * Package-visible because the helper classes read it, and several cast it to Activity, so it
	 * must be an Activity context.
	 */
	Context context;
	private ScrollView scrollView;
	private LinearLayout themeContainer;
	/**
	 * Shown in place of themeContainer when a load returns no themes.
	 */
	private View emptyView2;
	private ArticleCategoryLogic tipsLogic;
	private LinearLayout failContainer;

	public ThemeListLay(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		setBackgroundColor(getResources().getColor(
				R.color.community_list_driver_color));
		this.context = context;
		// Builds floatTipsLay early, since FloatTipsToggle skips all work while it is null.
		addFloatTips();
		// Inflated with a null parent, so the MATCH_PARENT params must be set by hand before
		// adding it.
		scrollView = (ScrollView) LayoutInflater.from(this.context).inflate(
				R.layout.community_theme_list, null);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(scrollView);

		TextView switchBtn = (TextView) scrollView
				.findViewById(R.id.theme_change);
		TextView attentionBtn = (TextView) scrollView
				.findViewById(R.id.theme_attention);

		// Both buttons get touch color feedback and this class as click handler, but onClick
		// reacts only to theme_change, so theme_attention clicks do nothing here.
		setSwitchTxtTouchEffect(switchBtn);
		setSwitchTxtTouchEffect(attentionBtn);
		switchBtn.setOnClickListener(this);
		attentionBtn.setOnClickListener(this);

		themeContainer = (LinearLayout) scrollView
				.findViewById(R.id.theme_container);
		failContainer = (LinearLayout) scrollView
				.findViewById(R.id.theme_fail_container);
		failContainer.setVisibility(View.GONE);
		emptyView2 = scrollView.findViewById(R.id.theme_empty_container);
		// The StateLayout fail view's retry runs hideAll.
		setFailClickListener(new RetryClickListener(this));
	}

	/**
	 * 显示话题列表，没有数据时显示空提示
	 * 
	 * @param themes
	 */
	void showThemes(List<SocialTheme> themes) {
		// Old rows are removed first, so repeated loads never stack duplicates.
		themeContainer.removeAllViews();
		View view;
		// 如果有数据
		boolean isEmpty = themes == null || themes.isEmpty();
		// Example: 3 themes add 3 rows bound with indexes 0 to 2 and hide the empty view; null or
		// 0 themes hide the container and show the empty view.
		if (!isEmpty) {
			themeContainer.setVisibility(View.VISIBLE);
			emptyView2.setVisibility(View.GONE);
			ThemeAdapter temp;
			ViewHolder<SocialTheme> holder;
			int size = themes.size();
			for (int i = 0; i < size; i++) {
				SocialTheme data = themes.get(i);
				// A new ThemeAdapter is made for each item and used only to create the view and
				// holder for view type 0; it is never attached to a list.
				temp = new ThemeAdapter(context);
				view = temp.createItemView(0);
				holder = temp.createViewHolder(0);
				holder.bindView(view);
				holder.bindData(data, i);
				// Each row is tagged with its SocialTheme.
				view.setTag(data);
				themeContainer.addView(view);
			}
		} else {
			themeContainer.setVisibility(View.GONE);
			emptyView2.setVisibility(View.VISIBLE);
		}
		// Runs in both branches, so the loading dialog is dismissed after any successful load.
		UiHelper.dismissLoading(context);
	}

	/**
	 * Starts a recommended theme load. show goes to both loadRecommendThemes and
	 * ThemeLoadCallback: true from hideAll, false from the change button.
	 */
	private void setContentVisible(boolean show) {
		initLogic();
		themeLogic.loadRecommendThemes(show, new ThemeLoadCallback(this, show));
	}

	/**
	 * Posts the toggle instead of running it, so the overlay changes on a later turn of the UI
	 * thread's message queue.
	 */
	private void setEmptyVisible(final boolean show) {
		post(new FloatTipsToggle(this, show));
	}

	RelativeLayout floatTipsLay;

	/**
	 * Builds a full-size RelativeLayout holding one tips image pinned to the top right, 50dp from
	 * the right edge and 35dp from the top.
	 */
	private void addFloatTips() {
		floatTipsLay = new RelativeLayout(context);
		floatTipsLay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView tips = new ImageView(context);
		tips.setBackgroundResource(R.drawable.circle_filter_tips);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rp.rightMargin = UiHelper.dpToPx(context, 50f);
		rp.topMargin = UiHelper.dpToPx(context, 35f);
		tips.setLayoutParams(rp);
		floatTipsLay.addView(tips);
	}

	private void clearThemes() {
		if (themeContainer != null) {
			themeContainer.removeAllViews();
		}
	}

	/**
	 * Creates each service only once; later loads reuse the same instances.
	 */
	private void initLogic() {
		if (themeLogic == null) {
			themeLogic = new ThemeService();
		}
		if (tipsLogic == null) {
			tipsLogic = new ArticleCategoryLogic();
		}
	}

	private void setSwitchTxtTouchEffect(TextView textView) {
		UiHelper.setTouchCallback(textView, new TextTouchEffect(this, textView));
	}

	/**
	 * Looks up the views on every call; each show binds press feedback and a new
	 * TipsActionListener to the button again.
	 */
	public void setLoadingVisible(boolean show) {
		View loadingContainer = findViewById(R.id.theme_loading_container);
		if (!show) {
			loadingContainer.setVisibility(View.GONE);
		} else {
			loadingContainer.setVisibility(View.VISIBLE);
			View btn = findViewById(R.id.theme_loading_btn);
			UiHelper.setPressFeedback(btn, R.color.app_orange_color);
			btn.setOnClickListener(new TipsActionListener(this));
		}
	}

	/**
	 * Rows are removed and the scroll reset before the loading state shows and the load with the
	 * flag true starts.
	 */
	public void hideAll() {
		clearThemes();
		UiHelper.scrollViewToTop(scrollView);
		showLoading();
		setContentVisible(true);
	}

	@Override
	public void onClick(View v) {
		// Only theme_change is handled; any other id, including theme_attention, falls to default.
		switch (v.getId()) {
		case R.id.theme_change:
			setContentVisible(false);
			break;

		default:
			break;
		}
	}

	/**
	 * Defaults to true, so the overlay follows visibility until this is turned off.
	 */
	private boolean showFloatTips = true;

	/**
	 * Turning it off stops later visibility changes from toggling the overlay; an overlay that is
	 * already attached stays.
	 */
	public void setIsShowFloatTips(boolean show) {
		showFloatTips = show;
	}

	@Override
	public void setVisibility(int visibility) {
		// Example: VISIBLE posts an attach, while GONE or INVISIBLE posts a detach.
		super.setVisibility(visibility);
		if (showFloatTips) {
			if (visibility == View.VISIBLE) {
				setEmptyVisible(true);
			} else {
				setEmptyVisible(false);
			}
		}
	}
}
