// Replacement for the link/mention library's clickable span: tapping it calls the rule's listener.
package com.a.a;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class RuleClickSpan extends ClickableSpan {

    final b_2 mention;

    RuleClickSpan(b_2 mention) {
        this.mention = mention;
    }

    @Override
    public void onClick(View widget) {
        mention.listener.onClick(mention.a());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        mention.draw(paint);
    }
}
