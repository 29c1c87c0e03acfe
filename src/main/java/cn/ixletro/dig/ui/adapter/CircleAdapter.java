package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.SocialTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Followed circles of a user. It keeps every loaded theme, so filter and sort work on the whole
 * list, not only on the rows shown.
 */
public class CircleAdapter extends SocialThemeAdapter {
    private final List<SocialTheme> allThemes = new ArrayList<SocialTheme>();

    public CircleAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<SocialTheme> data) {
        if (data != null) {
            allThemes.clear();
            allThemes.addAll(data);
        }
        super.setItems(data);
    }

    /**
     * Shows the themes whose name contains word; an empty word shows them all.
     */
    public void filter(String word) {
        List<SocialTheme> shown = new ArrayList<SocialTheme>();
        for (SocialTheme theme : allThemes) {
            if (TextUtils.isEmpty(word) || (theme.name != null && theme.name.contains(word))) {
                shown.add(theme);
            }
        }
        super.setItems(shown);
    }

    /**
     * "name" orders the rows by name; any other order puts the newest theme first.
     */
    public void sort(final String order) {
        Comparator<SocialTheme> comparator = new Comparator<SocialTheme>() {
            @Override
            public int compare(SocialTheme a, SocialTheme b) {
                if ("name".equals(order)) {
                    return String.valueOf(a.name).compareTo(String.valueOf(b.name));
                }
                return b.timestamp - a.timestamp;
            }
        };
        Collections.sort(allThemes, comparator);
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }
}
