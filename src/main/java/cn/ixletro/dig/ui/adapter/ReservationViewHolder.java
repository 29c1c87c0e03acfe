/*
 * Binds one reservation row; bindData reads the adapter's hideTop, showIndex and showRank on each
 * call, so changing them and notifying the adapter restyles visible rows.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingReservation;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.wrap_lay.MeetingReserveBtn;

/**
 * 报名列表
 */
class ReservationViewHolder extends ViewHolder<MeetingReservation> {

    final ReservationAdapter adapter;
    View root;
    View divider;
    TextView indexText;
    RoundImageView cover;
    TextView nameText;
    TextView reservationCountText;
    TextView rankText;
    MeetingReserveBtn reserveButton;

    ReservationViewHolder(ReservationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View v) {
        root = v.findViewById(R.id.root);
        divider = v.findViewById(R.id.divider);
        indexText = (TextView) v.findViewById(R.id.tv_index);
        cover = (RoundImageView) v.findViewById(R.id.iv_cover);
        // Covers are drawn as circles.
        cover.setCircle(true);
        nameText = (TextView) v.findViewById(R.id.tv_name);
        reservationCountText = (TextView) v.findViewById(R.id.tv_count);
        rankText = (TextView) v.findViewById(R.id.tv_rank);
        reserveButton = (MeetingReserveBtn) v.findViewById(R.id.reservation_button);

        root.setOnClickListener(new ReservationClickListener(this));
    }

    @Override
    public void bindData(MeetingReservation data, int position) {
        if(data != null){
            root.setTag(R.id.tag_data, data);
            // With hideTop set, positions 0, 1 and 2 are hidden along with their dividers while
            // their root tag is still set; the else branch makes reused views visible again.
            if(adapter.hideTop && position < 3){
                root.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                root.setVisibility(View.VISIBLE);
                // Only the last row drops its divider; e.g. with 10 items only position 9 hides
                // it.
                int dividerVisibility = position == adapter.getCount() - 1 ? View.GONE : View.VISIBLE;
                divider.setVisibility(dividerVisibility);

                if(adapter.showIndex){
                    String index = "";
                    // Shows the position counted from 1, capped: position 99998 shows 99999, and
                    // position 99999 gives 100000, which shows 99999+.
                    if(position + 1 > 99999){
                        index = "99999+";
                    } else {
                        index = (position + 1) + "";
                    }
                    indexText.setText(index);
                    indexText.setVisibility(View.VISIBLE);
                } else {
                    indexText.setVisibility(View.GONE);
                }

                ImageLoader.loadImage(adapter.context, data.cover, R.drawable.img_avatar_bg_yellow).into(
                        cover);
                nameText.setText(data.name == null ? "" : data.name);
                // reservationCount fills the reserve_count format; setReserved can raise it
                // locally.
                reservationCountText.setText(adapter.context.getString(R.string.reserve_count, data.reservationCount));

                //处理排名
                if(adapter.showRank){
                    rankText.setVisibility(View.VISIBLE);
                    // The rank comes from data.index, not from the list position, so it can differ
                    // from the index text.
                    rankText.setText(adapter.resources.getString(R.string.rank_num, data.index));
                } else {
                    rankText.setVisibility(View.GONE);
                }

                //设置报名按钮
                reserveButton.setReservation(data);
            }
        }
    }

}
