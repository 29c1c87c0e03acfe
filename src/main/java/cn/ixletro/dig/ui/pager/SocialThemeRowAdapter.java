/*
 * Feeds rows of up to four SocialTheme items to SocialThemeRowView pages; the static helpers split
 * a flat list into those rows.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

import java.util.ArrayList;
import java.util.List;

public class SocialThemeRowAdapter extends com.b.a.g<List<SocialTheme>> {
	private static final int COLUMN_COUNT = 4;

	public static List<List<SocialTheme>> splitIntoRows(
			List<SocialTheme> list, int rowCount) {
		// Null or empty input returns null, not an empty list.
		if (list == null || list.isEmpty()) {
			return null;
		}

		final int length = list.size();

		List<List<SocialTheme>> results = new ArrayList<List<SocialTheme>>();
		// For example, 10 themes with rowCount 3 (rowCountFor(10)) give rows [0,4), [4,8) and
		// [8,10); a rowCount above rowCountFor(size) makes subList throw
		// IndexOutOfBoundsException.
		for (int i = 0; i < rowCount; i++) {
			int beginIndex = i * COLUMN_COUNT;
			int endIndex = beginIndex + COLUMN_COUNT;
			if (endIndex > length) {
				endIndex = length;
			}

			// subList returns a view backed by list, not a copy.
			List<SocialTheme> row = list.subList(beginIndex, endIndex);
			results.add(row);
		}

		return results;
	}

	public static int rowCountFor(int length) {
		return (int) Math.ceil((double) length / COLUMN_COUNT);
	}

	public SocialThemeRowAdapter(Context context, List<List<SocialTheme>> datas) {
		super(context, datas);
		b(true);
	}

	// adapter视图.
	@Override
	public View b(int i) {
		return new SocialThemeRowView(a);
	}

	// 加载主题的辅助类.
	@Override
	public com.b.a.h<List<SocialTheme>> c(int i) {
		return new SocialThemeRowHolder(this);
	}
}
