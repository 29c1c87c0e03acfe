/*
 * Static helpers for an Android UI layer: unit conversions, cached screen and status bar sizes,
 * span and text formatting, input filters, touch and click listener wiring, full-screen overlays,
 * and a family of show methods that build dialog fragments and hand them to showFragment. The
 * screen width, height and top bar height live in static fields that stay 0 until initScreenSize,
 * initTopBarHeight or the setters run. showBottomDialog, getMaxDialogWidth and
 * HelpImageDialogFragment read those fields, so the init calls must come first. The dialog
 * fragment show methods cast their Context to BaseActivity, so they need an activity of that type.
 * The toast methods share one lazily created ToastHelper.
 */
package cn.ixletro.dig.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.activity.BaseActivity;
import cn.ixletro.dig.ui.view.CancelableDialog;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.JoyEditText;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.ScaleImageSpan;

import com.a.a.b_2;
import com.a.a.c_2;
import com.a.a.g;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class UiHelper {

    /**
     * Cached screen width in pixels; 0 means not yet measured, and initScreenSize uses that as its
     * signal to measure.
     */
    private static int screenWidth;
    /**
     * Status bar height in pixels from initTopBarHeight; it stays 0 until a measurement returns a
     * nonzero value.
     */
    private static int topBarHeight;
    private static int screenHeight;
    private static ToastHelper toastHelper;
    static long lastActionTime;

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 22 dp at density 1.5 gives 22 *
     * 1.5 + 0.5 = 33.5, so 33 px.
     */
    public static int dpToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Shows content in a CancelableDialog pinned to the bottom edge at full screen width, with no
     * offsets or margins and the AnimBottom window animation. The width comes from the cached
     * screenWidth, so initScreenSize must have run first. The dialog is already showing when it is
     * returned, so the caller keeps it only to dismiss it later.
     */
    public static Dialog showBottomDialog(Activity context, View content) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);

        CancelableDialog dialog = new CancelableDialog(context, R.style.customNoTitle);
        dialog.setContentView(content, params);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = screenWidth;
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.verticalMargin = 0;
        windowParams.horizontalMargin = 0;
        window.setAttributes(windowParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.show();
        return dialog;
    }

    /**
     * color is a color resource id, not a color value, since it goes through getColor. Filled
     * shapes get a solid fill, while unfilled ones get a transparent fill with a 1 px border in
     * that color; radius is in pixels.
     */
    public static GradientDrawable createRoundDrawable(Context context, int radius, int color, boolean fill) {
        GradientDrawable drawable = new GradientDrawable();
        if (fill) {
            drawable.setColor(context.getResources().getColor(color));
        } else {
            drawable.setColor(context.getResources().getColor(android.R.color.transparent));
            drawable.setStroke(1, context.getResources().getColor(color));
        }
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A null view yields null, which showFragment then ignores, so nothing is shown.
     */
    public static DialogFragment wrapInFragment(View view) {
        return view == null ? null : new ViewFragment(view);
    }

    /**
     * The arguments reach DecimalInputFilter in a different order (max, decimal digits, integer
     * digits), so keep both signatures in step when changing either.
     */
    public static InputFilter createDecimalInputFilter(int integerDigits, int decimalDigits, double max) {
        return new DecimalInputFilter(max, decimalDigits, integerDigits);
    }

    /**
     * Returns null without touching the view when textView is null, and clears the view and
     * returns null when text is null. Otherwise the returned builder is the same text that is now
     * set on the view.
     */
    public static Spannable linkifyText(TextView textView, Spannable text) {
        Spannable result = null;
        if (textView != null) {

            if (text == null) {
                textView.setText("");
                return result;
            } else {
                int textLength = text.length();
                //add normal web style url
                Linkify.addLinks(text, Linkify.WEB_URLS);
                URLSpan[] urlSpans = text.getSpans(0, textLength, URLSpan.class);
                if (urlSpans != null && urlSpans.length > 0) {
                    // The movement method is replaced only when at least one web URL was found;
                    // otherwise the view keeps its current one.
                    textView.setMovementMethod(g.a());
                }
                // The builder copies text together with its spans, so span offsets read from text
                // are also valid for ssb.
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                for (URLSpan urlSpan : urlSpans) {
                    // Every URLSpan is removed first, and only URLs that pass Delimiter.matches
                    // get spans back, so the rest show as plain text without a link.
                    ssb.removeSpan(urlSpan);
                    if (urlSpan != null && Delimiter.matches(urlSpan.getURL())) {
                        Drawable drawable = textView.getResources()
                                .getDrawable(R.drawable.ic_webview_link);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ScaleImageSpan span = new ScaleImageSpan(drawable);
                        span.setScale(TextViewUtils.getTextScale(textView));
                        // Both spans cover the URL's exact range: UrlClickableSpan carries the
                        // original span, and the scaled link icon is set over the same characters.
                        ssb.setSpan(new UrlClickableSpan(urlSpan), text.getSpanStart(urlSpan),
                                text.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(span, text.getSpanStart(urlSpan),
                                text.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.setText(ssb);
                return ssb;
            }
        }
        return result;
    }

    public static List<b_2> createHashtagRules(Context context, boolean userDefined) {
        // Matches text between two # signs made of basic CJK ideographs, word characters, hyphens,
        // full-width commas, whitespace and dots; for example "#new topic#" matches with "new
        // topic" as group 1. Because # is not in the character class, each match ends at the next
        // #.
        String hashTagText = "#([\\u4e00-\\u9fa5\\w\\-\\，\\s\\.]+)#";
        int color = context.getResources().getColor(R.color.text_link);
        // Tags get a TagClickListener only when userDefined is true; otherwise the rule colours
        // them without a click handler.
        c_2 listener = userDefined ? new TagClickListener(context) : null;
        return createPatternRule(hashTagText, color, listener);
    }

    /**
     * Returns a new list holding one rule, or an empty list when regex is null or empty. The rule
     * is not underlined and takes color as a color value. An invalid regex throws
     * PatternSyntaxException from Pattern.compile.
     */
    public static List<b_2> createPatternRule(String regex, int color, c_2 mentionListener) {
        List<b_2> rules = new ArrayList<b_2>();
        if (!TextUtils.isEmpty(regex)) {
            b_2 rule = new b_2(Pattern.compile(regex)).setUnderlined(false).setTextColor(color);
            if (mentionListener != null) {
                rule.setOnClickListener(mentionListener);
            }
            rules.add(rule);
        }
        return rules;
    }

    public static void showToastRes(int resId, boolean longShow) {
        showToast(JoyApp.getInstance().getString(resId), longShow);
    }

    /**
     * Measures only while the cached width is 0, so the first activity to call it fixes both
     * sizes. Later calls, even after a rotation, keep the old values unless setScreenWidth puts
     * the width back to 0.
     */
    public static void initScreenSize(Activity context) {
        if (getScreenWidth() == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            setScreenWidth(dm.widthPixels);
            setScreenHeight(dm.heightPixels);
        }
    }

    /**
     * Does nothing when key is empty or AppSettings reports it as skipped. The overlay fills the
     * activity's root content view and is appended as its last child, and the key goes to
     * RemoveViewClickListener together with the overlay and its parent. The root view must be a
     * ViewGroup, or the cast throws ClassCastException.
     */
    public static void showImageOverlay(Activity context, String key, int resId) {
        if (!TextUtils.isEmpty(key) && !AppSettings.isSkipped(key)) {
            View parent = getContentView(context);
            ImageView overlay = new ImageView(context);
            overlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            View.OnClickListener listener = new RemoveViewClickListener(parent, overlay, key);
            overlay.setOnClickListener(listener);
            overlay.setBackgroundResource(resId);
            ((ViewGroup) parent).addView(overlay);
        }
    }

    /**
     * Passes a null message to showDialogMessage, which hands it on to BaseActivity.showLoading.
     */
    public static void clearDialogMessage(Context context) {
        showDialogMessage(context, null);
    }

    /**
     * Ids of 0 or below show nothing. context must be a BaseActivity, because the cast for
     * showFragment throws otherwise.
     */
    public static void showHelpImage(Context context, int id) {
        if (id > 0) {
            showFragment(new HelpImageDialogFragment(context, id), (BaseActivity) context, "help_img");
        }
    }

    /**
     * Added under the tag "confirm_charge"; context must be a BaseActivity.
     */
    public static void showChargeConfirm(Context context, View.OnClickListener listener) {
        showFragment(new TipDialog(context, listener), (BaseActivity) context, "confirm_charge");
    }

    /**
     * Only a BaseActivity can show the loading message; any other context, or null, is ignored.
     */
    public static void showDialogMessage(Context context, String message) {
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading(message);
        }
    }

    public static void showConfirm(Context context, String message, StateCallback callback) {
        // No title, default button labels, no no-remind checkbox, and dismissed on OK.
        showConfirmDialog(context, null, message, null, null, false, true, callback);
    }

    public static void showOrderDeliver(Context context, String title, String content) {
        showFragment(new PolicyDialog(context, title, content), (BaseActivity) context, "order_deliver");
    }

    /**
     * The arguments reach ConfirmDialogFragment in a different order, with okDismiss, callback and
     * showNegative ahead of the texts. Every call is added under the same tag, "confirm".
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive, String negative, boolean showNegative, boolean okDismiss, StateCallback callback) {
        showFragment(new ConfirmDialogFragment(context, okDismiss, callback, showNegative, title, message, positive, negative), (BaseActivity) context, "confirm");
    }

    /**
     * The message, hint, multiLine flag and callback go straight to InputDialog, which is added
     * under the tag "add_word_entry".
     */
    public static void showAddWordEntry(Context context, String message, String hint, boolean multiLine, SubmitCallback callback) {
        showFragment(new InputDialog(context, message, hint, multiLine, callback), (BaseActivity) context, "add_word_entry");
    }

    public static void showConfirmWithFlag(Context context, String message, boolean showFlag, StateCallback callback) {
        // showFlag is passed through as the showNegative argument, which shows the no-remind
        // checkbox.
        showConfirmDialog(context, null, message, null, null, showFlag, true, callback);
    }

    /**
     * A null or empty list of choices shows nothing.
     */
    public static void showChooseMute(Context context, List<Integer> first, IndexListener listener) {
        if (first != null && !first.isEmpty()) {
            showFragment(new TagSelectDialog(context, first, listener), (BaseActivity) context, "choose_mute");
        }
    }

    /**
     * A null or empty item list shows nothing.
     */
    public static void showChoose(Context context, List<String> items, ValueListener listener) {
        if (items != null && !items.isEmpty()) {
            showFragment(new ItemListDialog(context, items, listener), (BaseActivity) context, "choose");
        }
    }

    /**
     * A dialog that the system made again after a rotation or a process restore has lost what it
     * was built with (its context, content and listeners), so it closes instead of showing.
     */
    static void closeIfRecreated(DialogFragment dialog, Object given) {
        // HelpImageDialogFragment passes its stored context here, which is null only after the
        // no-argument constructor has run.
        if (given == null) {
            // Turning off showsDialog before dismiss stops DialogFragment from building a dialog
            // for this instance.
            dialog.setShowsDialog(false);
            dialog.dismiss();
        }
    }

    // Adds the dialog fragment with a fade transition and commits it
    public static void showFragment(DialogFragment dialog, FragmentActivity activity, String tag) {
        // A null dialog or activity is skipped without error. commit() schedules the add rather
        // than running it at once, and it throws IllegalStateException if the activity has already
        // saved its state, so call this only while the activity is active.
        if (dialog != null && activity != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.add(dialog, tag);
            ft.commit();
        }
    }

    /**
     * start and end must lie within the text, or setSpan throws IndexOutOfBoundsException. Text
     * typed at either edge later is not underlined, because the span is exclusive at both ends.
     */
    public static void underlineText(SpannableString text, int start, int end) {
        if (text != null) {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Follows the same range rules as underlineText; color is a color value, not a resource id.
     */
    public static void setForegroundColorSpan(SpannableString text, int start, int end, int color) {
        if (text != null) {
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Goes through nineoldandroids ViewHelper, so alpha also works on API levels older than
     * View.setAlpha.
     */
    public static void setViewAlpha(View view, float alpha) {

        ViewHelper.setAlpha(view, alpha);
    }

    /**
     * Replaces any touch listener already on the view, since a view holds only one; alphaResId is
     * handed to PressAlphaTouchListener.
     */
    public static void setPressFeedback(View clickView, int alphaResId) {
        if (clickView != null) {
            clickView.setOnTouchListener(createPressListener(clickView, alphaResId));
        }
    }

    /**
     * The two resource ids reach TouchFeedbackListener in reverse order, with the begin id first
     * and the end id second.
     */
    public static void setTouchFeedbackWithColor(View clickView, int resIdEnd, int resIdBegin) {
        if (clickView != null) {
            clickView.setOnTouchListener(new TouchFeedbackListener(clickView, resIdBegin, resIdEnd));
        }
    }

    /**
     * A null listener leaves the view's current click listener in place; minInterval is handed to
     * DebouncedClickListener.
     */
    public static void setThrottledClickListener(View clickView, int minInterval, View.OnClickListener listener) {
        if (clickView != null && listener != null) {
            clickView.setOnClickListener(new DebouncedClickListener(minInterval, listener));
        }
    }

    /**
     * First installs the ClearTouchListener touch callback, which replaces any press feedback
     * touch listener, then wraps a non-null listener with the 500 debounce from
     * setDebouncedClickListener.
     */
    public static void setClickListener(View clickView, View.OnClickListener listener) {
        if (clickView != null) {
            UiHelper.clearClickListener(clickView);
            if (listener != null) {
                UiHelper.setDebouncedClickListener(clickView, listener);
            }
        }
    }

    /**
     * Touches are detected on clickView, but the press feedback is applied to feedbackView, and
     * the two views may differ.
     */
    public static void setTouchFeedbackFrom(View clickView, View feedbackView, int alphaResId) {
        if (clickView != null) {
            clickView.setOnTouchListener(createPressListener(feedbackView, alphaResId));
        }
    }

    /**
     * Both arguments must be non-null. The event listener is wrapped in PressTouchListener and
     * replaces any existing touch listener.
     */
    public static void setTouchCallback(View view, ViewEventListener eventListener) {
        if (view != null && eventListener != null) {
            view.setOnTouchListener(new PressTouchListener(eventListener));
        }
    }

    /**
     * setFilters replaces every filter already on the field. A length of 0 or less yields no
     * filter and leaves the field unchanged.
     */
    public static void setMaxLengthFilter(EditText input, int length) {
        if (input != null) {
            InputFilter filter = createMaxLengthFilter(length);
            if (filter != null)
                input.setFilters(new InputFilter[]{filter});
        }
    }

    public static void scrollListToTop(ListView listView) {
        UiHelper.scrollListToPosition(listView, 0);
    }

    /**
     * Negative positions are clamped to 0, but there is no upper clamp. Posting defers the move
     * until the list has handled its queued work, such as a pending layout after an adapter
     * change.
     */
    public static void scrollListToPosition(ListView listView, int position) {
        if (position < 0) {
            position = 0;
        }
        if (listView != null) {
            listView.post(new ListSelectRunnable(listView, position));
        }
    }

    /**
     * Posted like the list scrolls, so it runs after any pending layout.
     */
    public static void scrollViewToTop(ScrollView scrollView) {
        if (scrollView != null) {
            scrollView.post(new ScrollToTopRunnable(scrollView));
        }
    }

    /**
     * setFlags overwrites all paint flags with strike-through plus anti-aliasing, which clears
     * others such as underline; the view must not be null.
     */
    public static void setStrikeThrough(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Splits the seconds into parts: 3725 gives hour 1, min (3725 % 3600) / 60 = 2 and sec 5,
     * shown as "01:02:05", while 125 gives "02:05" because hour is 0. Hours are not capped, so
     * 360000 seconds shows as "100:00:00".
     */
    public static void setTimeText(TextView textView, int second) {
        int sec = second % 60;
        int min = (second % 3600) / 60;
        int hour = second / 3600;
        if (hour == 0) {
            textView.setText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
        } else {
            textView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec));
        }
    }

    /**
     * The text is turned into a string and parsed as HTML, so its own spans are lost and
     * characters such as < or & are read as markup. Null text becomes an empty underlined string.
     */
    public static void setUnderlineText(TextView view, CharSequence text) {
        if (view != null) {
            text = text == null ? "" : text;
            text = "<u>" + text + "</u>";
            view.setText(Html.fromHtml(text.toString()));
        }
    }

    /**
     * For null text or a width of 0 or less, the view is left unchanged rather than cleared; the
     * width is in pixels.
     */
    public static void setEllipsizedText(TextView continentPrompt, CharSequence text, int ellipsizedWidth) {
        if (continentPrompt != null && text != null && ellipsizedWidth > 0) {
            CharSequence ellipsized = UiHelper.ellipsizeText(continentPrompt, text, ellipsizedWidth);
            continentPrompt.setText(ellipsized);
        }
    }

    /**
     * previous and tv go to FontChooseListener. An empty fonts array shows nothing, because
     * showChoose skips empty lists.
     */
    public static void showFontChooser(BaseActivity activity, int previous, TextView tv, String[] fonts) {
        FontChooseListener listener = new FontChooseListener(activity, previous, tv);
        showChoose(activity, Arrays.asList(fonts), listener);
    }

    public static void showMessage(String message) {
        showToast(message, false);
    }

    /**
     * The ToastHelper is created on first use and then shared with showToastMessage; this path
     * calls its showStatusToast method.
     */
    public static void showToast(String message, boolean longShow) {
        if (toastHelper == null) {
            toastHelper = new ToastHelper();
        }
        toastHelper.showStatusToast(message, longShow);
    }

    /**
     * Returns false and shows nothing when key is empty or already skipped. Otherwise it adds a
     * full-size RelativeLayout with a semi-transparent black background over the root content view
     * and returns true. Each PositionedParams becomes an ImageView placed by its own layout
     * params, and an id of 0 or below leaves that image without a background. A null or empty list
     * still adds the dark layer, whose click listener receives the parent, the layer and the key.
     */
    public static boolean showOverlayWithItems(Activity context, String key, List<PositionedParams> positionedParams) {
        boolean result = false;
        if (!TextUtils.isEmpty(key) && !AppSettings.isSkipped(key)) {
            View parent = UiHelper.getContentView(context);
            RelativeLayout rl = new RelativeLayout(context);
            rl.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            if (positionedParams != null && !positionedParams.isEmpty()) {
                int size = positionedParams.size();
                for (int i = 0; i < size; ++i) {
                    PositionedParams params = positionedParams.get(i);
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(params.params);
                    if (params.id > 0) {
                        imageView.setBackgroundResource(params.id);
                    }
                    rl.addView(imageView);
                }
            }
            View.OnClickListener listener = new RemoveRelativeViewClickListener(parent, rl, key);
            rl.setOnClickListener(listener);
            rl.setBackgroundColor(0xb2000000);
            ((ViewGroup) parent).addView(rl);
            result = true;
        }
        return result;
    }

    /**
     * Same as showNetRemindWithCancel, with no listener for keeping the reminder.
     */
    public static boolean showNetRemind(Context context, DialogInterface.OnClickListener removeOnce) {
        return showNetRemindWithCancel(context, removeOnce, null);
    }

    /**
     * Shows the reminder only on a mobile network with the reminder setting on. true means the
     * dialog was queued, and false means nothing was shown.
     */
    public static boolean showNetRemindWithCancel(Context context, DialogInterface.OnClickListener removeOnce, DialogInterface.OnClickListener keepNotify) {
        boolean success = false;
        if (NetworkUtils.isMobileNetwork(context) && AppSettings.isNetRemindEnabled()) {
            NetRemindFragment fragment = new NetRemindFragment(context, removeOnce, keepNotify);
            showFragment(fragment, (BaseActivity) context, "net_remind");
            success = true;
        }
        return success;
    }

    /**
     * Returns what hideSoftInputFromWindow reports, or false for a null input; the input's window
     * token selects whose keyboard is hidden.
     */
    public static boolean hideKeyboard(Context context, View input) {

        boolean hide = false;
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            hide = imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        return hide;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Rounds like dpToPx: 33 px at density 1.5 gives 22 + 0.5 = 22.5, which truncates to 22 dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static View.OnTouchListener createPressListener(View view, int resId) {

        return new PressAlphaTouchListener(view, resId);
    }

    /**
     * The image is as wide as the dialog_content_max_width dimension and centred in a frame that
     * fills its parent; its height wraps.
     */
    public static FrameLayout createImageFrame(Context context, int id) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        FitWidthImageView imageView = new FitWidthImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dialog_content_max_width), -2);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setImageResource(id);
        frame.addView(imageView);
        return frame;
    }

    /**
     * fillParent gives a full-width row; otherwise width 0 with weight 1 shares a horizontal row
     * equally with its siblings. The number is formatted with common_format_second and is also
     * stored as the view's tag.
     */
    static TextView createNumberItem(Context context, int number, boolean fillParent) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        TextView item = new PatchedTextView(context);
        LinearLayout.LayoutParams params = fillParent ? new LinearLayout.LayoutParams(-1, -2) :
                new LinearLayout.LayoutParams(0, -2, 1);

        item.setLayoutParams(params);
        item.setPadding(padding, padding, padding, padding);
        item.setSingleLine(true);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setTextColor(0xff333333);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        String text = context.getString(R.string.common_format_second, number);
        item.setText(text);
        item.setTag(number);
        return item;
    }

    /**
     * Bottom items get the bottom dialog item background and alpha press feedback, while other
     * items get a BackgroundPressListener touch callback. Null content is shown as empty text.
     */
    static TextView createTextItem(Context context, String content, boolean bottomItem) {
        TextView view = new PatchedTextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        if (bottomItem) {
            view.setBackgroundResource(R.drawable.bg_bottom_dialog_item);
            UiHelper.setPressFeedback(view, R.color.press_feedback_alpha);
        } else {
            UiHelper.setTouchCallback(view, new BackgroundPressListener(view));
        }
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(context.getResources().getColor(R.color.gray_text));
        content = content == null ? "" : content;
        view.setText(content);
        return view;
    }

    /**
     * Setting the background to resource 0 removes the default background. A hintResId of 0 or
     * less leaves no hint. multiNarrow allows up to four lines; otherwise the field is single
     * line.
     */
    static JoyEditText createEditText(Context context, int gravity, boolean multiNarrow, int hintResId) {
        JoyEditText editText = new JoyEditText(context);
        editText.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        editText.setBackgroundResource(0);
        if (hintResId > 0) {
            editText.setHint(hintResId);
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.normal_margin);
        editText.setPadding(padding, padding, padding, padding);
        if (multiNarrow) {
            editText.setMaxLines(4);
        } else {
            editText.setSingleLine(true);
        }
        editText.setGravity(gravity);
        editText.setTextColor(context.getResources().getColor(R.color.dark_text));
        editText.setHintTextColor(context.getResources().getColor(R.color.normal_text));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return editText;
    }

    /**
     * Sets the view's own paint to its text size before measuring, so the cut matches how the view
     * draws. Returns text unchanged for a null view, null text or a width of 0 or less.
     */
    public static CharSequence ellipsizeText(TextView view, CharSequence text, int ellipsizedWidth) {
        CharSequence newText = text;
        if (view != null && text != null && ellipsizedWidth > 0) {
            TextPaint paint = view.getPaint();
            paint.setTextSize(view.getTextSize());
            newText = TextUtils.ellipsize(text, paint, ellipsizedWidth, TextUtils.TruncateAt.END);
        }
        return newText;
    }

    public static void setScreenWidth(int width) {
        UiHelper.screenWidth = width;
    }

    /**
     * Measures only while the stored height is 0. If the measurement itself returns 0, the height
     * stays 0, so a later call measures again.
     */
    public static void initTopBarHeight(Activity context) {
        if (getTopBarHeight() == 0) {
            setTopBarHeight(getStatusBarHeight(context));
            DebugLog.traceMessage("topbar height = " + topBarHeight);
        }
    }

    public static void dismissLoading(Context context) {
        if (context != null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideLoading();
            }
        }
    }

    public static void showNotPassReason(Context context, String message) {
        showFragment(new MessageDialog(context, message), (BaseActivity) context, "not_pass_reason");
    }

    /**
     * A DelayedClickRunnable holding the context runs 100 ms later on the view's queue; a null
     * view schedules nothing.
     */
    public static void postWithDelay(Context context, View linkText) {
        if (linkText != null) {
            linkText.postDelayed(new DelayedClickRunnable(context, linkText), 100);
        }
    }

    /**
     * Shows first in the time view and stores it as that view's tag, then rebuilds the item list
     * from the other choices, with a divider between items and none after the last. For choices
     * [10, 30, 60] and first 30, the list is 10, divider, 60.
     */
    static void updateMuteChooser(Context context, View layout, TextView time, LinearLayout itemContainer, int first, List<Integer> choices) {
        int selected = first;
        time.setText(context.getString(R.string.common_format_second, selected));
        time.setTag(selected);
        layout.setBackgroundResource(R.drawable.translucent_background_shape_top);
        itemContainer.removeAllViews();
        List<Integer> remainChoices = new ArrayList<Integer>();
        remainChoices.addAll(choices);
        // The cast makes this remove(Object), which deletes the first element equal to selected;
        // remove(int) would delete by index instead.
        remainChoices.remove((Integer) selected);
        int size = remainChoices.size();
        for (int index = 0; index < size; ++index) {
            final int number = remainChoices.get(index);
            TextView item = createNumberItem(context, number, true);
            item.setOnClickListener(new ResetClickListener(itemContainer, time, context, number, layout));
            itemContainer.addView(item);
            if (index != size - 1) {
                ImageView divider = new ImageView(context);
                divider.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                divider.setScaleType(ImageView.ScaleType.FIT_XY);
                divider.setImageResource(R.drawable.ic_divider_line);
                itemContainer.addView(divider);
            }
        }
        itemContainer.setVisibility(View.VISIBLE);
    }

    public static int getTopBarHeight() {
        return topBarHeight;
    }

    public static void setTopBarHeight(int topBarHeight) {
        UiHelper.topBarHeight = topBarHeight;
    }

    /**
     * The single-argument AbsoluteSizeSpan takes its size in pixels; null text is ignored.
     */
    public static void setAbsoluteSize(SpannableString streamTitleSpan, int start, int end, int size) {
        if (streamTitleSpan != null) {
            streamTitleSpan.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void showAlert(Context context, String text) {
        showFragment(new MessageDialog(context, text), (BaseActivity) context, "alert");
    }

    /**
     * Works through setTouchCallback, so a null view does nothing and any earlier touch listener
     * is replaced.
     */
    public static void clearClickListener(View clickView) {
        UiHelper.setTouchCallback(clickView, new ClearTouchListener(clickView));

    }

    /**
     * Every caller gets the same throttle interval of 500.
     */
    public static void setDebouncedClickListener(View clickView, View.OnClickListener listener) {
        setThrottledClickListener(clickView, 500, listener);
    }

    public static void scrollListToBottom(ListView listView) {
        if (listView != null) {
            listView.post(new ListScrollToBottomRunnable(listView));
        }
    }

    public static void scrollViewToBottom(ScrollView scrollView) {
        if (scrollView != null) {
            scrollView.post(new ScrollToBottomRunnable(scrollView));
        }
    }

    /**
     * A radius of 0 removes the shadow layer.
     */
    public static void clearTextShadow(TextView view) {
        if (view != null) {
            view.setShadowLayer(0, 0, 0, 0x00000000);
        }
    }

    public static void setTextShadow(TextView view) {
        if (view != null) {
            view.setShadowLayer(1, 0.58f, 1, 0xff060001);
        }
    }

    /**
     * Uses the same lazily created ToastHelper as showToast, but calls its showToast method
     * instead of showStatusToast.
     */
    public static void showToastMessage(String message) {
        if (toastHelper == null) {
            toastHelper = new ToastHelper();
        }
        toastHelper.showToast(message);
    }

    /**
     * Only a view with a background is touched; invalidate makes the view redraw without the
     * filter.
     */
    public static void clearColorFilter2(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().clearColorFilter();
                view.invalidate();
            }
        }
    }

    /**
     * colorId is a color resource id. MULTIPLY blends that colour into the existing background,
     * and only a view that has a background is tinted.
     */
    public static void setColorFilter2(View view, int colorId) {
        if (view != null) {
            if (view.getBackground() != null) {
                Drawable mBindBackground = view.getBackground();
                mBindBackground.setColorFilter(view.getResources().getColor(colorId), PorterDuff.Mode.MULTIPLY);
                view.invalidate();
            }
        }
    }

    /**
     * Dividing by 1.5 and then by 0.75 is the same as dividing by 1.125, so a 1080 px screen gives
     * 960. Returns 0 until the screen width is cached.
     */
    public static int getMaxDialogWidth() {
        return (int) (UiHelper.getScreenWidth() / 1.5 / 0.75);
    }

    /**
     * The top of the visible display frame is the space taken by the status bar, and it is 0 when
     * there is none.
     */
    public static int getStatusBarHeight(Activity context) {
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * densityDpi is an int, widened here to float.
     */
    public static float getDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    /**
     * Uses scaledDensity, so the result follows the user's font size setting as well as the screen
     * density; rounds like dpToPx.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void showMessageRes(int resId) {
        showMessage(JoyApp.getInstance().getString(resId));
    }

    public static void showToastMessageRes(int resId) {
        showToastMessage(JoyApp.getInstance().getString(resId));
    }

    /**
     * A null regex gives a filter with a null pattern, and an invalid regex throws
     * PatternSyntaxException here.
     */
    public static InputFilter createRegexFilter(String regex) {
        Pattern pattern = regex == null ? null : Pattern.compile(regex);
        return new RegexInputFilter(pattern);
    }

    /**
     * Returns the first child of the activity's content frame, which is the layout passed to
     * setContentView, or null if there is none.
     */
    public static View getContentView(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        return parent.getChildAt(0);
    }

    // Ellipsizes the text; if the cut falls inside a trailing "[...]" tag, drops the broken tag
    public static String ellipsizeWithSuffix(TextView view, CharSequence text, int ellipsizedWidth) {
        // Unlike ellipsizeText, returns null when the view or text is null or the width is 0 or
        // less.
        String result = null;
        if (view != null && text != null && ellipsizedWidth > 0) {
            TextPaint paint = view.getPaint();
            paint.setTextSize(view.getTextSize());
            CharSequence newText = TextUtils.ellipsize(text, paint, ellipsizedWidth, TextUtils.TruncateAt.END);
            result = newText.toString();
            // Picks whichever ellipsis the text ends with, so the later checks also run for text
            // that already ended in three dots.
            String ellipsis = result.endsWith("\u2026") ? "\u2026" : "...";
            if (result.endsWith(ellipsis)) {
                int end = result.length();
                int moreStart = result.lastIndexOf("[");
                int moreEnd = result.lastIndexOf("]");
                // Runs when the last [ has no ] after it, and only a [ within the last six
                // characters is cut. For "abc [de…", of length 8, the [ is at 4 and end becomes 2,
                // so the result is "abc …"; a [ earlier in a longer string is kept.
                if (moreEnd <= moreStart) {
                    end -= 6;
                    if (moreStart >= end) {
                        result = result.substring(0, moreStart) + ellipsis;
                    }
                }
            }
        }
        return result;
    }

    // The filter counts bytes, so the limit is doubled
    public static InputFilter createMaxLengthFilter(int maxbyteLength) {
        // For 10 the filter gets 20. A limit of 0 or less yields null, which setMaxLengthFilter
        // skips.
        return maxbyteLength <= 0 ? null : new ByteLengthInputFilter(maxbyteLength * 2);
    }

    public static void setScreenHeight(int screenHeight) {
        UiHelper.screenHeight = screenHeight;
    }

    /**
     * A null view is ignored and null text shows as empty.
     */
    public static void setTextSafely(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /**
     * The side of a square picture in a row of pictures.
     */
    public static int getImageSize() {
        return JoyApp.getInstance().getResources().getDimensionPixelSize(R.dimen.picture_grid_size);
    }

    /**
     * Applies a text appearance style to a text view; other views are left as they are.
     */
    public static void applyStyle(View view, int styleId) {
        // setTextAppearance applies only what the style defines, such as size and colour; the
        // view's other attributes keep their values.
        if (view instanceof TextView) {
            ((TextView) view).setTextAppearance(view.getContext(), styleId);
        }
    }
}
