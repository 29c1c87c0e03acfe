/*
 * Tints a view while a finger is down on it and undoes the tint on release or cancel. A text view
 * gets the colour as its text colour. An image view, or any other view with a background, gets it
 * as an SRC_ATOP colour filter. The listener acts on the view given to its constructor, not the
 * one passed to onTouch. The original text colours are kept from the down to the up.
 */
package cn.ixletro.dig.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Colours the view while it is pressed: the text of a text view, the image of an image view, or
 * else the background, each with the colour resource given. The touch is not consumed, so clicks
 * still arrive.
 */
final class PressAlphaTouchListener implements View.OnTouchListener {

    final View view;
    final int colorResId;
    /**
     * The text colours in place before the press. They are restored as a whole list, so the
     * colours of other states come back too.
     */
    private ColorStateList textColors;

    PressAlphaTouchListener(View view, int colorResId) {
        this.view = view;
        this.colorResId = colorResId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no view there is nothing to tint, and the event still passes on.
        if (view == null) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            int color = view.getResources().getColor(colorResId);
            if (view instanceof TextView) {
                textColors = ((TextView) view).getTextColors();
                ((TextView) view).setTextColor(color);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else if (view.getBackground() != null) {
                view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
            }
            break;
        // Moves are ignored, so a finger sliding off the view keeps the tint until it is lifted.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (view instanceof TextView) {
                // Null when an up arrives without an earlier down on this listener; the text then
                // keeps its current colour.
                if (textColors != null) {
                    ((TextView) view).setTextColor(textColors);
                }
            } else if (view instanceof ImageView) {
                ((ImageView) view).clearColorFilter();
            } else {
                Drawable background = view.getBackground();
                if (background != null) {
                    // Changing the drawable's filter does not by itself redraw the view, so the
                    // view is invalidated.
                    background.clearColorFilter();
                    view.invalidate();
                }
            }
            break;
        default:
            break;
        }
        return false;
    }
}
