/*
 * Ad banner container. Each constructor path ends in setupAdCore, which stores the Activity, adds
 * a transparent, non-focusable FrameLayout and hands it, with the placement id, to the core object
 * adCore. The public methods delegate to adCore. XML inflation reads placementID and
 * loadAdOnCreate from the attributes and may start loading immediately. While the window is
 * visible a screen-state receiver is registered and the core is notified; when the window is
 * hidden the receiver is unregistered.
 */
package com.jalvatia.ads;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalvatia.exception.PBException;
import com.jalvatia.listener.AdListener;
import com.jalvatia.util.PBLog;
import com.jalvatia.util.i;
import com.jalvatia.v4.j.q;

public class AdView extends RelativeLayout implements a_2
{
  static final String TAG = AdView.class.getName();
  q adCore = null;
  private Context context = null;
  /**
   * Registered and unregistered with the stored Activity, not with the application context the
   * view itself is built on.
   */
  private b_2 screenReceiver = new b_2(this);

  public AdView(Activity activity)
  {
    // The view is built on the application context, while setupAdCore keeps the Activity itself in
    // the context field.
    super(activity.getApplicationContext());
    setupAdCore(activity, null);
  }

  public AdView(Activity activity, String placementId)
  {
    super(activity.getApplicationContext());
    setupAdCore(activity, placementId);
  }

  public AdView(Context context, AttributeSet attrs)
    throws PBException
  {
    super(context, attrs);
    parseAttributes(context, attrs);
  }

  public AdView(Context context, AttributeSet attrs, int defStyle)
    throws PBException
  {
    super(context, attrs, defStyle);
    parseAttributes(context, attrs);
  }

  private void registerScreenReceiver()
  {
    PBLog.d(TAG, "register receiver");
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.SCREEN_OFF");
    filter.addAction("android.intent.action.SCREEN_ON");
    filter.addAction("android.intent.action.USER_PRESENT");
    // Runs on every change to VISIBLE, so it runs again each time the window is shown.
    this.context.registerReceiver(this.screenReceiver, filter);
    if (this.adCore != null)
      this.adCore.c(true);
  }

  private void unregisterScreenReceiver()
  {
      // Unregistering a receiver that was never registered throws; the catch only logs, so hiding
      // the view before it is ever shown does not crash.
      try {
      PBLog.d(TAG, "unregister receiver");
      this.context.unregisterReceiver(this.screenReceiver);
      if (this.adCore != null)
          this.adCore.c(false);
      } catch (Exception e) {
          PBLog.d(TAG, "unregister receiver failed");
      }
  }

  final boolean isKeyguardLocked()
  {
    // True while the keyguard restricts input, that is, while the screen is locked.
    if (((KeyguardManager)this.context.getSystemService("keyguard")).inKeyguardRestrictedInputMode())
      return true;
    return false;
  }

  void setupAdCore(Activity activity, String placementId)
  {
    this.context = activity;
    FrameLayout layout = new FrameLayout(activity);
    layout.setFocusable(false);
    layout.setHorizontalScrollBarEnabled(false);
    layout.setVerticalScrollBarEnabled(false);
    layout.setBackgroundColor(0);
    this.adCore = new q(this, activity, placementId, layout);
    // -2 is WRAP_CONTENT for both width and height.
    addView(layout, new RelativeLayout.LayoutParams(-2, -2));
  }

  void parseAttributes(Context context, AttributeSet attrs)
    throws PBException
  {
    // Error 2008 is thrown before any state is set when the context is not an Activity.
    if (!(context instanceof Activity))
      throw new PBException(2008, "AdView was initialized with a Context that was not an Activity");
    this.context = context;
    String placementId = null;
    try
    {
        // A failed read is logged and placementId stays null; the core is still created.
        placementId = i.a("placementID", context, attrs, false);
    } catch (Exception e) {
        PBLog.w(TAG, "parse placementID from xml failed.");
    }
    boolean loadOnCreate = i.a("loadAdOnCreate", context, attrs);
    setupAdCore((Activity)context, placementId);
    // When loadAdOnCreate is set, a default AdRequest is loaded right after setup.
    if (loadOnCreate)
      loadAd(new AdRequest());
  }

  public void destroy()
  {
    // These delegating methods assume adCore exists, which it does once any constructor completes;
    // only setPublisherId checks it for null.
    this.adCore.h();
  }

  public boolean isReady()
  {
    return this.adCore.f();
  }

  public void loadAd(AdRequest request)
  {
    this.adCore.a(request);
  }

  public void loadCacheAd()
  {
    this.adCore.n();
  }

  public void loadInnerAd()
  {
    this.adCore.c(4);
  }

  public void loadPreDownAd()
  {
    this.adCore.o();
  }

  public void onWindowVisibilityChanged(int visibility)
  {
    super.onWindowVisibilityChanged(visibility);
    // Any state other than VISIBLE, including INVISIBLE, is treated as hidden.
    if (visibility == View.VISIBLE)
    {
      registerScreenReceiver();
      return;
    }
    unregisterScreenReceiver();
  }

  public void setAdListener(AdListener listener)
  {
    this.adCore.a(listener);
  }

  public void setDisplayTime(int displayTime)
  {
    this.adCore.b(displayTime);
  }

  public void setPublisherId(String publisherId)
  {
	  if (this.adCore != null)
	  {
		  this.adCore.b(publisherId);
	  }
  }

  public void setRequestInterval(int interval)
  {
    this.adCore.a(interval);
  }
}
