/*
 * On a tag click, opens the post search through ActivityRouter with the text passed through
 * JoyTag.getTagWithoutJing.
 */
package cn.ixletro.dig.util;

import android.content.Context;

import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.logic.router.ActivityRouter;

final class TagClickListener implements com.a.a.c_2 {

    final Context context;

    TagClickListener(Context ctx) {
        context = ctx;
    }

    @Override
    public void onClick(String s) {
        // Null text and text of two characters or fewer are ignored: "ab" does nothing, while
        // "abc" searches.
        if (s != null && s.length() > 2) {
            ActivityRouter.getInstance().openSearchPostResult(context, null, JoyTag.getTagWithoutJing(s));
        }
    }

}
