// Replacement for the link/mention library's span: draws a match of a rule without a listener.
package com.a.a;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

class RuleSpan extends CharacterStyle implements UpdateAppearance {

    final b_2 rule;

    RuleSpan(b_2 rule) {
        this.rule = rule;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        rule.draw(paint);
    }
}
