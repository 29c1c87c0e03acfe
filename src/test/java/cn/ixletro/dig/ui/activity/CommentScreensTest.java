package cn.ixletro.dig.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

import com.google.gson.JsonObject;

import dig.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Comments as a user writes and reads them: the comment input, the full comment list and its
 * menu, and the two older comment screens.
 */
public class CommentScreensTest extends AppTestCase {

    @Test
    public void aCommentAndAReplyBothShowInTheList() throws InterruptedException {
        logIn("1001");
        ArticleImgActivity photos = openPhotoArticle();
        click(photos.findViewById(R.id.grp_article_details_comment));
        CommentV3Activity input = next(CommentV3Activity.class);
        ((EditText) input.findViewById(R.id.edit_text)).setText("第一次看她们现场");
        click(input.findViewById(R.id.btn_send));
        await(() -> input.isFinishing());

        CommentListActivity list = next(CommentListActivity.class);
        await(() -> textOf(list).contains("第一次看她们现场"));
        click(rowOf(list, "星光紫的海洋太美了").findViewById(R.id.reply_area));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.lay_reply));
        CommentV3Activity reply = next(CommentV3Activity.class);
        ((EditText) reply.findViewById(R.id.edit_text)).setText("同感");
        click(reply.findViewById(R.id.btn_send));
        await(() -> textOf(list).contains("同感"));

        String text = textOf(list);
        assertTrue(text, text.contains("第一次看她们现场") && text.contains("星光紫的海洋太美了") && text.contains("同感"));
        assertEquals("8206", Store.str(Store.get().find("comments", "comments", "同感"), "parentId"));
    }

    private static ArticleImgActivity openPhotoArticle() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        ActivityRouter.getInstance().routeContent(host, "8104", "images", null, null);
        return next(ArticleImgActivity.class);
    }

    /** The list row that shows text. */
    private static View rowOf(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
