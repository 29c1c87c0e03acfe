package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Tapping the error view reloads the daily must-see list from the first page.
 */
class ErrorClickListener implements View.OnClickListener {
	final SeeEverydayLay lay;

	ErrorClickListener(SeeEverydayLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		lay.reload();
		lay.loadData(true);
	}
}
