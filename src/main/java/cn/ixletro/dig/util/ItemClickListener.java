/*
 * Dismisses the ItemListDialog, then reports the tapped row's position in the item list to the
 * dialog's ValueListener; no report is made when the dialog has no listener.
 */
package cn.ixletro.dig.util;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final ItemListDialog outer;
	final int index;
	
	ItemClickListener(ItemListDialog dlg, int i) {
		outer = dlg;
		index = i;
	}
	
	@Override
	public void onClick(View v) {
		outer.dismiss();
		if (outer.listener != null) {
			outer.listener.onValueChanged(index);
		}
	}
}
