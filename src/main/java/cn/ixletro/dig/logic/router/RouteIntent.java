package cn.ixletro.dig.logic.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent that also carries the target activity, extras, animations, request code and flags of a route.
 */
public class RouteIntent extends Intent {
    /**
     * The builder of the current route, shared by every caller until create() starts the next
     * route with a new one.
     */
    private static RouteBuilder builder;
    Class<? extends Activity> target;
    Bundle extras;
    int enterAnim = 0, exitAnim = 0;
    int requestCode = 0;
    int flags = 0;

    RouteIntent() {
        super();
    }

    /**
     * Starts a new route with a new builder and intent, so nothing of the previous route carries
     * over and an intent already started is left as it was.
     */
    public static RouteIntent create() {
        builder = new RouteBuilder();
        return builder.getIntent();
    }

    /**
     * The current route's builder, made on first use.
     */
    public static RouteBuilder getBuilder() {
        if (builder == null) {
            builder = new RouteBuilder();
        }
        return builder;
    }
}
