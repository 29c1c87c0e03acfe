/*
 * Hosts a StarTrendsView as the entire content area under a title bar whose back button finishes
 * the activity. initViews calls init on the view that createContentView built, and initData,
 * refresh and account changes all call refresh on it.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.StarTrendsView;

public class StarTrendsActivity extends BaseActivity {

	private StarTrendsView trendsView;

	@Override
	public int getLayoutId() {
		return R.layout.layout_fulling_listview;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		trendsView = new StarTrendsView(this);
		trendsView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return trendsView;
	}

	@Override
	public void initViews() {
		((TextView) this.findViewById(R.id.tv_caption))
				.setText(R.string.page_title_star_detail);
		this.findViewById(R.id.ibtn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		trendsView.init();
	}

	@Override
	public void initData() {
		trendsView.refresh();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.layout_emptyview).setVisibility(View.GONE);
	}

	@Override
	public void onAccountChanged() {
		// The null check covers an account change or refresh that arrives before createContentView
		// has run.
		if (trendsView != null) {
			trendsView.refresh();
		}
	}

	@Override
	public void onRefresh() {
		if (trendsView != null) {
			trendsView.refresh();
		}
	}
}
