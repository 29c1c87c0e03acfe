/*
 * Mall goods detail screen: the goods id comes from the intent, and every onResume requests both
 * the goods detail and a page of buyers through one lazily created MallApi. Once the goods field
 * is set, refreshDetail fills the image carousel, name, price, stock and description, and recolors
 * the exchange button. The exchange and success dialogs reuse views inflated once in initViews,
 * wrapping them in a new DialogFragment each time they are shown. The carousel loops only between
 * onStart and onStop.
 */
package cn.ixletro.dig.ui.activity;

import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.data.model.MallGoods;
import cn.ixletro.dig.logic.api.MallApi;
import cn.ixletro.dig.ui.pager.JoyPicPagerAdapter;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.ixletro.dig.ui.wrap_lay.OperUserListLay;
import cn.ixletro.dig.ui.wrap_lay.PicViewPager;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

public class MallGoodsDetailActivity extends BaseActivity {

    /**
     * Required intent value; parseIntent finishes the activity when it is empty.
     */
    String goodsId;

    /**
     * Null until a detail result is stored; every reader here checks it, and isExchangeOver treats
     * null as not over.
     */
    MallGoods goods;
    /** 购买人列表 */
    OperUserListLay userList;
    private MallApi goodsRequest;

    /** 顶部图片 */
    private PicViewPager picPager;
    private JoyPicPagerAdapter picAdapter;
    /**
     * Copy of the image list last pushed to the pager, which refreshDetail uses to skip rebuilding
     * the carousel when the list has not changed.
     */
    private ArrayList<JoyPic> detailPics = new ArrayList<JoyPic>();

    /** 名称、价格、库存、描述 */
    private TextView nameText, priceText, countText, descText;
    /** 兑换 */
    private TextView exchangeButton;

    /** 对话框 */
    private View exchangeSuccessView;
    private View successConfirmButton;

    private View exchangeDialogView;
    private View dialogConfirmButton;
    private View dialogCancelButton;
    private View dialogCloseButton;
    private TextView dialogPriceText;

    View.OnClickListener clickListener = new MallGoodsDetailClickListener(this);

