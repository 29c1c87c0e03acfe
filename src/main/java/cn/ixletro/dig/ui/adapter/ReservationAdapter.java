/*
 * Lists MeetingReservation rows with ReservationViewHolder and holds three display flags that the
 * holder reads on every bind; each flag setter calls notifyDataSetChanged so visible rows pick up
 * the change.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingReservation;

/**
 * 报名列表
 */
public class ReservationAdapter extends ListStateAdapter<MeetingReservation>{

    boolean hideTop = false;
    boolean showIndex = false;
    boolean showRank = false;

    public ReservationAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.v_comment_item, null);
    }

    @Override
    public ViewHolder<MeetingReservation> createViewHolder(int type) {
        return new ReservationViewHolder(this);
    }

    /**
     * 根据id 设置是否已报名
     */
    public void setReserved(String themeId, boolean reserved){
        if(TextUtils.isEmpty(themeId) || items == null) return;
        // indexOf compares with equals, so the lookup depends on how MeetingReservation compares
        // an instance built from themeId alone; -1 means no match and nothing changes.
        int index = items.indexOf(new MeetingReservation(themeId));
        if(index != -1){
            MeetingReservation data = items.get(index);
            data.setHasReserved(reserved);
            // The count rises by one only when reserved is true; passing false leaves it
            // unchanged.
            if(reserved) data.reservationCount += 1;
            replaceItem(data, true);
        }
    }

    /**
     * 是否显示排名
     */
    public void updateEmptyView(boolean showRank){
        this.showRank = showRank;
        notifyDataSetChanged();
    }

    /**
     * 是否隐藏前三项、是否显示序号
     */
    public void setDisplayFlags(boolean hideTop, boolean showIndex){
        this.hideTop = hideTop;
        this.showIndex = showIndex;
        notifyDataSetChanged();
    }

}
