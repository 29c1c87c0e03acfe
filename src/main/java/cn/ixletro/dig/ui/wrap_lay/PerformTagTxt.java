/*
 * Shows a list of tags as one line of text led by a 13dp tag icon, and hides itself when there are
 * no tags. The tag text is built with spaced separators, the icon span covers its first character,
 * and the result is handed to tagHighlighter together with a pattern rule.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;
import cn.ixletro.dig.R;

/**
 * 显示标签列表
 */
public class PerformTagTxt extends TextView {
    private com.a.a.e tagHighlighter;
    private ScaleImageSpan tagIcon;

    public PerformTagTxt(Context context) {
        super(context);
        init(context);
    }

    public PerformTagTxt(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        tagHighlighter = com.a.a.e.a(this);
        Drawable dr = getResources().getDrawable(R.drawable.icon_perform_tag);
        dr.setBounds(0, 0, UiHelper.dpToPx(context, 13), UiHelper.dpToPx(context, 13));
        tagIcon = new ScaleImageSpan(dr);
        setOnTouchListener(new SpanTouchListener(this));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Move events are dropped here, so neither this view nor its touch listener sees them.
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    //设置标签
    public void setTags(List<String> tags){
        // Null or empty tags hide the view and leave its text unchanged.
        if(null == tags || tags.isEmpty()){
            setVisibility(GONE);
            return;
        }

        StringBuilder sb = new StringBuilder();
        // Two leading spaces: the icon span covers the first, and the second separates the icon
        // from the first tag.
        sb.append("  ");

        for(int i = 0, size = tags.size(); i < size; i++){
            // Three spaces between tags let the pattern below match each tag on its own. For "  a
            // b   " it matches " a " and then " b ", which starts one space later.
            sb.append(tags.get(i)).append("   ");
        }
        SpannableString span = new SpannableString(sb);
        span.setSpan(tagIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tagHighlighter.a(span).a(UiHelper.createPatternRule("\\s[^\\s]+\\s", 0xff517b9c, null)).c();
        setVisibility(VISIBLE);
    }


}
