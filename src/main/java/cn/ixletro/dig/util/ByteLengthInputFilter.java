/*
 * Limits a text field by weight, counting a char below 128 as one unit and any other char as two.
 * Existing text already over maxLength rejects all input; otherwise the incoming text is cut at
 * the first char that crosses the limit.
 */
package cn.ixletro.dig.util;

import android.text.InputFilter;
import android.text.Spanned;

final class ByteLengthInputFilter implements InputFilter {

	final int maxLength;
	
	ByteLengthInputFilter(int length) {
		maxLength = length;
	}
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		CharSequence ret = null;
		do {
			int destLength = 0;
			int i = 0;
			// The whole current text is counted, and counting stops once it passes maxLength.
			while (destLength <= maxLength && i < dest.length()) {
				char c = dest.charAt(i ++);
				if (c < 128) {
					++ destLength;
				} else {
					destLength += 2;
				}
			}
			if (destLength > maxLength) {
				ret = "";
				break;
			}
			int sourceLength = 0;
			int j = 0;
			while (destLength + sourceLength <= maxLength && j < source.length()) {
				char c = source.charAt(j ++);
				if (c < 128) {
					++ sourceLength;
				} else {
					sourceLength += 2;
				}
			}
			if (destLength + sourceLength > maxLength) {
				// j - 1 drops the crossing char: with maxLength 10 and 8 ASCII chars present,
				// incoming "x" reaches 9 and a following non-ASCII char reaches 11, so only "x" is
				// kept.
				ret = source.subSequence(0, j - 1);
			} else {
				ret = source.subSequence(0, j);
			}
		} while (false);
		return ret;
	}

}
