/*
 * Shows comments as a right-aligned vertical stack of avatar bubbles that move upward one step at
 * a time. setData replaces everything with a queue of pending comments, and scheduleNext keeps at
 * most one message 1 queued on handler, 1500 ms ahead. Each tick moves the head of the queue into
 * a new child placed below the last active one. It then scrolls every active child up, fading out
 * the topmost once its recorded top margin reaches zero. Each child carries a BarrageItemTag with
 * its measured height and top margin, and the steps share pendingComments, activeViews and
 * nextTop.
 */
package cn.ixletro.dig.ui.view;

import android.util.TypedValue;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.LinkedList;
import java.util.List;

public class BarrageView extends RelativeLayout {
    /**
     * Distance in pixels that every active child moves up on the next advance. It is reset to
     * itemHeight when the view has no children, and to the removed item's height plus lineSpacing
     * after a fade-out.
     */
    private int nextTop;
    private Context context;
    private int avatarSize;
    private int padding;
    private int lineSpacing;
    /**
     * Row pitch: avatar plus top and bottom padding plus line spacing, e.g. 30 + 8 + 10 = 48 px at
     * density 1 with a 10 px spacing.
     */
    private int itemHeight;
    private BarrageHandler handler;
    private LinkedList<View> activeViews = new LinkedList<View>();//正在屏幕上运动的view
    private LinkedList<CommentV3> pendingComments = new LinkedList<CommentV3>();//等待上屏的弹幕模型
    /**
     * Set by pause and cleared by resume; while it is set, scheduleNext posts nothing.
     */
    private boolean paused = false;

