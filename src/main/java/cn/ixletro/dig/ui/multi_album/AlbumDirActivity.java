/*
 * Shows the albums to pick from: a recent-images entry built from the latest_count and
 * latest_first_img extras comes first, followed by the folders AlbumLoader finds. parseIntent
 * checks the extras, and createContentView wraps a ListViewFriendly in a full-size RelativeLayout.
 * initData shows the loading view and posts LoadDirectoriesRunnable, which fills directories and
 * installs a DirectoryAdapter. maxChoose and maxTotal are only carried through to that adapter.
 */
package cn.ixletro.dig.ui.multi_album;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.activity.BaseActivity;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.FileUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/*
 * 相册目录页面.
 */
public class AlbumDirActivity extends BaseActivity {

    //最大和最大可选择.
    int maxTotal, maxChoose;

    //最新图片数量, 第一个图片路径.
    int latestCount;
    /**
     * Cover path for the recent entry; it is null when the extra is absent.
     */
    String latestFirstImage;

    //列表视图.
    ListViewFriendly listView;

    //相册列表.
    ArrayList<AlbumFolder> directories = new ArrayList<AlbumFolder>();

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_dir;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    /*
     * 添加Listview.
     * @see cn.ixletro.dig.ui.activity.BaseActivity#createContentView()
     */
    @Override
    public View createContentView() {
        RelativeLayout ly = new RelativeLayout(this);
        ly.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        listView = new ListViewFriendly(this);
        // No refresh listener is attached here.
        listView.setRefreshListener((OnRefreshListener) null, 3);
        listView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ly.addView(listView);
        return ly;
    }

    /*
     * 初始化传入参数.
     * @see cn.ixletro.dig.ui.activity.BaseActivity#parseIntent()
     */
    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        maxTotal = intent.getIntExtra("countMaxTotal", 9);
        maxChoose = intent.getIntExtra("countMaxChoose", 0);
        latestCount = intent.getIntExtra("latest_count", 0);
        latestFirstImage = intent.getStringExtra("latest_first_img");
        // Unlike the choose page, there is no folder check, since this page lists the folders
        // itself; latestCount falls back to 0.
        if (maxChoose <= 0) {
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
     * 初始化UI.
     * @see cn.ixletro.dig.ui.activity.BaseActivity#initViews()
     */
    @Override
    public void initViews() {
        TextView closeButton = (TextView) findViewById(R.id.top_close);
        UiHelper.clearClickListener(closeButton);
        // Close finishes only this page; ActivityRouter is not involved.
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void initData() {
        showLoadingView();
        // The 150 ms delay lets the loading view appear before the album scan runs on the UI
        // thread.
        listView.postDelayed(new LoadDirectoriesRunnable(this), 150);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {

    }
}
