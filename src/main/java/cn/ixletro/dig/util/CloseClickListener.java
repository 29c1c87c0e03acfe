/*
 * Dismisses the owning ItemListDialog from its cancel row, without calling the dialog's listener.
 */
package cn.ixletro.dig.util;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ItemListDialog outer;
	CloseClickListener(ItemListDialog dlg) {
		outer = dlg;
	}
	
	@Override
	public void onClick(View v) {
		outer.dismiss();
	}
}
