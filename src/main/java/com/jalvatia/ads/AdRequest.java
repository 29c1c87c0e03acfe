/*
 * Ad request whose parameters add an "ori" orientation entry to the base parameters, using an
 * explicit value when one has been set.
 */
package com.jalvatia.ads;

import android.os.Bundle;

import com.jalvatia.v4.j.ag;

import org.apache.http.HttpEntity;

public class AdRequest extends ag
{
    /**
     * -1 means no orientation has been set.
     */
    private int orientation = -1;

    public HttpEntity getEntity()
    {
        return null;
    }

    public int getOrientation()
    {
        return this.orientation;
    }

    public void getParams(Bundle bundle)
    {
        com.jalvatia.util.b_2 info = com.jalvatia.util.b_2.a();
        // When the info object is null the bundle is left untouched, and the superclass does not
        // add its parameters either.
        if (info == null)
            return;
        super.getParams(bundle);
        if (this.orientation != -1)
        {
            // An orientation set through setOrientation takes priority; otherwise the value from
            // info.f() is used.
            bundle.putString("ori", String.valueOf(this.orientation));
            return;
        }
        bundle.putString("ori", String.valueOf(info.f()));
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
    }
}
