/*
 * Fluent builder that fills one RouteIntent: its target, extras bundle, animations, request code
 * and flags. The setters only record values. buildIntent copies them into the Intent itself when
 * start or startForResult runs, and those methods then apply the animations. The same intent
 * object is reused, so reset must clear both the pending values and whatever an earlier build
 * already put into the intent.
 */
package cn.ixletro.dig.logic.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteBuilder {
    private RouteIntent intent = new RouteIntent();

    RouteBuilder() {
        intent.extras = new Bundle();
    }


    /**
     * Returns the same instance every time, not a copy. The extras are merged in only when the
     * bundle is non-empty, and flags are applied only when greater than 0.
     */
    private RouteIntent buildIntent(Context context) {
        intent.setClass(context, intent.target);
        if (!intent.extras.isEmpty()) {
            intent.putExtras(intent.extras);
        }
        if (intent.flags > 0) {
            intent.setFlags(intent.flags);
        }
        return intent;
    }

    /**
     * Keys are removed from the intent before the bundle is cleared, because the bundle's key set
     * is the only record of which extras an earlier build copied in.
     */
    public RouteBuilder reset() {
        intent.target = null;
        for (String key : intent.extras.keySet()) {
            intent.removeExtra(key);
        }
        intent.extras.clear();
        intent.setFlags(0);
        intent.enterAnim = 0;
        intent.exitAnim = 0;
        intent.requestCode = 0;
        intent.flags = 0;
        return this;
    }

    public RouteBuilder setEnterAnim(int enterAnim) {
        intent.enterAnim = enterAnim;
        return this;
    }

    public RouteBuilder putExtras(Bundle extras) {
        if (extras != null) {
            intent.extras.putAll(extras);
        }
        return this;
    }

    public RouteBuilder setTarget(Class<? extends Activity> target) {
        intent.target = target;
        return this;
    }

    /**
     * Removes the key only from the pending bundle. A copy already placed in the intent by an
     * earlier build stays there until reset.
     */
    public RouteBuilder removeExtra(String name) {
        intent.extras.remove(name);
        return this;
    }

    public RouteBuilder putInt(String paraName, int value) {
        intent.extras.putInt(paraName, value);
        return this;
    }

    public RouteBuilder putLong(String paraName, long value) {
        intent.extras.putLong(paraName, value);
        return this;
    }

    public RouteBuilder putSerializable(String paraName, Serializable value) {
        intent.extras.putSerializable(paraName, value);
        return this;
    }

    public RouteBuilder putString(String paraName, String value) {
        intent.extras.putString(paraName, value);
        return this;
    }

    public RouteBuilder putStringArrayList(String paraName, ArrayList<String> value) {
        intent.extras.putStringArrayList(paraName, value);
        return this;
    }

    public RouteBuilder putBoolean(String paraName, boolean value) {
        intent.extras.putBoolean(paraName, value);
        return this;
    }

    /**
     * requestCode defaults to 0. Both animations default to 0, which leaves the transition with no
     * animation.
     */
    public void startForResult(Activity context) {
        RouteIntent i = buildIntent(context);
        context.startActivityForResult(i, i.requestCode);
        context.overridePendingTransition(i.enterAnim, i.exitAnim);
    }

    /**
     * Animations are applied only when context is an Activity. From any other Context, the
     * transition set by enterAnim and exitAnim is ignored.
     */
    public void start(Context context) {
        final RouteIntent i = buildIntent(context);
        context.startActivity(i);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(i.enterAnim, i.exitAnim);
        }
    }

    public RouteBuilder setExitAnim(int exitAnim) {
        intent.exitAnim = exitAnim;
        return this;
    }

    RouteIntent getIntent() {
        return intent;
    }

    public Class<? extends Activity> getTarget() {
        return intent.target;
    }

    public RouteBuilder setRequestCode(int requestCode) {
        intent.requestCode = requestCode;
        return this;
    }

    public RouteBuilder setFlags(int flags) {
        intent.flags = flags;
        return this;
    }
}
