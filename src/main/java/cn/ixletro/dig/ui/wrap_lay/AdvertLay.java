/*
 * Shows a horizontally paging advert banner with a close button pinned to its right edge, sized
 * from the screen width. Callers pass a list of adverts to setAds, which either hides the whole
 * layout or shows it, creates or refreshes the banner adapter, and starts auto-scrolling over that
 * many items. Visibility changes are reported to an optional toggle listener. updatePager ties
 * auto-scroll to the current visibility, so scrolling pauses whenever the layout is not visible.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.ui.pager.AdvertBannerAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class AdvertLay extends RelativeLayout{

	private JoyViewPager pager;

	private ImageView closeIcon; 

	/**
	 * Context saved by initView. The close layout and the adapter are both built from it, so it
	 * must be set before createCloseLayout runs.
	 */
	private Context AdvertLay;

	/**
	 * Number of adverts last passed to setAds, or 0 after a null or empty list. It is passed to
	 * the pager both for auto-scroll and for the loop start position.
	 */
	private int count = 0;

	private ToggleListener visibilityListener;

	private int pagerHeight;
	
	private AdvertBannerAdapter adapter;
	
	AdvertListener adClickListener;

	private OnClickListener clickListener = new AdvertLayClickListener(this);

	public AdvertLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AdvertLay(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.AdvertLay = context;
		pager = new JoyViewPager(context);
		// banner height derived from the screen width
		pagerHeight = (int) (UiHelper.getScreenWidth() / 7.2727272727272725);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, pagerHeight);
		pager.setLayoutParams(p);
		addView(pager);
		// Added after the pager, so the close layout is drawn above it; its rules place it at the
		// right edge, centered vertically.
		addView(createCloseLayout());
	}

	private LinearLayout createCloseLayout() {
		LinearLayout layout = new LinearLayout(AdvertLay);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.setLayoutParams(lp);

		closeIcon = new ImageView(AdvertLay);
		final LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		final int margin = UiHelper.dpToPx(AdvertLay, 10);
		imageLp.setMargins(margin, margin, margin, margin);
		closeIcon.setLayoutParams(imageLp);
		closeIcon.setImageResource(R.drawable.index_banner_close);
		layout.addView(closeIcon);

		// The listener sits on the wrapping layout, not on the icon, so the 10dp margins around
		// the icon are part of the tap area.
		layout.setOnClickListener(clickListener);
		return layout;
	}
	
	/**
	 * Reads count, so setAds must store the new size before calling this.
	 */
	public void updatePager() {
		if (getVisibility() != View.VISIBLE) {
			stopPager();
		} else {
			pager.restartAutoScroll(count);
		}
	}

	/**
	 * Returns false and hides the layout for a null or empty list; otherwise it shows the layout
	 * and returns true. The adapter and its click listener are created once; later calls hand the
	 * new list to the existing adapter.
	 */
	public boolean setAds(List<Advert> ads) {
		if(ads == null || ads.isEmpty()) {
			count = 0;
            stopPager();
            setVisibility(View.GONE);
            return false;
		}
		// Must come before updatePager, which stops scrolling unless the layout is VISIBLE.
		setVisibility(View.VISIBLE);
		if (adapter == null) {
			adapter = new AdvertBannerAdapter(AdvertLay, ads);
			adapter.setClickListener(new AdvertLayListener(this));
		}else{
			adapter.a(ads);
		}
		pager.setAdapter(adapter);
		count = ads.size();
		updatePager();
		if(adapter.d()){
			pager.setCurrentItemForLoop(count);
		}
		return true;
	}

	public void stopPager() {
		pager.pauseAutoScroll();
	}

	public int getPagerHeight() {
		return pagerHeight;
	}

	public void setCloseIconImage(int resId) {
		closeIcon.setImageResource(resId);
	}

	public void setOnAdClickListener(AdvertListener listener){
		this.adClickListener = listener;
	}
	
	public void setOnVisibleListener(ToggleListener l) {
		visibilityListener = l;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibilityListener != null) {
			visibilityListener.onToggle(visibility == VISIBLE);
		}
	}

	/**
	 * Sets the pager height to the screen width divided by adRatio; e.g. a 1080px screen with
	 * ratio 2.0 gives 540px. A zero or negative ratio leaves the height unchanged, and
	 * getPagerHeight still returns the height set in initView.
	 */
	public void setShowParams(double adRatio) {
		if (adRatio > 0)
			pager.getLayoutParams().height = (int) (UiHelper.getScreenWidth() / adRatio);
	}
}
