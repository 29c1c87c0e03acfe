/*
 * Builds and manages an activity's window on behalf of an ActivityHost. create() registers the
 * activity with the router and sets the title and full-screen flags, then setupContent wraps the
 * host's top view and content layout in a StateLayout inside a night-capable frame and registers a
 * ThemeReceiver. The remaining methods forward lifecycle calls to statistics, the router and the
 * audio player, and expose the StateLayout's loading, empty and error states. create() must run
 * before any of them, because it creates the frame, the state layout and the receiver that
 * onDestroy unregisters.
 */
package cn.ixletro.dig.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.compat.actionbar.ActionBarHelper;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.AudioPlayer;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.FrameWithNight;
import cn.ixletro.dig.ui.view.StateLayout;
import cn.ixletro.dig.util.UiHelper;

public class BaseActivityDelegate {
    private Activity activity;
    /**
     * Package-visible so ThemeReceiver can call the host's login, logout and broadcast hooks.
     */
    ActivityHost host;
    /**
     * Package-visible so ThemeReceiver can refresh the night overlay on a theme change; it stays
     * null until create() runs.
     */
    FrameWithNight frame;
    /**
     * Created in create() just before setupContent registers it, and unregistered in onDestroy.
     */
    private BroadcastReceiver themeReceiver;

    public BaseActivityDelegate(Activity activity, ActivityHost host) {
        this.activity = activity;
        this.host = host;

        // Fields are assigned first, but a null argument still fails here at construction rather
        // than later in create().
        if (activity == null || host == null) throw new NullPointerException();
    }

    /**
     * Fixed at false, so create() always takes the no-title branch and onResume never forwards to
     * the host.
     */
    public static boolean useActionBar() {
        return false;
    }

    /**
     * The frame holds either a vertical LinearLayout with the content layout above the
     * StateLayout, or a RelativeLayout with the StateLayout first and the content layout inflated
     * over it.
     */
    private void setupContent() {
        frame = new FrameWithNight(activity);
        frame.setNightEnable(host.isNightEnabled());
        frame.setBackgroundColor(activity.getResources().getColor(R.color.themeLightBg));

        final LayoutInflater inflater = LayoutInflater.from(activity);
        View temp;
        final int layId = host.getContentLayoutId();

        stateLay = new StateLayout(activity);

        // A positive top layout id wins, and createTopView is consulted only when the id is zero
        // or negative; a null view leaves the StateLayout without that child.
        int topId = host.getTopLayoutId();
        if (topId > 0) {
            inflater.inflate(topId, stateLay);
        } else {
            temp = host.createTopView();
            if (temp != null) {
                stateLay.addView(temp, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            }
        }

        // In the vertical branch the content is inflated before the StateLayout is added, so it
        // sits above it; in the relative branch the StateLayout is added first, so the content
        // inflated later draws on top of it.
        if (host.isVertical()) {
            final LinearLayout lay = new LinearLayout(activity);
            lay.setOrientation(LinearLayout.VERTICAL);

            if (layId > 0) {
                inflater.inflate(layId, lay);
            }

            lay.addView(stateLay, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            frame.setContent(lay);
        } else {
            final RelativeLayout lay = new RelativeLayout(activity);
            lay.addView(stateLay, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            if (layId > 0) {
                inflater.inflate(layId, lay);
            }
            frame.setContent(lay);
        }

        activity.setContentView(frame);

        // ThemeReceiver acts on these three actions. Any actions the host adds reach only its
        // onBroadcast hook.
        final IntentFilter filter = new IntentFilter("cn.ixletro.dig.action.THEME_CHANGED");
        filter.addAction("cn.ixletro.dig.action.LOGIN_SUCCESS");
        filter.addAction("cn.ixletro.dig.action.LOGOUT_SUCCESS");
        host.registerFilters(filter);

        // This needs themeReceiver to have been created first, which create() does just before
        // calling this method.
        activity.registerReceiver(themeReceiver, filter);

        // onFirstShow runs immediately before onRefresh, and neither runs when shouldRefresh
        // returns false.
        if (host.shouldRefresh()) {
            host.onFirstShow();
            host.onRefresh();
        }
    }

    /**
     * Window features must be requested before setContentView, which setupContent calls, so the
     * no-title and full-screen setup comes first.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void create() {
        ActivityRouter.getInstance().addActivity(activity);

        if (useActionBar()) {
            final ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                activity.getActionBar().setDisplayOptions(0);
                ActionBarHelper.setCustomMode(activity.getActionBar(), true);
                ActionBarHelper.setBackground(actionBar, activity.getResources().getDrawable(R.drawable.ic_action_bar));
            }
        } else {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (host.isFullScreen()) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        UiHelper.initScreenSize(activity);

        // Must exist before setupContent, which registers it for the broadcasts.
        themeReceiver = new ThemeReceiver(this);
        setupContent();
    }

    public void setBackgroundColor(int bgColor) {
        frame.setBackgroundColor(bgColor);
    }

    /**
     * Created in setupContent, so the state methods that use it are valid only after create().
     */
    private StateLayout stateLay;

    public void setFailClickListener(View.OnClickListener listener) {
        stateLay.setFailClickListener(listener);
    }

    /**
     * The transition uses the host's enter and exit animations. The router then finishes the
     * activity and is passed the host's login requirement.
     */
    public void exit(boolean withAnim) {
        if (withAnim) {
            activity.overridePendingTransition(host.getEnterAnim(), host.getExitAnim());
        }
        ActivityRouter.getInstance().finishActivity(activity, host.needsLogin());
    }

    public void onResume() {
        if (useActionBar()) host.onResume();
    }

    public void setLoading(boolean loading) {
        stateLay.setLoading(loading);
    }

    /**
     * Undoes both registrations made in create(): removes the activity from the router and
     * unregisters the receiver registered in setupContent.
     */
    public void onDestroy() {
        ActivityRouter.getInstance().removeActivity(activity);
        activity.unregisterReceiver(themeReceiver);
    }

    public void onStart() {
        StatTracker.resumePage(activity);
    }

    /**
     * Besides pausing page statistics, stops shared audio playback each time the activity stops.
     */
    public void onStop() {
        StatTracker.pausePage(activity);
        AudioPlayer.getInstance().stopPlayer();
    }

    public void onBack() {
        UiHelper.initTopBarHeight(activity);
    }

    public boolean isErrorShown() {
        return stateLay.isErrorShown();
    }

    public boolean isEmptyShown() {
        return stateLay.isEmptyShown();
    }

    public void showEmpty() {
        stateLay.setState(true);
    }

    public void showError() {
        stateLay.showError();
    }

    /**
     * Replaces the theme background colour that setupContent gave the frame with transparent.
     */
    public void clearBackground() {
        setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
    }
}
