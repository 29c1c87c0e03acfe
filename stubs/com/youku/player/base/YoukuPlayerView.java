// Stand-in for the Youku player SDK: the view the player shows in.
package com.youku.player.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A black frame. initialize hands its manager a player at once.
 */
public class YoukuPlayerView extends FrameLayout {

    private ViewGroup.LayoutParams smallScreenParams;
    private ViewGroup.LayoutParams fullScreenParams;

    public YoukuPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The layout the view takes back when it leaves full screen.
     */
    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        smallScreenParams = params;
    }

    /**
     * The layout the view takes in full screen.
     */
    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        fullScreenParams = params;
    }

    /**
     * Binds the view to the manager, which hears onInitializationSuccess with its player before
     * this returns.
     */
    public void initialize(YoukuBasePlayerManager manager) {
        manager.attach(this);
    }

    /**
     * Binds the view to the activity's own player manager.
     */
    public void initialize(YoukuBasePlayerActivity activity) {
        initialize(activity.playerManager);
    }

    void showFullScreen(boolean full) {
        ViewGroup.LayoutParams params = full ? fullScreenParams : smallScreenParams;
        if (params != null) {
            setLayoutParams(params);
        }
    }
}
