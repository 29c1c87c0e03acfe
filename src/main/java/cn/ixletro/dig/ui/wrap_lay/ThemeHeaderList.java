/*
 * Pull-to-refresh list of the "star" theme ranking, topped by a header with three tappable slots
 * that show the first three themes. init wires the refresh states and the error view to loadData,
 * adds the header and installs a SocialThemeAdapter2. loadData fetches ranking pages through
 * ThemeService and hands results to a ContentLoadCallback built around this list. setHeadLay fills
 * the header slots, and each slot's click reads the adapter's current items at its own index.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.SocialThemeAdapter2;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ThemeHeaderList extends ListViewFriendly {
	Activity activity;

	private ThemeService dataService;
	SocialThemeAdapter2 themeAdapter;

	View headerView;
	/**
	 * avatarViews and nameViews are filled in slot order, so index 0 to 2 matches item1st to
	 * item3rd and the click listener for that index.
	 */
	private ArrayList<RoundImageView> avatarViews = new ArrayList<RoundImageView>();
	private ArrayList<TextView> nameViews = new ArrayList<TextView>();

	public ThemeHeaderList(Context context){
		super(context);
		init(context);
	}
	
	/**
	 * The index is fixed when the listener is made, but the item is looked up at click time, so a
	 * tap follows whatever the adapter holds then.
	 */
	private View.OnClickListener createItemListener(final int index){
		return new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(null == themeAdapter){
					return;
				}
				List<SocialThemeDetail> lsPostCache = themeAdapter.getItems();
				// A tap before the adapter has more than index items does nothing, for example
				// slot 2 with only two items loaded.
				if(null != lsPostCache && index < lsPostCache.size()){
					SocialThemeDetail post = lsPostCache.get(index);
					ActivityRouter.getInstance().openThemeDetail(activity, post.themeId);
				}
			}
		};
	}
	
	private RoundImageView findAvatar(View body, int viewId){
		RoundImageView iAvatar = (RoundImageView) body.findViewById(viewId);
		// Header avatars are drawn as circles.
		iAvatar.setCircle(true);
		return iAvatar;
	}

	private DataListener createCallback(final boolean refresh) {
		return new ContentLoadCallback(this, refresh);
	}
	
	private void init(Context context){
		// The context must be an Activity, because it is kept for image loading and for opening
		// theme detail.
		this.activity = (Activity) context;
		
		//---- view ----
		setRefreshListener(new OnRefreshListener(){
			@Override
			public void onHeadStateChanged(int state) {
				// State 1 loads with refresh true and state 2 with refresh false. State 5 only
				// updates the empty state, passing true as its second argument when fewer than 10
				// rows are shown: 7 rows give true, 12 give false.
				switch (state) {
				case 1:
					loadData(true);
					break;
				case 2:
					loadData(false);
					break;
				case 5:
					updateEmptyState(false, getCount() < 10);
					break;
				}
			}
		}, 0);
		getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
		setErrorViewClickListner(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Tapping the error view retries with a full refresh.
				loadData(true);
			}
		});
		
		//---- head --
		addHeaderView(createHeaderView());
		
		themeAdapter = new SocialThemeAdapter2(activity);
		// The adapter starts with its empty view shown until data arrives.
		themeAdapter.updateEmptyView(true);
		setAdapter(themeAdapter);
	}
	
	private View createHeaderView(){
		LayoutInflater inflater = LayoutInflater.from(activity);
		headerView = inflater.inflate(R.layout.head_hittop_star, null);
		headerView.findViewById(R.id.item1st).setOnClickListener(createItemListener(0));
		headerView.findViewById(R.id.item2nd).setOnClickListener(createItemListener(1));
		headerView.findViewById(R.id.item3rd).setOnClickListener(createItemListener(2));
		avatarViews.clear();
		avatarViews.add(findAvatar(headerView, R.id.avatar1st));
		avatarViews.add(findAvatar(headerView, R.id.avatar2nd));
		avatarViews.add(findAvatar(headerView, R.id.avatar3rd));
		nameViews.clear();
		nameViews.add((TextView)headerView.findViewById(R.id.name1st));
		nameViews.add((TextView)headerView.findViewById(R.id.name2nd));
		nameViews.add((TextView)headerView.findViewById(R.id.name3rd));
		return headerView;
	}
	
	final void setHeadLay(List<SocialThemeDetail> lsPost){
		// The header is left untouched unless at least three themes are given, because the loop
		// reads indexes 0 to 2.
		if(lsPost == null || lsPost.size() < 3){
			return;
		}
		
		headerView.setVisibility(View.VISIBLE);
		int lenHead = avatarViews.size();
		// Runs once per header slot, three times, so any themes after the third are not shown in
		// the header.
		for(int i = 0; i < lenHead; i++){
			SocialThemeDetail post = lsPost.get(i);
			ImageLoader.loadImage(activity, post.cover, R.drawable.bg_loading)
				.into(avatarViews.get(i));
			// A null name is shown as an empty string.
			nameViews.get(i).setText(post.name == null ? "" : post.name);
		}
	}
	
	public void setKeyword(String keyword){
		if(themeAdapter != null){
			themeAdapter.increaseFlover(keyword);
		}
	}
	
	public void setFilter(String themeId, boolean state){
		if(themeAdapter != null){
			themeAdapter.updateFollowState(themeId, state);
		}
	}
	
	public void loadData(boolean refresh){
		if(dataService == null){
			dataService = new ThemeService();
		}
		// The page argument depends only on refresh, true giving 2 and false giving 1, with no
		// page count kept between calls.
		int page = (refresh ? 2 : 1);
		dataService.loadThemeRanking("star", page, createCallback(refresh));
	}
}
