/*
 * A three-tab order list in a ViewPager. Each tab owns a ListViewFriendly with a
 * PerformOrderAdapter. orderTypeOf maps the tab index to an order type, and loadOrders sends that
 * type to PerformOrderApi with a callback bound to the tab's list. Every onResume reselects the
 * current tab, which reloads it and snaps the indicator into place. Swiping slides the indicator,
 * and selecting a page reloads that page. A CANCEL_TICKET_ORDER broadcast removes the cancelled
 * order from the first tab's list.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.ui.adapter.PerformOrderAdapter;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private PerformOrderApi performOrderApi;

	/**
	 * -1 until the first onResume, which starts on tab 0.
	 */
	private int currentTab = -1;// 当前选择的标签

	private ArrayList<TextView> tabViews = new ArrayList<TextView>();// 标签
	private ArrayList<ListViewFriendly> listViews = new ArrayList<ListViewFriendly>();// 列表
	private ArrayList<PerformOrderAdapter> orderAdapters = new ArrayList<PerformOrderAdapter>();// 订单适配器
	private View indicatorView;// 标签选中样式
	/**
	 * Width of one tab slot in pixels: the screen width divided by 3.
	 */
	private int indicatorWidth;
	/**
	 * Gap between a slot's left edge and the indicator. It is 0 here because the indicator fills
	 * the whole slot.
	 */
	private int indicatorOffset;

	ViewPager viewPager;

	@Override
	public int getLayoutId() {
		return R.layout.title_top_scroll_content;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.top_tickets_order_list_gvp;
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrolled(int h, float w, int vw) {
		// h is the left page and w the fraction swiped toward the next one, so the indicator
		// follows the finger.
		moveIndicator(h, w);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * 移动选中前景框
	 * 
	 * @param position
	 * @param offset
	 */
	private void moveIndicator(int position, float offset) {
		RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorView
				.getLayoutParams();
		// Worked example on a 1080-pixel screen: indicatorWidth is 360 and the offset 0, so page 1
		// swiped halfway to page 2 gives 1*360 + 0 + 0.5*360 = 540.
		indicatorParams.leftMargin = (int) (position * indicatorWidth + indicatorOffset + offset
				* indicatorWidth);
		indicatorView.setLayoutParams(indicatorParams);
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.CANCEL_TICKET_ORDER");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.CANCEL_TICKET_ORDER".equals(action)) {
			if (bundle != null) {
				String orderId = bundle.getString("order_id");
				if (!TextUtils.isEmpty(orderId)) {
					// 从第一个标签的列表中删除
					if (orderAdapters.size() >= 3) {
						PerformOrderAdapter orderAdapter = orderAdapters.get(0);
						if (orderAdapter != null) {
							// Only the first tab's list is edited; the other tabs are left as they
							// are.
							orderAdapter.removeItem(new PerformOrder(orderId),
									listViewAt(0));
						}
					}
				}

			}
		}

	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.ctitle)).setText(R.string.my_orders_tickets);

		initTabs();
		initPager();
	}

	/**
	 * 选择标签
	 * 
	 * @param selectedTab
	 */
	private void selectTab(int selectedTab) {
		highlightTab(selectedTab);
		currentTab = selectedTab;
		// Every selection reloads with refresh true, even when the tab already shown is selected
		// again.
		loadOrders(currentTab, true);
	}

	/**
	 * 加载订单
	 * 
	 * @param refresh
	 *            true下拉刷新；false第一次加载
	 */
	void loadOrders(int tab, boolean refresh) {
		int orderType = orderTypeOf(tab);
		// Indexes outside 0 to 2 map to -1 and send no request.
		if (orderType == -1) {
			return;
		}

		// 2 marks a pull refresh and 1 a first load.
		int loadType = refresh ? 2 : 1;

		ListViewFriendly listView = listViewAt(tab);
		initLogic();
		performOrderApi.loadOrderList(loadType, orderType,
				new MyOrderListRequestCallback(this, listView));
	}

	/**
	 * 获取每一标签的订单类型
	 * 
	 * @param index
	 * @return
	 */
	private int orderTypeOf(int index) {
		int orderType = -1;
		switch (index) {
		case 0:
			orderType = 1;
			break;

		case 1:
			orderType = 2;
			break;

		case 2:
			orderType = 3;
			break;
		}
		return orderType;
	}

	/**
	 * 获取每一标签订单列表
	 * 
	 * @param index
	 * @return
	 */
	private ListViewFriendly listViewAt(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (index < 0 || index >= 3) {
			return null;
		}

		ListViewFriendly listView = listViews.get(index);
		return listView;
	}

	/**
	 * 显示选择的标签
	 * 
	 * @param selectedTab
	 *            选择的标签
	 */
	private void highlightTab(int selectedTab) {
		// Fixed at three, so tabViews must hold three entries before this runs.
		final int size = 3;
		for (int i = 0; i < size; i++) {
			final TextView tab = tabViews.get(i);
			if (i == selectedTab) {
				tab.setTextColor(getResources().getColor(R.color.text_color_red));
			} else {
				tab.setTextColor(getResources().getColor(R.color.text_color_order_tab_normal));
			}
		}
	}

	/**
	 * 初始化标签
	 */
	private void initTabs() {
		tabViews.clear();
		tabViews.add((TextView) findViewById(R.id.tab_order_wait_pay));
		tabViews.add((TextView) findViewById(R.id.tab_order_wait_dispath));
		tabViews.add((TextView) findViewById(R.id.tab_order_finish));

		final int size = 3;
		for (int i = 0; i < size; i++) {
			tabViews.get(i).setOnClickListener(new MyOrderListTabClickListener(this, i));
		}

		indicatorView = findViewById(R.id.indicator);
		indicatorWidth = UiHelper.getScreenWidth() / size;
		// Dividing by 1.0 keeps the full slot width, which gives a zero offset; the theme list
		// divides by 1.5 for a narrower bar.
		int width = (int) (indicatorWidth / 1.0);
		indicatorOffset = (indicatorWidth - width) / 2;
		indicatorView.getLayoutParams().width = width;
	}

	/**
	 * 初始化页面
	 */
	private void initPager() {
		// Must run in the order 0, 1, 2. createListView inserts at its own index, and
		// List.add(index) throws if the index is past the end.
		createListView(0);
		createListView(1);
		createListView(2);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		ViewListPagerAdapter articleCategoryPagerAdapter = new ViewListPagerAdapter(
				this, listViews);
		viewPager.setAdapter(articleCategoryPagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private ListViewFriendly createListView(int index) {
		ListViewFriendly listView = new ListViewFriendly(this);
		listView.setRefreshListener(new MyOrderListTabListener(this, index, listView), 0);
		listView.getListViewInner().setTipsNoMore(R.string.list_no_more);
		listView.setErrorViewClickListner(new MyOrderListRefreshClickListener(this,
				index));
		PerformOrderAdapter orderAdapter = new PerformOrderAdapter(this,
				orderTypeOf(index));
		listView.setAdapter(orderAdapter);

		// Keeps listViews and orderAdapters aligned by tab index, which listViewAt and onBroadcast
		// rely on.
		listViews.add(index, listView);
		orderAdapters.add(index, orderAdapter);

		return listView;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

	@Override
	public void initData() {
	}

	/**
	 * 初始化逻辑
	 */
	private void initLogic() {
		if (performOrderApi == null) {
			performOrderApi = new PerformOrderApi();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume starts on tab 0; later resumes keep the tab the user left on.
		if (currentTab == -1) {
			currentTab = 0;
		}
		selectTab(currentTab);
		// Offset 0 places the indicator exactly under the selected tab.
		moveIndicator(currentTab, 0);
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

}
