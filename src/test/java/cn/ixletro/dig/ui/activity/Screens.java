package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixletro.dig.util.UiHelper;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * What the message and meeting tests do on a screen as a user would: find a shown text, scrolling
 * the screen's list to it, tap the row that holds it, and know when the app's tap throttle lets a
 * next tap through.
 */
final class Screens {

    private Screens() {
    }

    /** A plain screen to open the app's screens from, as the router's callers do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Scrolls the screen's list until a text shows, then taps the nearest clickable view holding it. */
    static void tapText(Activity activity, String text) {
        View view = textView(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The nearest view around a text that holds a view of the given id. */
    static View rowOf(Activity activity, String text, int id) {
        View row = textView(activity, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The shown TextView with this text, scrolling the screen's first list to it when needed. */
    static TextView textView(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        TextView found = find(decor, text);
        ListView list = firstList(decor);
        for (int i = 0; found == null && list != null && i < list.getCount(); i++) {
            list.setSelection(i);
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
            found = find(decor, text);
        }
        assertNotNull("no text " + text, found);
        return found;
    }

    /** The first ListView in the screen. */
    static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True once a tap on a button throttled to interval ms would count again. */
    static boolean throttlePassed(int interval) {
        try {
            Field lastTap = UiHelper.class.getDeclaredField("lastActionTime");
            lastTap.setAccessible(true);
            return System.currentTimeMillis() > lastTap.getLong(null) + interval;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
