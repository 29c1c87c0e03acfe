/*
 * Binds one StarTrends to a row of item_star_location: bindView caches the row's child views once,
 * then bindData fills them for each position, loading the cover through ImageLoader with
 * plh_common as placeholder.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.StarTrends;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.TimeUtils;

/**
 * Row holder of StarLocationAdapter; the last row hides its divider.
 */
class StarLocationHolder extends ViewHolder<StarTrends> {
    final StarLocationAdapter adapter;

    ImageView coverImage;
    TextView titleText;
    TextView locationText;
    TextView timeText;
    View divider;

    StarLocationHolder(StarLocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        coverImage = (ImageView) view.findViewById(R.id.img);
        titleText = (TextView) view.findViewById(R.id.title);
        locationText = (TextView) view.findViewById(R.id.location_text);
        timeText = (TextView) view.findViewById(R.id.time);
        divider = view.findViewById(R.id.divider);
    }

    @Override
    public void bindData(StarTrends data, int position) {
        // A null item leaves the recycled row showing whatever it showed before.
        if (data == null) {
            return;
        }
        ImageLoader.loadImage(adapter.context, data.cover, R.drawable.plh_common).into(coverImage);
        // Null fields become empty text so a recycled row never keeps an old value.
        titleText.setText(data.title == null ? "" : data.title);
        locationText.setText(data.location == null ? "" : data.location);
        String time = TimeUtils.formatRelativeTime(data.timeStamp, false);
        timeText.setText(time == null ? "" : time);
        // With 5 rows, position 4 equals getCount() - 1 and hides its divider; INVISIBLE keeps the
        // row height unchanged.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
