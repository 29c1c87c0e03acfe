/*
 * Full-screen pager for a list of image URLs passed in the intent, with an "n/total" counter and a
 * bottom-right button holding a download icon. parseIntent reads the URLs, start position and
 * click time and finishes when there are no URLs, so the later steps can rely on a non-empty list.
 * createContentView builds the pager and button in code; initViews, which needs that pager,
 * attaches the adapter, jumps to the start page and sets the counter. Page changes reach
 * BigImgPageChangeListener, and saveCurrentImage offers to save the image on the current page.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.ui.pager.PhotoUrlPagerAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

public class BigImgPagerActivity extends BaseActivity {


    JoyViewPager imagePager;

    private PhotoUrlPagerAdapter pagerAdapter;

    private TextView counterText;


    /**
     * Set from the URL list size in parseIntent; 0 only when that list was missing or empty.
     */
    private int imageCount = 0;
    private ArrayList<String> imageUrls;
    private int startPos = 0;
    private long clickTime;

    /**
     * The counter is 1-based: position 0 of 5 images gives "1/5". With no images the text is
     * empty.
     */
    void updateCounter(int pos) {
        String counter = "";
        if (imageCount == 0) {
            counter = "";
        } else {
            counter = (pos + 1) + "/" + imageCount;
        }
        counterText.setText(counter);
    }

    /**
     * The bounds check means an out-of-range pager index does nothing instead of throwing.
     */
    final void saveCurrentImage() {
        int index = imagePager.getCurrentItem();
        if (index >= 0 && index < imageUrls.size()) {
            ImageUtils.promptSaveImage(this, imageUrls.get(index));
        }
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * A RelativeLayout holding the full-size pager, with a padded frame pinned bottom-right using
     * the default_gap dimension as both margin and padding. The frame's click handler is
     * BigImgCloseListener.
     */
    @Override
    public View createContentView() {
        RelativeLayout root = new RelativeLayout(this);

        imagePager = new JoyViewPager(this);
        imagePager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(imagePager);

        FrameLayout bottomRightFrame = new FrameLayout(this);

        RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int right_margin = getResources().getDimensionPixelSize(R.dimen.default_gap);
        pm.rightMargin = right_margin;
        pm.bottomMargin = right_margin;
        bottomRightFrame.setLayoutParams(pm);
        bottomRightFrame.setPadding(right_margin, right_margin, right_margin, right_margin);

        ImageView closeImg = new ImageView(this);
        closeImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeImg.setImageResource(R.drawable.icon_download_red);

        bottomRightFrame.addView(closeImg);
        root.addView(bottomRightFrame);

        UiHelper.clearClickListener(bottomRightFrame);
        bottomRightFrame.setOnClickListener(new BigImgCloseListener(this));

        return root;
    }

    /**
     * A missing or empty URL list shows a message, finishes and returns false; the start position
     * and click time default to 0.
     */
    @Override
    public boolean parseIntent() {
        imageUrls = getIntent().getStringArrayListExtra("img_url_list");
        startPos = getIntent().getIntExtra("img_pos", 0);
        clickTime = getIntent().getLongExtra("click_time", 0L);
        if (imageUrls == null || imageUrls.isEmpty()) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        } else {
            imageCount = imageUrls.size();
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_img_list;
    }

    /**
     * The counter is hidden for a single image. An existing pager adapter gets the new URLs
     * through a, otherwise one is created with the URLs and click time. The first page is set
     * without animation and the counter is updated by hand to match.
     */
    @Override
    public void initViews() {
        setPageBackgroundColor(getResources().getColor(R.color.big_img_page_bg));

        counterText = (TextView) findViewById(R.id.img_selected_num_txt);
        counterText.setVisibility(imageCount <= 1?View.GONE:View.VISIBLE);

        imagePager.setOnPageChangeListener(new BigImgPageChangeListener(this));
        if (pagerAdapter == null) {
            pagerAdapter = new PhotoUrlPagerAdapter(this, imageUrls,clickTime);
        } else {
            pagerAdapter.a(imageUrls);
        }
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(startPos, false);
        updateCounter(startPos);
    }

    @Override
    public void initData() {

    }

    /**
     * On this screen the method hides the title_back view.
     */
    @Override
    public void hideTitleProgress() {
        findViewById(R.id.title_back).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {

    }


}
