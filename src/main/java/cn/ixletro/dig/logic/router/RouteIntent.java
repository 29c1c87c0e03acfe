package cn.ixletro.dig.logic.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent that also carries the target activity, extras, animations, request code and flags of a route.
 */
public class RouteIntent extends Intent {
    /**
     * Shared by every caller and created on first use, so one route's settings persist into the
     * next until reset() is called.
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
     * Starts a new route: the shared builder is reset, so nothing of the previous route carries
     * over. Returns the shared intent.
     */
    public static RouteIntent create() {
        return getBuilder().reset().getIntent();
    }

    /**
     * Always returns the same builder instance after the first call.
     */
    public static RouteBuilder getBuilder() {
        if (builder == null) {
            builder = new RouteBuilder();
        }
        return builder;
    }
}
