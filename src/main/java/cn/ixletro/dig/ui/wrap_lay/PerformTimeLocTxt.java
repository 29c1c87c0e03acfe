/*
 * Shows a performance time or place as grey text, optionally led by a 13dp icon set through
 * setPreDrawable, and hides itself when the text is empty. setPreDrawable must run before setData
 * for the icon to appear, because setData only reads the stored span.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.util.UiHelper;

/**
 * 演出时间地点
 */

public class PerformTimeLocTxt extends TextView {

    private ScaleImageSpan prefixIcon;

    public PerformTimeLocTxt(Context context) {
        super(context);
        initView();
    }

    public PerformTimeLocTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setTextColor(0xff777777);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Move events are dropped before they reach the view.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    //设置时间、地点
    public void setData(String text) {
        // Null or empty text clears and hides the view.
        if (TextUtils.isEmpty(text)) {
            setText("");
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (null == prefixIcon) {
                setText(text);
            } else {
                // 第一个字符会有图片显示
                SpannableString ss = new SpannableString("  " + text);
                ss.setSpan(prefixIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(ss);
            }
        }
    }

    /**
     * 前置图标
     */
    public void setPreDrawable(int resId) {
        // Ids of zero or less are ignored and keep any earlier icon.
        if (resId > 0) {
            Drawable dr = getResources().getDrawable(resId);
            dr.setBounds(0, 0, UiHelper.dpToPx(getContext(), 13), UiHelper.dpToPx(getContext(), 13));
            prefixIcon = new ScaleImageSpan(dr);
        }
    }


}
