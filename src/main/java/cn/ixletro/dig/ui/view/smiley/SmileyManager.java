/*
 * Loads the smiley catalogue from a JSON asset and turns smiley codes found in text into image
 * spans. The private constructor parses the list, maps each entry by its code and compiles one
 * alternation regex from all the codes. The insertSmileys methods match that regex and look each
 * match up in the map. The list, map and pattern are static and are shared through the single
 * instance that getInstance creates. getSmileysByType cuts the same list into the picker's three
 * tabs.
 */
package cn.ixletro.dig.ui.view.smiley;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.Smiley;
import cn.ixletro.dig.logic.callback.PagedLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.ScaleImageSpan;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyManager {
    private static List<Smiley> smileys = new ArrayList<Smiley>();
    private static HashMap<String, Smiley> smileyMap = new HashMap<String, Smiley>();
    /**
     * Guards lazy creation, so concurrent first calls build only one instance and parse the JSON
     * only once.
     */
    private static Object lock = new Object();
    private static SmileyManager instance;
    private static Pattern smileyPattern;

    public static SmileyManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SmileyManager();
            }
        }
        return instance;
    }

    private SmileyManager() {
        loadFromJson();
    }

    /**
     * Runs the regex over context and sets each span at the same offsets in builder, so context
     * must hold the same text as builder. Matches that have no map entry get no span.
     */
    private void applySpans(SpannableStringBuilder builder, CharSequence context, int size, final float scale) {
        Matcher matcher = smileyPattern.matcher(context);
        DebugLog.traceFormat("iconSize=%s", size);
        // Caps size at 60 before it is doubled, so drawables are at most 120 px square. For
        // example, size 40 gives 80x80 and size 75 gives 120x120.
        if (size > 60)
            size = 60;
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            String key = matcher.group();
            final Smiley smiley = smileyMap.get(key);
            if (smiley != null) {
                BitmapDrawable drawable = new BitmapDrawable(JoyApp.getInstance().getResources(), smiley.getBitmap());
                drawable.setBounds(0, 0, (int) (size * 2.0), (int) (size * 2.0));
                ScaleImageSpan is = new ScaleImageSpan(drawable);
                is.setScale(scale);
                builder.setSpan(is, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Escapes only square brackets in each code and joins the codes with '|'. For example, the
     * codes [a] and [b] give (\[a\]|\[b\]).
     */
    private void buildPattern() {
        StringBuilder builder = new StringBuilder("(");
        for (final Smiley smiley : smileys) {
            builder.append(smiley.smileyString.replace("[", "\\[").replace("]", "\\]")).append("|");
        }
        // Drops the trailing '|'. With an empty list the pattern is just "()".
        if (builder.length() > 1) {
            builder = builder.deleteCharAt(builder.length() - 1);
        }
        builder.append(")");
        DebugLog.traceFormat("smiley pattern is %s", builder);
        smileyPattern = Pattern.compile(builder.toString());
    }

    /**
     * Both overloads return the input unchanged while no pattern has been built, that is, while no
     * JSON list has been parsed.
     */
    public SpannableStringBuilder insertSmileys(SpannableStringBuilder builder, int size, float scale) {
        if (builder != null && smileyPattern != null) {
            // The regex runs over a String copy of the text, while the spans are added to builder
            // itself.
            CharSequence content = builder.toString();
            applySpans(builder, content, size, scale);
        }
        return builder;
    }

    public CharSequence insertSmileys(CharSequence content, int size, float scale) {
        if (content != null && smileyPattern != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            applySpans(builder, content, size, scale);
            content = builder;
        }
        return content;
    }

    /**
     * Tab 1 gets the entries up to and including emoticon_39, tab 2 the entries after that up to
     * and including emoticon_88, and tab 0 the rest. For example, with the markers at indexes 38
     * and 87, the tabs are 0..38, 39..87 and 88 to the end. Each result is a view of the shared
     * list, and the markers are found through Smiley's equals.
     */
    public List<Smiley> getSmileysByType(int type) {
        List<Smiley> result;
        if (smileys == null) {
            result = new ArrayList<Smiley>();
        } else {
            // The smiley list is split into tabs after emoticon_39 and after emoticon_88
            int emotion39 = smileys.indexOf(new Smiley("emoticon_39.png")) + 1;
            int emotion88 = smileys.indexOf(new Smiley("emoticon_88.png")) + 1;
            int size = smileys.size();
            // indexOf returns -1 for a missing marker, so 0 here means a marker was not found, and
            // every tab gets an empty list.
            if (emotion39 == 0 || emotion88 == 0) {
                result = new ArrayList<Smiley>();
            } else {
                switch (type) {
                    case 1:
                        result = smileys.subList(0, emotion39);
                        break;
                    case 2:
                        result = smileys.subList(emotion39, emotion88);
                        break;
                    case 0:
                        result = smileys.subList(emotion88, size);
                        break;
                    default:
                        result = new ArrayList<Smiley>();
                        break;
                }
            }
        }
        return result;
    }

    /**
     * An empty asset leaves all state as it was. A null parse result sets the list to null, which
     * getSmileysByType answers with an empty list, and no pattern is built.
     */
    public void loadFromJson() {
        String content = FormatUtils.readAssetText("smiley_des.json");
        if (!TextUtils.isEmpty(content)) {
            DebugLog.traceFormat("smiley content is %s", content);
            smileys = new PagedLoader<Smiley>(new SmileyListTypeToken(this)).parseList(content);
            if (smileys != null) {
                // An entry with a repeated code replaces the earlier one in the map, though both
                // stay in the list.
                for (final Smiley item : smileys) {
                    smileyMap.put(item.smileyString, item);
                }
                buildPattern();
            } else {
                DebugLog.traceMessage("smiley json error1");
            }
        }
    }
}