    @Override
    public boolean parseIntent() {
        // Reads the "id_goods" extra. A missing or empty id shows an error message, finishes the
        // screen and returns false.
        goodsId = getIntent().getStringExtra("id_goods");
        if (TextUtils.isEmpty(goodsId)) {
            UiHelper.showMessageRes(R.string.err_tip_goods_invalid);
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mall_goods_detail;
    }

    @Override
    public void initViews() {
        setTitleBarColor(getResources().getColor(R.color.style_mall_theme_purple));
        // 返回按钮
        ((FrameBackLay) this.findViewById(R.id.lay_back_wrap)).setIsDarkIcon(false);
        // 图片
        picPager = (PicViewPager) this.findViewById(R.id.view_page_goods_detail_pics);
        // 名称、价格、库存、图文详情
        nameText = (TextView) this.findViewById(R.id.txt_goods_name);
        priceText = (TextView) this.findViewById(R.id.txt_price);
        countText = (TextView) this.findViewById(R.id.txt_count);
        descText = (TextView) this.findViewById(R.id.txt_desc);
        exchangeButton = (TextView) this.findViewById(R.id.txt_exchange);
        // 最近兑换
        userList = (OperUserListLay) this.findViewById(R.id.user_list_oper);
        // Items use the mid avatar size, with a 10dp spacing converted to pixels.
        userList.setItemSize(getResources().getDimensionPixelSize(R.dimen.avatar_size_mid),
                UiHelper.dpToPx(this, 10f));
        // One listener instance handles both the list click and its front button.
        MallGoodsActionClickListener actionListener = new MallGoodsActionClickListener(this);
        userList.setOnClickListener(actionListener);
        userList.setFrontBtnClickListener(actionListener);

        // 兑现对话框
        exchangeSuccessView = LayoutInflater.from(this).inflate(R.layout.dialog_mall_exchange_goods_success, null);
        // Both dialog views are inflated once with no parent and reused for every show; the show
        // methods detach them from any earlier parent first.
        successConfirmButton = exchangeSuccessView.findViewById(R.id.exchange_btn);

        exchangeDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_mall_exchange_goods, null);
        dialogConfirmButton = exchangeDialogView.findViewById(R.id.exchange_btn);
        dialogCancelButton = exchangeDialogView.findViewById(R.id.cancel_btn);
        dialogCloseButton = exchangeDialogView.findViewById(R.id.close_btn);
        dialogPriceText = (TextView) exchangeDialogView.findViewById(R.id.dialog_text);
        UiHelper.clearClickListener(dialogCancelButton);
        UiHelper.clearClickListener(dialogCloseButton);
        // 分享
        View shareButton = this.findViewById(R.id.txt_share_goods);
        UiHelper.clearClickListener(shareButton);
        shareButton.setOnClickListener(new MallGoodsShareClickListener(this));
        // 立即兑换
        UiHelper.clearClickListener(exchangeButton);
        exchangeButton.setOnClickListener(new MallGoodsNextClickListener(this));
        setPageListener(new MallGoodsBottomClickListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void hideTitleProgress() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {
    }

    /**************************************************************
     * 加载数据的事件处理
     **************************************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first start, so coming back from another screen
        // fetches fresh detail and buyers.
        this.loadGoodsDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loop runs only while the activity is started; the null check guards picPager before
        // it is assigned.
        if (picPager != null) {
            picPager.startLoop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (picPager != null) {
            picPager.stopLoop();
        }
    }

    void loadGoodsDetail() {
        this.ensureGoodsRequest();
        // The detail and buyer requests are sent back to back through the shared goodsRequest,
        // each with its own callback.
        goodsRequest.loadGoodsDetail(goodsId, new MallGoodsDetailCallback(this));
        // 加载兑换列表
        this.loadGoodsList();
    }

    private void loadGoodsList() {
        this.ensureGoodsRequest();
        goodsRequest.loadBuyersPage(goodsId, 8, new MallGoodsListCallback(this));
    }

    void refreshDetail() {
        // Does nothing until goods has been set.
        if (goods != null) {
            // 轮播图
            if (!(goods.detailImgsList != null && detailPics.size() == goods.detailImgsList.size()
                    && detailPics.containsAll(goods.detailImgsList))) {
                // Reaching here means the image list differs from detailPics: the list is null,
                // its size differs, or an element is missing. Example: detailPics [p1,p2] and a
                // new list [p1,p2,p3] differ in size, so the pager is reset with 3 items; the same
                // two items again skip this block and leave the running carousel alone. JoyPic
                // equality decides containsAll, and order is not compared. An adapter is created
                // the first time and updated through a afterwards.
                if (picAdapter == null) {
                    picAdapter = new JoyPicPagerAdapter(this, goods.detailImgsList);
                } else {
                    picAdapter.a(goods.detailImgsList);
                }
                // A null list gives the pager a count of 0.
                picPager.setData(goods.detailImgsList == null ? 0 : goods.detailImgsList.size(), picAdapter);
                // detailPics is refilled to mirror what the pager now shows; after a null list it
                // stays empty, so a later null list rebuilds again.
                detailPics.clear();
                if (goods.detailImgsList != null) {
                    detailPics.addAll(goods.detailImgsList);
                }
            }

            // 内容区部分
            nameText.setText(goods.name == null ? "" : goods.name);
            priceText.setText(goods.price + "");
            // Negative stock is shown as 0, so a count of -2 displays "0"; the price is shown as
            // plain integer text.
            countText.setText((goods.count >= 0 ? goods.count : 0) + "");
            String desc = goods.desc == null ? "" : goods.desc;
            descText.setText(new SpannableString(desc));
            // 兑换按钮
            refreshExchangeButton();
        }
    }

    private void refreshExchangeButton() {
        // When the exchange is over the button turns grey with the "over" text, otherwise blue
        // with the "next" text; the click listener stays attached in both states.
        if (isExchangeOver()) {
            exchangeButton.setBackgroundColor(getResources().getColor(R.color.login_btn_grey_bg));
            exchangeButton.setText(R.string.exchange_over);
        } else {
            exchangeButton.setBackgroundColor(getResources().getColor(R.color.login_btn_blue_bg));
            exchangeButton.setText(R.string.next_exchange);
        }
    }

    private boolean isExchangeOver() {
        // A missing goods object counts as not over.
        return goods == null ? false : goods.isExchangeOver();
    }

    void showSuccessDialog() {
        // A View can have only one parent, so the reused view is removed from an earlier dialog's
        // container before it is wrapped again.
        if (exchangeSuccessView.getParent() != null) {
            ((ViewGroup) exchangeSuccessView.getParent()).removeView(exchangeSuccessView);
        }
        DialogFragment dialog = UiHelper.wrapInFragment(exchangeSuccessView);
        // The listener is recreated each time so that it refers to the newly created dialog.
        successConfirmButton.setOnClickListener(new MallGoodsDetailCancelListener(this, dialog));
        UiHelper.showFragment(dialog, this, "exchange_success");
    }

    /**
     * 显示兑现框
     */
    void showExchangeDialog() {
        // Shows nothing when goods is missing or the exchange is over.
        if (!isExchangeOver() && goods != null) {
            int price = goods.price;
            if (exchangeDialogView.getParent() != null) {
                ((ViewGroup) exchangeDialogView.getParent()).removeView(exchangeDialogView);
            }
            DialogFragment dialog = UiHelper.wrapInFragment(exchangeDialogView);
            MallGoodsDetailDismissListener cancelListener = new MallGoodsDetailDismissListener(this, dialog);
            // 设置购买框
            String priceStr = String.valueOf(price);
            // The price is formatted into the prompt, and its first occurrence in the text is
            // colored. Example: price 120 gives priceStr "120"; if it starts at index 7,
            // characters 7 up to 10 get the color span.
            String prompt = getString(R.string.exchange_goods_dialog_text, price);
            int index = prompt.indexOf(priceStr);
            SpannableString spannedPrompt = new SpannableString(prompt);
            UiHelper.setForegroundColorSpan(spannedPrompt, index, index + priceStr.length(), 0xfff43d4d);
            dialogPriceText.setText(spannedPrompt);
            // Cancel and close share one dismiss listener, while confirm gets a buy listener bound
            // to this dialog.
            dialogCancelButton.setOnClickListener(cancelListener);
            dialogCloseButton.setOnClickListener(cancelListener);
            dialogConfirmButton.setOnClickListener(
                    new MallGoodsDetailBuyListener(this, dialog));
            UiHelper.showFragment(dialog, this, "exchange");
        }
    }

    void exchangeGoods() {
        // Checked again here; while goods is still null, isExchangeOver is false, so the buy
        // request is still sent for goodsId.
        if (!isExchangeOver()) {
            this.ensureGoodsRequest();
            goodsRequest.buyGoods(goodsId, new MallGoodsDetailRequestCallback(this));
        }
    }

    private void ensureGoodsRequest() {
        // A single MallApi is created on first use and shared by the detail, buyers and buy
        // requests.
        if (goodsRequest == null) {
            goodsRequest = new MallApi();
        }
    }
}
