/*
 * b creates a ThemeGridLay for each position, c returns a new SocialThemeItemHolder, and d returns
 * -1 for every position; each data item is one list of SocialTheme.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.ThemeGridLay;

import java.util.List;

public class SocialThemeGridAdapter extends com.b.a.g<List<SocialTheme>> {

	public SocialThemeGridAdapter(Context context, List<List<SocialTheme>> datas) {
		super(context, datas);
	}

	@Override
	public View b(int i) {
		return new ThemeGridLay(a);
	}

	@Override
	public com.b.a.h<List<SocialTheme>> c(int i) {
		return new SocialThemeItemHolder(this);
	}

	@Override
	public int d(int i) {
		return -1;
	}
}
