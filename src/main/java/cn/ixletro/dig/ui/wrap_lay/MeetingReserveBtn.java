/*
 * Image button that reserves a meeting star. setReservation sets the look. An existing reservation
 * shows the reserved image and disables the button. Otherwise the button is enabled, gets the
 * touch callback whose onViewShown and onViewHidden swap between the highlight and normal
 * backgrounds, and listens for clicks. A click sends the reservation's starId through a
 * MeetingManager created on first use, and MeetingReserveCallback receives the result.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingReservation;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.ViewEventListener;

public class MeetingReserveBtn extends ImageView implements View.OnClickListener, ViewEventListener{

	private MeetingReservation reservation;
	private MeetingManager reserveLoader;

	public MeetingReserveBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MeetingReserveBtn(Context context){
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		setBackgroundResource(R.drawable.meeting_reserve_btn_bg);
	}

	@Override
	public void onViewShown(View v) {
		setBackgroundResource(R.drawable.meeting_reserve_highlight_btn);
	}
	
	public void setReservation(MeetingReservation reservation){
		this.reservation = reservation;
		// A null reservation is stored, but the current background, enabled state and listeners
		// stay as they were.
		if(reservation != null){
			if(this.reservation.isHasReserved()){
				setBackgroundResource(R.drawable.meeting_reserved_image);
				setEnabled(false);
			}else{
				setEnabled(true);
				setBackgroundResource(R.drawable.meeting_reserve_btn_bg);
				UiHelper.setTouchCallback(this, this);
				setOnClickListener(this);
			}
		}
	}

	@Override
	public void onViewHidden(View v) {
		setBackgroundResource(R.drawable.meeting_reserve_btn_bg);
	}

	@Override
	public void onClick(View v) {
		// Clicks with no reservation do nothing.
		if(reservation != null){
			if(null == reserveLoader){
				reserveLoader = new MeetingManager();
			}
			reserveLoader.reserveStar(reservation.starId, new MeetingReserveCallback(this));
		}
	}
}
