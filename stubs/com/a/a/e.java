// Replacement for the link/mention library's builder and editor: applies rules to a text.
package com.a.a;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Applies rules to a text shown in a TextView, or keeps applying them to an EditText as it is typed
 * in.
 */
public class e {

    private final TextView view;

    private CharSequence text;

    private List<b_2> rules = new ArrayList<b_2>();

    private e(TextView view) {
        this.view = view;
    }

    /**
     * A builder for the given view; c() shows the result there.
     */
    public static e a(TextView view) {
        return new e(view);
    }

    /**
     * An editor kept on the field: after every change the rules are applied again, then the
     * watcher (may be null) hears of the change.
     */
    public static e a(EditText editText, final TextWatcher watcher) {
        final e editor = new e(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.apply(s);
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        });
        return editor;
    }

    /**
     * The text c() works on; without it, the view's own text.
     */
    public e a(CharSequence text) {
        this.text = text;
        return this;
    }

    /**
     * The rules to apply; for an editor, applied to the field's text at once.
     */
    public e a(List<b_2> rules) {
        this.rules = new ArrayList<b_2>(rules);
        if (view instanceof EditText) {
            apply(((EditText) view).getText());
        }
        return this;
    }

    /**
     * Shows the text in the view with a span on every match of every rule.
     */
    public void c() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text != null ? text : view.getText());
        apply(ssb);
        view.setText(ssb);
    }

    /**
     * The matches of the rules in the view's current text, in rule order then text order, each a
     * rule carrying its matched text.
     */
    public List<b_2> a() {
        List<b_2> mentions = new ArrayList<b_2>();
        CharSequence current = view.getText();
        for (b_2 rule : rules) {
            Matcher m = rule.pattern.matcher(current);
            while (m.find()) {
                mentions.add(rule.found(m.group()));
            }
        }
        return mentions;
    }

    /**
     * Replaces the spans of earlier passes with one span per match.
     */
    private void apply(Editable s) {
        for (RuleSpan span : s.getSpans(0, s.length(), RuleSpan.class)) {
            s.removeSpan(span);
        }
        for (RuleClickSpan span : s.getSpans(0, s.length(), RuleClickSpan.class)) {
            s.removeSpan(span);
        }
        for (b_2 rule : rules) {
            Matcher m = rule.pattern.matcher(s);
            while (m.find()) {
                b_2 mention = rule.found(m.group());
                Object span = mention.listener != null ? new RuleClickSpan(mention) : new RuleSpan(mention);
                s.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
