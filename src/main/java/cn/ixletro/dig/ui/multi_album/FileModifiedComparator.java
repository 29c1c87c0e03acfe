/*
 * Orders files newest modified first at whole-second precision, and a null on either side compares
 * as equal.
 */
package cn.ixletro.dig.ui.multi_album;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator<File> {
    @Override
    public int compare(File lhs, File rhs) {
        if (lhs == null || rhs == null) {
            return 0;
        }
        // Both times are cut to seconds before the subtraction, so two files modified within the
        // same second compare as 0.
        int lt = (int) (lhs.lastModified() / 1000);
        return ((int) (rhs.lastModified() / 1000)) - lt;
    }
}
