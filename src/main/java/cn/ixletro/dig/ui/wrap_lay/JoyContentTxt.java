/*
 * A text view that renders a post's content or title, with optional leading icons for refined and
 * hot posts, tag prefixes, smileys and links. bind picks the title for long pic-text posts and the
 * content otherwise, and hides the view when that text is empty. It builds the spans through
 * buildText and then linkifies them. setCanCopy(true) turns on text selection, and move events are
 * dropped in dispatchTouchEvent.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.ui.view.EllipsizeTextView;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;
import cn.ixletro.dig.R;

public class JoyContentTxt extends EllipsizeTextView {
    private Context context;
    private com.a.a.e loader;
    private IconPair spanStyles;
    private boolean canCopy = false;

    public JoyContentTxt(Context context) {
        super(context);
        init(context);
    }

    public JoyContentTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Leading spaces reserve the characters that icon spans replace. Refined only gives 2 spaces
     * with the first icon at 0, and hot only gives 2 spaces with the second icon at 0. Both give 4
     * spaces, with the second icon at 0 and the first at 2. Each tag is formatted and followed by
     * a space, placed between the prefix and the raw text.
     */
    private SpannableStringBuilder buildText(String rawText, boolean isRefined, boolean isFired, List<JoyTag> tags) {
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        if (isRefined) {
            prefix = isFired ? "    " : "  ";
        } else {
            prefix = isFired ? "  " : "";
        }
        int tagSize = tags != null ? tags.size() : 0;
        if (tagSize > 0) {
            for (int i = 0; i < tagSize; i++) {
                JoyTag tag = tags.get(i);
                String tagStr = context.getString(R.string.content_tag_format, tag.tag != null ? tag.tag : "");
                sb.append(tagStr).append(" ");
            }
        }
        SpannableStringBuilder monkey = new
                SpannableStringBuilder(prefix + sb.toString() + rawText);
        SpannableStringBuilder contentBuilder = SmileyManager
                .getInstance()
                .insertSmileys(monkey, (int)getTextSize(), TextViewUtils.getTextScale(this));
        // Icon spans go onto the builder after smiley insertion and use fixed offsets 0 to 1 and 2
        // to 3 within the reserved prefix.
        if (isRefined || isFired) {
            ensureSpanStyles();
            if (isRefined && !isFired) {
                contentBuilder.setSpan(spanStyles.firstIcon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!isRefined && isFired) {
                contentBuilder.setSpan(spanStyles.secondIcon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                contentBuilder.setSpan(spanStyles.secondIcon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentBuilder.setSpan(spanStyles.firstIcon, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return contentBuilder;
    }

    @SuppressLint("NewApi")
    private void enableSelection() {
        // From API 11, setTextIsSelectable handles selection. Older versions get focus, a movement
        // method and a spannable buffer set by hand, with the cursor hidden until a touch while
        // canCopy is true.
        if (Build.VERSION.SDK_INT >= 11) {
            setTextIsSelectable(true);
        } else {
            setFocusableInTouchMode(true);
            setFocusable(true);
            setClickable(true);
            setLongClickable(true);
            setMovementMethod(ArrowKeyMovementMethod.getInstance());
            setText(getText(), TextView.BufferType.SPANNABLE);
            setCursorVisible(false);
        }
    }

    private void init(Context context) {
        this.context = context;
        // Created once per view and reused on every bind.
        loader = com.a.a.e.a(this);
        setOnTouchListener(new LinkTouchListener(this));
    }

    private void ensureSpanStyles() {
        if (spanStyles == null) {
            spanStyles = new IconPair(context, TextViewUtils.getTextScale(this));
        }
    }

    public <T extends SocialPostTemplateInterface> void bind(T post, boolean selectable, boolean hasTag) {
        // A null post, or an empty title for long pic-text posts, or empty content for other
        // posts, hides the view.
        if (post == null || ((!post.isLongPicTxtType() && TextUtils.isEmpty(post.getPostContent())) || (post
                .isLongPicTxtType() && TextUtils.isEmpty(post.getPostTitle())))) {
            setVisibility(View.GONE);
        } else {
            // Refined requires both hasTag and essence; hot requires both selectable and
            // isHotPost.
            boolean isRefined = hasTag && post.isBeEssence(); // 加精
            boolean isFired = selectable && post.isHotPost(); // 火
            String content = post.isLongPicTxtType() ? post.getPostTitle() : post.getPostContent();
            SpannableStringBuilder contentBuilder = buildText(
                    content != null ? content : "",
                    isRefined,
                    isFired, post.getPostTags());
            Spannable spannable = UiHelper.linkifyText(this, contentBuilder);
            if (spannable != null){
                loader.a(spannable).a( UiHelper.createHashtagRules(context,true)).c();
            }
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Move events are reported as not handled, so they never reach onTouchEvent or the touch
        // listener.
        if(me.getAction() == MotionEvent.ACTION_MOVE){
            return false;
        }
        return super.dispatchTouchEvent(me);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cursor is shown on any touch only after copying has been enabled.
        if(canCopy){
            setCursorVisible(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Passing false only clears the flag; selection turned on by an earlier true stays enabled.
     */
    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
        if(canCopy){
            enableSelection();
        }
    }
}
