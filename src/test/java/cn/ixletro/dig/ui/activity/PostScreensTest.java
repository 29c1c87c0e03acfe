package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.AppTestCase;
import cn.ixletro.dig.R;

/**
 * The post jobs: reading, writing and managing posts, each from the way the app opens its screen.
 */
public class PostScreensTest extends AppTestCase {

    /** Opens the menu of a post's detail screen (manage and report). */
    static void openAdminMenu(SocialPostDetailNewActivity page) {
        click(page.findViewById(R.id.iv_title_search));
    }
}
