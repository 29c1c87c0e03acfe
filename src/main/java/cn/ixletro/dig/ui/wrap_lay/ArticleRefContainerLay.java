/*
 * Lists the themes and activities related to an article as a vertical stack of CardItemView rows
 * on a divider-colored background, and hides itself when there are none. setData rebuilds the
 * stack on each call, themes first and then activities.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleDetail;

public class ArticleRefContainerLay extends LinearLayout {

	private Context context;

	public ArticleRefContainerLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ArticleRefContainerLay(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context c) {
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.divider_color));
		this.context = c;
	}
	
	public void setData(ArticleDetail article){
		// Old rows are removed only when there is something to show. The hidden state keeps
		// whatever rows were there before.
		if(article == null || (!article.hasRelationThemes() && !article.hasRelationActivities())){
			setVisibility(View.GONE);
			return;
		}else{
			removeAllViews();
			setVisibility(View.VISIBLE);
		}
		
		int themesLength = 0, activitiesLength = 0;
		if(article.hasRelationThemes()){
			themesLength = article.themeList.size();
		}
		if(article.hasRelationActivities()){
			activitiesLength = article.activityList.size();
		}
		// add themes
		if(themesLength > 0){
			for(int i=0; i<themesLength; i++) {
				
				CardItemView v = new CardItemView(context);
				// The second argument is true only for the last row of the whole stack: the last
				// theme when there are no activities, and otherwise the last activity.
				v.bindTheme(article.themeList.get(i), (i == themesLength-1) && (activitiesLength<=0) );
				addView(v);
			}
		}
		//add activities
		if(activitiesLength > 0){
			for(int i=0; i<activitiesLength; i++) {
				CardItemView v = new CardItemView(context);
				v.bindActivity(article.activityList.get(i), (i == activitiesLength-1) );
				addView(v);
			}
		}
		
		
		
	}

}
