/*
 * Orders private messages by their id, parsed to an int, so a sort puts lower ids first.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.MsgPrivate;
import cn.ixletro.dig.util.FormatUtils;

import java.util.Comparator;

class MsgOrderComparator implements Comparator {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    MsgOrderComparator(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * 数据排序，依据 id
     */
    public int compareById(MsgPrivate obj1, MsgPrivate obj2) {
        int result = 0;

        // If either message is null, the pair compares as equal (0). Otherwise the result is the
        // difference of the parsed ids; for example, ids "12" and "9" give 12 - 9 = 3, so "9"
        // sorts first.
        if (obj1 != null && obj2 != null) {
            int id1 = FormatUtils.parseIntOr(obj1.id);
            int id2 = FormatUtils.parseIntOr(obj2.id);
            result = id1 - id2;
        }

        return result;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        MsgPrivate castObj1 = (MsgPrivate) obj1;
        MsgPrivate castObj2 = (MsgPrivate) obj2;
        return compareById(castObj1, castObj2);
    }
}
