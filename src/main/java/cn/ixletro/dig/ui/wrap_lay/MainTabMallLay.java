/*
 * Shows the mall tab: a grid of goods, inflated from the mall layout inside a state layout, with
 * two top buttons and a retry handler for failures. getListData creates the loader if needed and
 * requests goods, handing the results to MallLoadCallback. hideAll skips that request when
 * lastRefreshTime is within the last 5000 ms.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MallApi;
import cn.ixletro.dig.ui.adapter.MallGoodsAdapter;
import cn.ixletro.dig.ui.view.JoyDoubleBtnLay;
import cn.ixletro.dig.ui.view.StateLayout;

public class MainTabMallLay extends StateLayout{

	Context context;
	private LinearLayout contentView2;
	private GridView gridView;
	MallGoodsAdapter adapter;
	private MallApi loader;
	/**
	 * Time in ms of the last goods refresh. At 0, hideAll always loads, since any current time is
	 * more than 5000 ms later.
	 */
	long lastRefreshTime = 0;
	public MainTabMallLay(Context context) {
		super(context);
		init(context);
	}
	
	public MainTabMallLay(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		setBackgroundColor(getResources().getColor(R.color.send_post_bg));

		// Inflated without a parent and then added with match-parent params, so the inflated
		// root's own layout params are not applied.
		contentView2 = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.mall_main, null);
		addView(contentView2, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		// findViewById finds these views because contentView2 has just been added as a child.
		JoyDoubleBtnLay topBtnLay = (JoyDoubleBtnLay)findViewById(R.id.mall_top_icon_lay);
		topBtnLay.setHighlight(false).setClickListeners(new MallBannerClickListener(this), new MallItemClickListener(this));
		gridView = (GridView)findViewById(R.id.mall_gridview);
		adapter =new MallGoodsAdapter(this.context);
		gridView.setAdapter(adapter);
		this.setFailClickListener(new MallRefreshListener(this));
	}
	
	private void ensureLoader(){
		if(loader == null){
			loader = new MallApi();
		}
	}
	
	final void getListData(){
		ensureLoader();
		loader.loadGoods(new MallLoadCallback(this));
	}
	
	public void setContentPadding(int paddingTop, int paddingBottom) {
		contentView2.setPadding(0, paddingTop, 0, paddingBottom);
	}
	
	public void hideAll() {
		long curTime = System.currentTimeMillis();
		if(curTime - lastRefreshTime > 5000){
			getListData();
		}
	}
}
