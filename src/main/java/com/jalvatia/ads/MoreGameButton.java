/*
 * Image button that opens a more-games ad. init loads two asset images scaled for screen density,
 * pads the view by half the "new" badge's size, starts loading a MoreGameAd, and sets the button
 * as that ad's listener and as its own click handler. A tap shows the ad as a floating view at the
 * chosen scale and clears the badge. onDraw paints the badge and a digit in the top-right padding
 * only on the day's first check, tracked by storing the day of year under "today-moregame". Until
 * the app sets its own image, the first layout places the recommended icon on the button.
 */
package com.jalvatia.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalvatia.exception.PBException;
import com.jalvatia.listener.AdListener;
import com.jalvatia.util.PBLog;
import com.jalvatia.util.g;
import com.jalvatia.util.i;

import java.util.Calendar;

public class MoreGameButton extends ImageButton
  implements View.OnClickListener, AdListener
{
  private static final String TAG = MoreGameButton.class.getSimpleName();
  /**
   * These defaults hold only until init replaces them with half the scaled badge size.
   */
  private int paddingTop = 10;
  private int paddingRight = 10;
  /**
   * Badge text size in dp, converted with dpToPx when drawing.
   */
  private int textSize = 16;
  /**
   * False means the app has set no image of its own, so layout may apply the recommended icon.
   */
  private boolean isImageSet = false;
  private boolean showBadge = false;
  private Rect badgeRect = null;
  private Drawable recommendedIcon = null;
  private Bitmap newBadgeBitmap = null;
  private Paint paint = null;
  private DisplayMetrics displayMetrics = null;
  private Activity hostActivity = null;
  private AdListener listener = null;
  private MoreGameAd moreGameAd = null;
  /**
   * Scale of the floating view, limited by setScale to above 0.5 and at most 1.0.
   */
  private float scale = 0.9F;
  private String placementId = null;

  public MoreGameButton(Activity activity,String placementId)
  {
    super(activity);
    init(activity,placementId);
  }

  public MoreGameButton(Context context, AttributeSet attrs)
    throws PBException
  {
    this(context, attrs, 0);
  }

  public MoreGameButton(Context context, AttributeSet attrs, int defStyle)
    throws PBException
  {
    super(context, attrs, defStyle);
    String placementId = null;
    if (!(context instanceof Activity))
      throw new PBException(2008, "context is not type of Activity.");
    try {
        placementId = i.a("placementID", context, attrs, false);
    } catch (Exception e) {
        e.printStackTrace();
    }
    init((Activity)context,placementId);
    // Runs after init, so an XML src attribute keeps the recommended icon from being applied at
    // layout.
    this.isImageSet = hasSrcAttribute(attrs);
  }

  private int dpToPx(int dp)
  {
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; for example, 16 dp at density 2.0 gives 32 px.
    return (int)TypedValue.applyDimension(1, dp, this.displayMetrics);
  }

  private Drawable scaleForDensity(Bitmap bitmap)
  {
    int densityDpi = getResources().getDisplayMetrics().densityDpi;
    // Densities up to 240 dpi keep the bitmap's own size; up to 320 dpi it is doubled, and above
    // that it is tripled. For example, a 30 px badge becomes 60 px at 320 dpi and 90 px at 480
    // dpi.
    if (densityDpi <= 120)
        return new BitmapDrawable(bitmap);
    if (densityDpi <= 160)
        return new BitmapDrawable(bitmap);
    if (densityDpi <= 240)
        return new BitmapDrawable(bitmap);
    if (densityDpi <= 320)
        return scaleBitmap(bitmap, 2.0f);
    return scaleBitmap(bitmap, 3.0f);
  }

  private static Drawable scaleBitmap(Bitmap bitmap, float factor)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    matrix.postScale(factor, factor);
    // The matrix applies the factor, and the filter flag smooths the scaled result.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    return new BitmapDrawable(bitmap);
  }

  private void updateBackground(int width, int height)
  {
    // setImageDrawable here is the overridden version, so it sets isImageSet and this branch runs
    // at most once; width and height are not used.
    if ((!this.isImageSet) && (this.recommendedIcon != null))
    {
      setScaleType(ImageView.ScaleType.FIT_CENTER);
      setImageDrawable(this.recommendedIcon);
    }
    setBackgroundColor(0);
  }

  private void init(Activity activity,String placementId)
  {
    this.hostActivity = activity;
    this.paint = new Paint();
    this.displayMetrics = activity.getResources().getDisplayMetrics();
    this.placementId = placementId;
    this.recommendedIcon = i.b(activity, "jalvatia_recommended.png");
    // Assumes both assets come back as BitmapDrawable; the cast throws otherwise.
    this.recommendedIcon = scaleForDensity(((BitmapDrawable)this.recommendedIcon).getBitmap());
    this.newBadgeBitmap = ((BitmapDrawable)i.b(activity, "jalvatia_icon_new.png")).getBitmap();
    this.newBadgeBitmap = ((BitmapDrawable)scaleForDensity(this.newBadgeBitmap)).getBitmap();
    // Half the badge size becomes padding. For example, a 60×60 badge gives 30 px of top and right
    // padding, leaving a corner that onDraw fills with the full 60×60 badge.
    this.paddingRight = (this.newBadgeBitmap.getWidth() / 2);
    this.paddingTop = (this.newBadgeBitmap.getHeight() / 2);
    setPadding(0, this.paddingTop, this.paddingRight, 0);
    this.moreGameAd = new MoreGameAd(activity);
    this.moreGameAd.setAdListener(this);
    this.moreGameAd.loadAd(new AdRequest());
    // The badge is shown only when this is the day's first check.
    this.showBadge = (!checkTodayShown());
    invalidate();
    setOnClickListener(this);
  }

  private boolean checkTodayShown()
  {
    boolean result = false;
    // Field 6 is Calendar.DAY_OF_YEAR.
    int dayOfYear = Calendar.getInstance().get(6);
    g prefs = new g(this.hostActivity);
    // When the value stored under the key differs from today, today is written and false is
    // returned; a second check on the same day returns true, so only the first button created each
    // day shows the badge.
    if (prefs.b("today-moregame", 0) != dayOfYear)
      prefs.a("today-moregame", dayOfYear);
    else
      result = true;
    return result;
  }

  private boolean hasSrcAttribute(AttributeSet attrs)
  {
    boolean result = false;
    if (attrs == null)
    {
        return false;
    }
    else 
    {
        // Reads only android:src from the attributes.
        TypedArray typedArray = getResources().obtainAttributes(attrs, new int[] { android.R.attr.src });
        if (typedArray != null)
        {
            if (typedArray.length() == 0)
            {
                typedArray.recycle();
            }
            else 
            {
                int resourceId = typedArray.getResourceId(0, android.R.drawable.btn_default);
                // A src that resolves to either default button drawable, or is missing and falls
                // back to btn_default, counts as no image.
                if ((resourceId != android.R.drawable.btn_default) && (resourceId != android.R.drawable.btn_default_small))
                    result = true;
                else
                    result = false;
                typedArray.recycle();
            }
        }
    }
    return result;
  }

  public void destroy()
  {
    this.moreGameAd.destroy();
  }

  public void onClick(View view)
  {
    try
    {
      // A scale of 0 falls back to 0.9; the badge clears only when showing the ad does not throw.
      this.moreGameAd.showFloatView(this.hostActivity, this.scale == 0.0F ? 0.9F : this.scale,placementId);
      this.showBadge = false;
      invalidate();
    } catch (PBException e) {
    	PBLog.d(TAG, "show moregame ad failed:" + e.getErrorCode());
    }
  }

  public void onDetachedFromWindow()
  {
    PBLog.d(TAG, "onDetachFromWindow");
    destroy();
    super.onDetachedFromWindow();
  }

  public void onDismissScreen()
  {
    if (this.listener != null)
      this.listener.onDismissScreen();
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    int width = getWidth();
    // Rebuilt on each draw so the badge follows width changes; it spans twice each padding, flush
    // with the top-right corner.
    this.badgeRect = new Rect(width - this.paddingRight * 2, 0, width, this.paddingTop * 2);
    if ((!this.showBadge) || (this.newBadgeBitmap == null))
        return;
    if (this.badgeRect == null)
        return;
    if (canvas == null)
        return;
    if (this.newBadgeBitmap.isRecycled())
        return;
    Rect rect = new Rect(0, 0, this.newBadgeBitmap.getWidth(), this.newBadgeBitmap.getHeight());
    canvas.drawBitmap(this.newBadgeBitmap, rect, this.badgeRect, this.paint);
    this.paint.setColor(-1);
    this.paint.setTextAlign(Paint.Align.LEFT);
    this.paint.setTextSize(dpToPx(this.textSize));
    this.paint.setAntiAlias(true);
    // Picks a random digit from 0 to 9 and replaces 0 with 1, so a digit from 1 to 9 is drawn,
    // changing on every redraw.
    String dummy = String.valueOf((int)(10.0D * Math.random()));
    if (dummy.equals("0"))
        dummy = "1";
    float[] widths = new float[1];
    this.paint.getTextWidths(dummy, widths);
    // x centres the glyph horizontally on the badge; y adds half the glyph width to half the badge
    // height to form the baseline. For example, a 60 px badge and a 10 px glyph at left 100 give x
    // = 125 and y = 35.
    float x = this.badgeRect.left + this.newBadgeBitmap.getWidth() / 2 - widths[0] / 2.0F;
    float halfHeight = this.newBadgeBitmap.getHeight() / 2;
    canvas.drawText(dummy, x, widths[0] / 2.0F + halfHeight, this.paint);
  }

  public void onFailedToReceiveAd(PBException exception)
  {
    if (this.listener != null)
      this.listener.onFailedToReceiveAd(exception);
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // Runs on every layout, so the icon decision is made again each time layout happens.
    updateBackground(right - left, bottom - top);
  }

  public void onPresentScreen()
  {
    if (this.listener != null)
      this.listener.onPresentScreen();
  }

  public void onReceiveAd()
  {
    if (this.listener != null)
      this.listener.onReceiveAd();
  }

  public void setAdListener(AdListener listener)
  {
    this.listener = listener;
    // The listener is also handed to moreGameAd, which init had given this button as its listener.
    if (this.moreGameAd != null)
      this.moreGameAd.setAdListener(listener);
  }

  public void setImageBitmap(Bitmap bitmap)
  {
    // Each image setter marks isImageSet, so later layouts keep the app's own image.
    super.setImageBitmap(bitmap);
    this.isImageSet = true;
  }

  public void setImageDrawable(Drawable drawable)
  {
    super.setImageDrawable(drawable);
    this.isImageSet = true;
  }

  public void setImageResource(int resId)
  {
    super.setImageResource(resId);
    this.isImageSet = true;
  }

  public void setImageState(int[] state, boolean merge)
  {
    super.setImageState(state, merge);
    this.isImageSet = true;
  }

  public void setImageURI(Uri uri)
  {
    super.setImageURI(uri);
    this.isImageSet = true;
  }

  public void setScale(float scale)
    throws PBException
  {
    // 0.5 itself is rejected and 1.0 is accepted; any value outside that range throws error 2007.
    if ((scale <= 0.5D) || (scale > 1.0D))
        throw new PBException(2007, "Parameter \"scale\" is out of bound,must between 0.5 and 1.0.");
    this.scale = scale;
  }
}
