/*
 * Builds the meeting tab as a two-page ViewPager: page 0 is the reservation list and page 1 the
 * meeting tab view, which keeps a back reference to this layout. onTabVisible wires the header's
 * two labels and its empty and content views. That must happen before any tab is selected, because
 * highlightTab ends by toggling those views. selectTab highlights the label and then either
 * refreshes the list if stale or shows the intro page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Color;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;

import java.util.ArrayList;

public class MainTabMeetingLay extends RelativeLayout{

	ViewPager viewPager;
	private View contentView;
	private View emptyView;
	private ReservationListLayout listLay;
	private MeetingTabView reserveLay;

	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	
	public MainTabMeetingLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MainTabMeetingLay(Context context){
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context){
		viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LayoutParams(-1, -1));
		addView(viewPager);
		
		// One params object is shared by both pages; both are match-parent.
		LayoutParams params = new LayoutParams(-1, -1);
		listLay = new ReservationListLayout(context);
		listLay.setLayoutParams(params);
		reserveLay = new MeetingTabView(context);
		reserveLay.setLayoutParams(params);
		reserveLay.setOuterLay(this);
		
		ArrayList<View> views = new ArrayList<View>();
		views.add(listLay);
		views.add(reserveLay);
		
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(context, views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MeetingPageChangeListener(this));
	}
	
	public void onTabVisible(int height, View head){
		bindTabs(head);
		listLay.scrollToPosition(height);
		reserveLay.setContentBottomPadding(height);
	}
	
	private void bindTabs(View head){
		if(head != null){
			emptyView = head.findViewById(R.id.empty_tip_lay_meeting);
			contentView = head.findViewById(R.id.meeting_content_lay);
			// Clicks on the content area go to reserveLay, which serves as its click listener.
			head.findViewById(R.id.meeting_content_lay).setOnClickListener(reserveLay);
			tabViews.clear();
			tabViews.add((TextView)head.findViewById(R.id.tab_reserved_list));
			tabViews.add((TextView)head.findViewById(R.id.tab_meeting_introduce));
			int size = tabViews.size();
			for(int i = 0; i < size; i++){
				tabViews.get(i).setOnClickListener(new MeetingTabClickListener(this, i));
			}
		}
	}
	
	private boolean shouldLoadPage(int position){
		// Page 0 always yields false; page 1 depends on whether reserveLay reports the rank as
		// hidden.
		if(0 == position) return false;
		return reserveLay.isRankHidden();
	}
	
	private void highlightTab(int index){
		int size = tabViews.size();
		// Unbound labels or an out-of-range index return early, and the empty and content views
		// are then left untouched.
		if(index < 0 || index > size - 1){
			return;
		}
		
		for(int i = 0; i < size; i++){
			TextView tab = tabViews.get(i);
			if(i == index){
				tab.setTextColor(getResources().getColor(R.color.tab_selected_text));
				tab.setBackgroundResource(i == 0 ? R.drawable.leftselectedtab : R.drawable.rightselectedtab);
			}else{
				tab.setTextColor(getResources().getColor(R.color.tab_default_text));
				tab.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	
		// For index 0 this passes false, so the empty tip shows and the content hides. On page 1
		// the content shows only while the rank is hidden.
		showEmpty(shouldLoadPage(index));
	}
	
	void selectTab(int index){
		highlightTab(index);
		switch (index) {
		case 0:
			listLay.refreshIfStale();
			break;
		case 1:
			reserveLay.showIntro();
			break;
		}
	}

	public void refreshCurrent() {
		// Re-applies the selection rules to the page currently shown.
		selectTab(viewPager.getCurrentItem());
	}
	
	public void applyFilterFlag(String post_id, boolean keep_status) {
		if(reserveLay != null){
			reserveLay.applyFilter(post_id, keep_status);
		}
	}

	public void showEmpty(boolean isShow) {
		// true hides the empty tip and shows the content; false does the reverse. Both views come
		// from the header, so bindTabs must have run with a non-null header.
		if(isShow) {
			emptyView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}else {
			emptyView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}
}
