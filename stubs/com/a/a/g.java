// Replacement for the link library's movement method: a shared LinkMovementMethod.
package com.a.a;

import android.text.method.LinkMovementMethod;

/**
 * Taps on the rule spans reach their listeners through it.
 */
public class g extends LinkMovementMethod {

    private static g instance;

    public static g a() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }
}
