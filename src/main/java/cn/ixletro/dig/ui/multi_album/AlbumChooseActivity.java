/*
 * Lets the user pick up to maxChoose images, either from the recent-images list or from one
 * folder, and send their paths. parseIntent checks the extras and finishes the page on bad input.
 * createContentView builds a three-column grid above a send button, and initViews wires the title
 * bar and that button. initData posts LoadImagesRunnable, which fills images and installs the
 * adapter. The listener and runnable classes in this package read and write this activity's
 * package-private fields directly, so those fields are the page's shared state; gridView and
 * confirmButton come from createContentView and must exist before initViews and initData use them.
 */
package cn.ixletro.dig.ui.multi_album;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.activity.BaseActivity;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.FileUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/*
 * 图片多选页面.
 */
public class AlbumChooseActivity extends BaseActivity {

    //最大和最易选图数量.
    int maxTotal, maxChoose;

    //返回和确定.
    View topBar;
    /**
     * Starts as the plain send label; DirectoryCountListener rewrites it with the current
     * selection count after each tap.
     */
    TextView confirmButton;

    //路径.
    String folderPath;

    //展示的图片.
    ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    //是否显示最近照片.
    boolean latestOnly = true;

    //网格.
    GridView gridView;
    /**
     * Stays null until LoadImagesRunnable finds at least one image; SendSelectionListener reads
     * the selected paths from it.
     */
    AlbumImageAdapter adapter;

    //关闭相关的所有页面.
    final void dismiss() {
        // Closes the album directory page through the router before finishing this one, so cancel
        // and send both leave the picker flow; the back arrow uses ConfirmSelectionListener
        // instead.
        ActivityRouter.getInstance().finishAlbumDir();
        finish();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_choose;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createContentView() {

        // 设置格子
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //GridView视图.
        gridView = new GridView(this);
        // Height 0 with weight 1 makes the grid take all the height the button leaves free.
        container.addView(gridView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        int spacing = UiHelper.dpToPx(this, 8);
        ((LinearLayout.LayoutParams) gridView.getLayoutParams()).setMargins(
                spacing, spacing, spacing, spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setVerticalScrollBarEnabled(false);
        // A transparent selector hides the default pressed highlight on grid cells.
        gridView.setSelector(getResources().getDrawable(
                android.R.color.transparent));
        // Three columns matches AlbumImageAdapter, which sizes thumbnails to a third of the screen
        // width.
        gridView.setNumColumns(3);

        //确定按钮.
        confirmButton = new PatchedTextView(this);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(-1, -2);
        buttonLp.leftMargin = spacing;
        buttonLp.rightMargin = spacing;
        // Only a bottom margin is set, because the grid's own bottom margin already separates it
        // from the button.
        buttonLp.bottomMargin = spacing;
        confirmButton.setLayoutParams(buttonLp);
        container.addView(confirmButton);
        final int pad = getResources().getDimensionPixelSize(
                R.dimen.button_pad_vertical);
        confirmButton.setBackgroundResource(R.drawable.button_normal);
        confirmButton.setPadding(0, pad, 0, pad);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(0xffffffff);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirmButton.setText(R.string.send);
        UiHelper.setPressFeedback(confirmButton, R.color.press_feedback_alpha);
        return container;
    }

    /*
     * 初始化传入参数.
     * @see cn.ixletro.dig.ui.activity.BaseActivity#parseIntent()
     */
    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        // Defaults are maxTotal 9 and maxChoose 0; 0 fails the check below, so a caller must pass
        // a positive countMaxChoose.
        maxTotal = intent.getIntExtra("countMaxTotal", 9);
        maxChoose = intent.getIntExtra("countMaxChoose", 0);
        latestOnly = intent.getBooleanExtra("isLatest", true);
        folderPath = intent.getStringExtra("folder_path");
        // Folder mode needs a path: for example, countMaxChoose 3 with isLatest false and no
        // folder_path shows the error, finishes the page and returns false.
        if (maxChoose <= 0 || ((latestOnly == false) && (TextUtils.isEmpty(folderPath)))) {
            UiHelper.showMessageRes(R.string.data_err_please_retry);
            finish();
            return false;
        }
        if (!FileUtils.isExternalStorageMounted()) {
            UiHelper.showMessageRes(R.string.no_sdcard);
            finish();
            return false;
        }
        return true;
    }

    /*
     * 初始化UI和监听器.
     * @see cn.ixletro.dig.ui.activity.BaseActivity#initViews()
     */
    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.top_title)).setText(latestOnly ? getString(R.string.recent_picture) : AlbumFolder.baseName(folderPath));

        //返回视图.
        topBar = findViewById(R.id.top_back);
        UiHelper.clearClickListener(topBar);
        UiHelper.setClickListener(topBar, new ConfirmSelectionListener(this));

        //关闭按钮.
        TextView closeButton = (TextView) findViewById(R.id.top_close);
        UiHelper.clearClickListener(closeButton);
        closeButton.setOnClickListener(new CancelSelectionListener(this));

        //确定按钮.
        confirmButton.setOnClickListener(new SendSelectionListener(this));
    }

    /*
     * 开始加载图片.
     * @see cn.ixletro.dig.ui.activity.BaseActivity#initData()
     */
    @Override
    public void initData() {
        showLoadingView();
        // The scan runs on the UI thread 150 ms later, after showLoadingView.
        gridView.postDelayed(new LoadImagesRunnable(this), 150);
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onAccountChanged() {}
}
