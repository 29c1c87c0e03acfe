/*
 * Click handler for one perform area: it returns the area's id to the caller under chooseAreaId
 * with RESULT_OK, then closes the picker.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.ixletro.dig.data.model.PerformArea;

class PerformAreaClickListener implements View.OnClickListener {
	
	final ChoosePerformCityActivity activity;
	final PerformArea area;
	
	PerformAreaClickListener(ChoosePerformCityActivity activity, PerformArea area) {
		this.activity = activity;
		this.area = area;
	}

	@Override
	public void onClick(View v) {
		// A null area or an id of zero or less ignores the click, leaving the screen open with no
		// result set.
		if (area == null || area.areaId <= 0) {
			return;
		}
		
		Intent intent = new Intent();
		intent.putExtra("chooseAreaId", area.areaId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
