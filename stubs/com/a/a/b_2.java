// Replacement for the link/mention library's rule (MentionUser): a pattern and how its matches look.
package com.a.a;

import android.text.TextPaint;

import java.util.regex.Pattern;

/**
 * Matches are drawn in a colour and, with a listener, made clickable. A rule found in a text also
 * carries the matched text.
 */
public class b_2 {

    final Pattern pattern;

    private boolean underlined = true;

    private Integer textColor;

    c_2 listener;

    private String text;

    public b_2(Pattern pattern) {
        this.pattern = pattern;
    }

    public b_2 setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    /**
     * Without a colour, matches take the text's link colour.
     */
    public b_2 setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public b_2 setOnClickListener(c_2 listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The matched text, for a rule returned as a found mention; null for the rule itself.
     */
    public String a() {
        return text;
    }

    /**
     * A copy of this rule carrying one matched text.
     */
    b_2 found(String matched) {
        b_2 mention = new b_2(pattern);
        mention.underlined = underlined;
        mention.textColor = textColor;
        mention.listener = listener;
        mention.text = matched;
        return mention;
    }

    void draw(TextPaint paint) {
        paint.setColor(textColor != null ? textColor : paint.linkColor);
        paint.setUnderlineText(underlined);
    }
}
