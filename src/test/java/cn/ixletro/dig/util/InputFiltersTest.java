package cn.ixletro.dig.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.ixletro.dig.AppTestCase;

import android.text.InputFilter;
import android.text.SpannableString;

import org.junit.Test;

/**
 * The input filters UiHelper makes: typing text into a field that holds dest, at its end. A null
 * result keeps the typed text, "" refuses it, anything else is what is kept of it.
 */
public class InputFiltersTest extends AppTestCase {

    private static CharSequence type(InputFilter filter, String dest, String typed) {
        return filter.filter(typed, 0, typed.length(), new SpannableString(dest), dest.length(), dest.length());
    }

    @Test
    public void byteLengthFilterCountsWideCharactersTwice() {
        // 5 characters give a limit of 10 bytes.
        InputFilter filter = UiHelper.createMaxLengthFilter(5);
        assertEquals("中文字", type(filter, "abcd", "中文字").toString());
        assertEquals("中", type(filter, "abcdefgh", "中文").toString());
        assertEquals("", type(filter, "abcdefghij", "k").toString());
        assertEquals("", type(filter, "abcdefghijk", "x").toString());
        assertNull(UiHelper.createMaxLengthFilter(0));
    }

    @Test
    public void regexFilterChecksTheWholeResult() {
        InputFilter filter = UiHelper.createRegexFilter("^[0-9]{0,4}$");
        assertNull(type(filter, "12", "3"));
        assertEquals("", type(filter, "12", "a"));
        assertEquals("", type(filter, "12", "345"));
    }

    @Test
    public void decimalFilterLimitsDigitsAndValue() {
        InputFilter filter = UiHelper.createDecimalInputFilter(4, 2, 5000);
        assertNull(type(filter, "12.3", "4"));
        assertNull(type(filter, "4999.9", "9"));
        assertEquals("", type(filter, "12.34", "5"));
        assertEquals("", type(filter, "5000.0", "1"));
        InputFilter digits = UiHelper.createDecimalInputFilter(4, 2, 100000);
        assertNull(type(digits, "123", "4"));
        assertEquals("", type(digits, "1234", "5"));
    }
}
