/*
 * Shows the first three meeting reservations of a list in an inflated layout; each item has a
 * round cover image, a name, a reservation count and a reserve button. The views of the three
 * items are kept in parallel lists where index i always refers to item i, and reservations holds
 * the bound data in the same order. bindReservations fills all three items at once, and
 * updateReservation later refreshes one item's button and count from its stored data.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingReservation;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TopReservationsView extends FrameLayout{

    Context context;
    /**
     * Filled in initView in item order 1, 2, 3. Every view list must keep that order, because
     * bindReservations and updateReservation use a single index across all of them.
     */
    private ArrayList<RoundImageView> roundImages = new ArrayList<RoundImageView>();
    private ArrayList<TextView> nameViews = new ArrayList<>();
    private ArrayList<TextView> countViews = new ArrayList<>();
    private ArrayList<MeetingReserveBtn> reserveButtons = new ArrayList<>();
    private ArrayList<View> itemViews = new ArrayList<>();

    /**
     * Holds at most three entries, copied from the list last passed to bindReservations.
     */
    private ArrayList<MeetingReservation> reservations = new ArrayList<>();

    public TopReservationsView(Context context) {
        super(context);
        initView(context);
    }

    private void bindRoundImage(int resId) {
        RoundImageView riv = (RoundImageView)findViewById(resId);
        riv.setCircle(true);
        roundImages.add(riv);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into this FrameLayout, so the findViewById calls that follow search
        // the inflated children.
        inflater.inflate(R.layout.layout_top_reservations, this);
        itemViews.add(findViewById(R.id.item1_top_meeting));
        itemViews.add(findViewById(R.id.item2_top_meeting));
        itemViews.add(findViewById(R.id.item3_top_meeting));
        bindRoundImage(R.id.image1_top_meeting);
        bindRoundImage(R.id.image2_top_meeting);
        bindRoundImage(R.id.image3_top_meeting);
        bindNameView(R.id.name1_top_meeting);
        bindNameView(R.id.name2_top_meeting);
        bindNameView(R.id.name3_top_meeting);
        bindCountView(R.id.count1_top_meeting);
        bindCountView(R.id.count2_top_meeting);
        bindCountView(R.id.count3_top_meeting);
        bindReserveButton(R.id.btn1_top_meeting);
        bindReserveButton(R.id.btn2_top_meeting);
        bindReserveButton(R.id.btn3_top_meeting);
    }

    private void bindNameView(int resId) {
        TextView tv = (TextView) findViewById(resId);
        nameViews.add(tv);
    }

    private void bindCountView(int resId) {
        TextView tv = (TextView) findViewById(resId);
        countViews.add(tv);
    }

    private void bindReserveButton(int resId) {
        // The layout must declare these ids as MeetingReserveBtn views, otherwise the cast throws
        // ClassCastException.
        MeetingReserveBtn btn = (MeetingReserveBtn) findViewById(resId);
        reserveButtons.add(btn);
    }

    public void updateReservation(String meetingId, boolean success) {
        if (!reservations.isEmpty()) {
            // The lookup builds a MeetingReservation from the id and relies on
            // MeetingReservation.equals to match it; an id that is not among the three bound items
            // gives -1 and nothing changes.
            int index = reservations.indexOf(new MeetingReservation(meetingId));
            if (index != -1) {
                MeetingReservation reservation = reservations.get(index);
                MeetingReserveBtn reserveBtn = reserveButtons.get(index);
                // Rebinding the stored object lets the button and the count show any change made
                // to that reservation since it was bound.
                reserveBtn.setReservation(reservation);

                TextView countTv = countViews.get(index);
                countTv.setText(context.getString(R.string.people_reserve_count, reservation.reservationCount));
            }
        }
    }

    public boolean bindReservations(List<MeetingReservation> itemReservations) {
        // Example: a list of five binds its first three entries; a null list or one with only two
        // entries changes nothing and returns false, so the earlier items stay on screen.
        if (itemReservations != null && itemReservations.size() >= 3) {
            reservations.clear();
            // addAll copies the three entries out of the subList view, so later changes to the
            // caller's list do not shift these items.
            reservations.addAll(itemReservations.subList(0, 3));

            for (int i = 0; i < 3; i++) {
                RoundImageView riv = roundImages.get(i);
                TextView nameTv = nameViews.get(i);
                TextView countTv = countViews.get(i);
                MeetingReserveBtn btn = reserveButtons.get(i);

                MeetingReservation reservation = reservations.get(i);
                // A null entry keeps that item's previous image, texts and button.
                if (reservation != null) {
                    ImageUtils.loadImage(context, reservation.cover, R.drawable.default_round_icon).into(riv);
                    // A null name is shown as empty text.
                    nameTv.setText(reservation.name == null ? "" : reservation.name);
                    countTv.setText(context.getString(R.string.people_reserve_count, reservation.reservationCount));
                    btn.setReservation(reservation);

                    // A click listener is attached only to items that have a referenced theme.
                    if (reservation.hasRefTheme()) {
                        final String themeId = reservation.themeId;
                        View view = itemViews.get(i);
                        view.setOnClickListener(new ThemeClickListener(this, themeId));
                    }
                }
            }
            return true;
        }
        return false;
    }

    // Only the content area is shown or hidden, not this container.
    @Override
    public void setVisibility( int visibility) {
        View contentView = findViewById(R.id.top_meeting_content);
        contentView.setVisibility(visibility);
    }
}