    public BarrageView(Context context) {
        super(context);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns null for an untagged child or one tagged with anything other than BarrageItemTag,
     * and callers treat that as unknown geometry.
     */
    BarrageItemTag getItemInfo(View item) {
        Object tag = item.getTag();
        if (tag == null) {
            return null;
        }
        if (tag instanceof BarrageItemTag) {
            return (BarrageItemTag) tag;
        }
        return null;
    }

    private void init(Context context) {
        this.context = context;
        avatarSize = UiHelper.dpToPx(this.context, 30.0f);
        padding = UiHelper.dpToPx(this.context, 4.0f);
        lineSpacing = getResources().getDimensionPixelSize(R.dimen.joy_comment_line_space);
        itemHeight = ((this.avatarSize + (this.padding * 2)) + this.lineSpacing);
        handler = new BarrageHandler(this);
    }

    private void scrollItem(View view, int bottom) {
        // Clearing first makes a new step replace an unfinished scroll instead of overlapping it.
        view.clearAnimation();
        // Moves only vertically, by bottom pixels, over 500 ms with ease in and out. advance
        // passes a negative value, so items go up. The BarrageAnimationListener is given the view
        // and the offset.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) bottom);
        anim.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.anim.accelerate_decelerate_interpolator));
        anim.setDuration(500);
        anim.setAnimationListener(new BarrageAnimationListener(this, view, bottom));
        view.startAnimation(anim);
    }

    private void bindItemInfo(View view, int height, int topMargin) {
        BarrageItemTag info = new BarrageItemTag(height, topMargin);
        view.setTag(info);
    }

    /**
     * 加入新的弹幕 进行显示
     */
    private void addItem(CommentV3 model) {
        // An empty view restarts the step size at one row height.
        if (getChildCount() == 0) {
            nextTop = itemHeight;
        }

        //构造新的view
        View item = this.createItemView(model);

        //靠右对齐,放在插入位置
        LayoutParams itemLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLp.bottomMargin = lineSpacing;
        // A new item goes below the last active item, or three rows down when none is active.
        itemLp.topMargin = getInsertTopMargin();
        itemLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        item.setLayoutParams(itemLp);
        addView(item);
        //测量大小
        int wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        item.measure(wSpec, hSpec);
        //绑定tag
        bindItemInfo(item, item.getMeasuredHeight(), itemLp.topMargin);
        activeViews.add(item);
    }

    /**
     * 返回 弹幕显示的view的实例
     */
    private View createItemView(CommentV3 model) {
        // The body is shifted right by half the avatar, and its left padding adds another half
        // avatar. The avatar, added after the body, therefore overlaps the bubble's left edge
        // while the text clears it. With a 4 px padding and a 30 px avatar, the left padding is
        // (int)(5.6 + 15) = 20.
        RelativeLayout item = new RelativeLayout(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setBackgroundResource(R.drawable.shape_border_inner_shadow_corner);
        LayoutParams bodyLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bodyLp.leftMargin = avatarSize / 2;
        bodyLp.topMargin = UiHelper.dpToPx(context, 2.0f);
        body.setLayoutParams(bodyLp);
        body.setPadding((int) (((double) padding * 1.4d) + (avatarSize / 2)), padding, padding, (int) (((double) padding * 1.4d)));
        item.addView(body);

        FrameLayout avatarBg = new FrameLayout(context);
        LayoutParams avatarBgLp = new LayoutParams(avatarSize, avatarSize);
        avatarBg.setLayoutParams(avatarBgLp);
        avatarBg.setBackgroundResource(R.drawable.selectable_bg_circle);
        // A 1dp inset leaves the frame's background visible around the avatar.
        int pBg = UiHelper.dpToPx(context, 1.0f);
        avatarBg.setPadding(pBg, pBg, pBg, pBg);
        item.addView(avatarBg);

        RoundImageView avatar = new RoundImageView(context);
        FrameLayout.LayoutParams avatarLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        avatar.setLayoutParams(avatarLp);
        avatar.setCircle(true);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(context, model.headPic, R.drawable.avatar_default).into(avatar);
        avatarBg.addView(avatar);

        TextView text = new PatchedTextView(context);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER_VERTICAL;
        text.setLayoutParams(textLp);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // Text is capped at half the screen width and two lines, and is cut off at the end.
        text.setMaxWidth(UiHelper.getScreenWidth() / 2);
        text.setMaxLines(2);
        text.setEllipsize(TextUtils.TruncateAt.END);

        String content = model.comments;
        // A null comment becomes empty text.
        if (content == null) {
            content = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Smileys are inserted at the text's pixel size and scale, and links are then applied to
        // the result.
        UiHelper.linkifyText(text, SmileyManager.getInstance().insertSmileys(builder, (int) text.getTextSize(), TextViewUtils.getTextScale(text)));
        body.addView(text);
        return item;
    }

    /**
     * 淡出
     */
    private void fadeOut(View view) {
        view.clearAnimation();
        // Fades from opaque to transparent over 250 ms, and the BarrageRemoveListener is given
        // this view.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setAnimationListener(new BarrageRemoveListener(this, view));
        aa.setDuration(250);
        view.startAnimation(aa);
    }

    private void scheduleNext() {
        if (!paused) {
            // Removing first keeps at most one pending message, so repeated calls only push the
            // next step 1500 ms further out.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1500);
        }
    }

    final void tick() {
        // The context is cast to Activity, so this view must be created with an Activity context,
        // and no work is done once that Activity is finishing.
        if (!((Activity) getContext()).isFinishing()) {
            // With the queue empty, existing items keep scrolling. With both lists empty, nothing
            // is rescheduled and the cycle ends until setData.
            if (pendingComments.isEmpty() && !activeViews.isEmpty()) {
                advance();
                scheduleNext();
            } else if (!pendingComments.isEmpty()) {
                // One comment enters per step, from the head of the queue, before the stack
                // scrolls.
                CommentV3 model = pendingComments.remove(0);
                addItem(model);
                advance();
                scheduleNext();
            }
        }
    }

    /**
     * 将 view 动画效果落实
     */
    private void advance() {
        int count = activeViews.size();
        if (count > 0) {
            View first = activeViews.getFirst();
            BarrageItemTag info = getItemInfo(first);
            // Only the oldest item is checked. Once its recorded top margin is zero or less, it
            // fades out and leaves activeViews, and the scroll distance becomes its height plus
            // lineSpacing.
            if (info != null && info.topMargin <= 0) {
                //隐藏掉,直接从数组中删除
                fadeOut(first);
                activeViews.remove(first);
                count--;
                this.nextTop = info.height + lineSpacing;
            }
        }
        // count already excludes a removed first item, so indices 0 to count - 1 cover exactly the
        // remaining views.
        for (int i = 0; i < count; i++) {
            View item = activeViews.get(i);
            scrollItem(item, -nextTop);
        }
    }

    private int getInsertTopMargin() {
        int insertTop;
        if (activeViews.isEmpty()) {
            // With a 48 px itemHeight, the first item starts 144 px down.
            insertTop = itemHeight * 3;
        } else {
            View last = activeViews.getLast();
            BarrageItemTag info = getItemInfo(last);
            // An untagged last item makes the new one start at the top.
            if (info == null) {
                insertTop = 0;
            } else {
                // A last item at 144 with height 40 and spacing 10 puts the next one at 194.
                insertTop = info.topMargin + info.height + lineSpacing;
            }
        }
        return insertTop;
    }

    public void clearAll() {
        // Dropping the queued message first means no step stays scheduled against the emptied
        // lists.
        handler.removeMessages(1);
        for (View item : activeViews) {
            item.clearAnimation();
        }
        removeAllViews();
        activeViews.clear();
        pendingComments.clear();
    }

    /**
     * 暂停 弹幕播放
     */
    public void pause() {
        paused = true;
        // Queued comments and on-screen items are kept, so resume carries on from where it
        // stopped.
        handler.removeMessages(1);
    }

    /**
     * 恢复 弹幕播放
     */
    public void resume() {
        paused = false;
        // Reschedules only when no message is already queued and something is left to show.
        if (!handler.hasMessages(1) && (!pendingComments.isEmpty() || !activeViews.isEmpty())) {
            scheduleNext();
        }
    }

    /**
     * 设置 "弹幕"的数据并且开启播放(scheduleNext())
     */
    public void setData(List<CommentV3> itemList) {
        // A null list leaves the current items and queue as they are.
        if (itemList == null) {
            return;
        }
        // The new list replaces the old one rather than adding to it: current items and the queue
        // are dropped first.
        clearAll();
        pendingComments.addAll(itemList);
        scheduleNext();
    }
}
