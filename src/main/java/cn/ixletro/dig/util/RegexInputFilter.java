/*
 * Accepts an edit only when the whole resulting text matches pattern; a null pattern accepts every
 * edit.
 */
package cn.ixletro.dig.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

final class RegexInputFilter implements InputFilter {

	final Pattern pattern;
	
	RegexInputFilter(Pattern pttn) {
		pattern = pttn;
	}
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		CharSequence ret = null;
		do {
			if (pattern == null) {
				break;
			}
			String text = dest.toString();
			if (dstart < 0) {
				dstart = 0;
			}
			// Builds the text as it would read after the edit, so the check covers the full field
			// value.
			StringBuilder finalText = new StringBuilder(text.substring(0, dstart));
			finalText.append(source.subSequence(start, end));
			finalText.append(text.substring(dend, text.length()));
			// matches() needs the entire text to fit, so each typing step must match as well: with
			// "\\d{0,3}" and "12", typing 3 is kept and a fourth digit is rejected.
			if (!pattern.matcher(finalText.toString()).matches()) {
				ret = "";
			}
		} while (false);
		return ret;
	}
}
