package cn.ixletro.dig.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

/**
 * Sizes read from text views, and small view helpers that depend on the screen or the system
 * version.
 */
public class TextViewUtils {

    /**
     * The view's line spacing multiplier, by which smiley and icon spans are centred in a line;
     * 1 for a null view.
     */
    public static float getTextScale(TextView view) {
        return view == null ? 1f : view.getLineSpacingMultiplier();
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    /**
     * Before Android 7.0 a video surface is not clipped in step with the list it scrolls in, so
     * the player must stay wholly inside the list.
     */
    public static boolean needFullyVisibleVideo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * Screens narrower than 480 px. It reads false before UiHelper.initScreenSize has run.
     */
    public static boolean isSmallScreen() {
        int width = UiHelper.getScreenWidth();
        return width > 0 && width < 480;
    }
}
