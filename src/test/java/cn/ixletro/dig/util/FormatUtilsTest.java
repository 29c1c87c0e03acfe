/*
 * Checks FormatUtils on sample inputs: abbreviated counts, trimmed decimals, rounding, lenient
 * parsing, display width, file names and base URLs.
 */
package cn.ixletro.dig.util;

import static org.junit.Assert.assertEquals;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.data.AppSettings;

import org.junit.Test;

/**
 * Number and text formatting of FormatUtils.
 */
public class FormatUtilsTest extends AppTestCase {

    @Test
    public void formatsCounts() {
        // Negative counts read 0, 9999 stays whole, 12345 becomes 12k, and 1000000 is capped at
        // 999k+.
        assertEquals("0", FormatUtils.formatCount(-5));
        assertEquals("9999", FormatUtils.formatCount(9999));
        assertEquals("12k", FormatUtils.formatCount(12345));
        assertEquals("999k+", FormatUtils.formatCount(1000000));
    }

    @Test
    public void formatsDecimals() {
        assertEquals("2", FormatUtils.formatTrimmedFloat(2.0f));
        assertEquals("2.5", FormatUtils.formatTrimmedFloat(2.5f));
        assertEquals("0", FormatUtils.formatTrimmedFloat(-1f));
        assertEquals("3", FormatUtils.floatToTrimmedString(3.0f));
        assertEquals("3.05", FormatUtils.floatToTrimmedString(3.05f));
        assertEquals(3.1f, FormatUtils.roundOneDecimal(3.14f), 0f);
        assertEquals(3.14, FormatUtils.roundTwoDecimals(3.14159), 0);
    }

    @Test
    public void parsesAndMeasuresText() {
        assertEquals(42, FormatUtils.parseIntOr("42"));
        // Text that is not a whole number gives -1.
        assertEquals(-1, FormatUtils.parseIntOr("4x"));
        assertEquals(0.0, FormatUtils.parseDouble(null), 0);
        // A CJK character counts as two, so ab中 is 1 + 1 + 2 = 4; with true the space is skipped,
        // so a b gives 2.
        assertEquals(4, FormatUtils.countDisplayWidth("ab中", false));
        assertEquals(2, FormatUtils.countDisplayWidth("a b", true));
        assertEquals("b.png", FormatUtils.getFileName("http://img.example/a/b.png"));
        assertEquals("dir/", FormatUtils.getFileName("dir/"));
        AppSettings.setImageUrl("http://img.example/");
        // A URL that already has its own scheme comes back unchanged whatever base is set.
        assertEquals("https://img.example/a/b.png", FormatUtils.withBaseUrl("https://img.example/a/b.png"));
    }
}
