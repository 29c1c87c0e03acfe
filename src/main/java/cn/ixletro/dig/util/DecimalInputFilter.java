/*
 * Rejects an edit to a numeric field when the resulting text would exceed maxValue, or have more
 * than maxDecimals digits after the point or more than maxIntegerDigits before it; returning null
 * keeps the edit.
 */
package cn.ixletro.dig.util;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter implements InputFilter {

	final double maxValue;
	final int maxIntegerDigits;
	final int maxDecimals;
	/**
	 * Arguments come as value, decimals, integer digits.
	 */
	DecimalInputFilter(double value, int decimals, int digits) {
		maxValue = value;
		maxDecimals = decimals;
		maxIntegerDigits = digits;
	}
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		CharSequence ret = null;
		do {
			String text = dest.toString();
			if (dstart < 0) {
				dstart = 0;
			}
			// Builds the text as it would read after the edit, since every limit applies to the
			// whole value, not just the typed part.
			StringBuilder finalText = new StringBuilder(text.substring(0, dstart));
			finalText.append(source.subSequence(start, end));
			finalText.append(text.substring(dend, text.length()));
			double value = FormatUtils.parseDouble(finalText.toString());
			if (value > maxValue) {
				ret = "";
				break;
			}
			int textLength = finalText.length();
			int pointIndex = finalText.indexOf(".");
			if (pointIndex > -1) {
				// The point is not counted, so textLength - pointIndex is the decimal count:
				// "12.345" gives 6 - 1 - 2 = 3, and pointIndex 2 is the count of integer digits.
				--textLength;
				if (textLength - pointIndex > maxDecimals ||
						pointIndex > maxIntegerDigits) {
					ret = "";
					break;
				}
			} else {
				if (textLength > maxIntegerDigits) {
					ret = "";
					break;
				}
			}
		} while (false);
		return ret;
	}

}
