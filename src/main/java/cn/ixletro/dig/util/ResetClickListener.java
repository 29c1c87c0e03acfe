/*
 * Returns a slot to its empty state on a tap. It hides container, sets label to the tile_empty
 * string formatted with position, stores position as label's tag and gives view the address_edge
 * background. The tapped view itself is not used.
 */
package cn.ixletro.dig.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ResetClickListener implements View.OnClickListener {

	final LinearLayout container;
	final TextView label;
	final Context context;
	final int position;
	final View view;
	
	ResetClickListener(LinearLayout c, TextView lb, Context ctx, int p, View v) {
		container = c;
		label = lb;
		context = ctx;
		position = p;
		view = v;
	}
	
	@Override
	public void onClick(View v) {
		container.setVisibility(View.GONE);
		label.setText(context.getString(cn.ixletro.dig.R.string.tile_empty, position));
		// The tag is position boxed as an Integer.
		label.setTag(position);
		view.setBackgroundResource(cn.ixletro.dig.R.drawable.address_edge);
	}
}
