/*
 * Switches a page between loading, error, empty and content states by visibility alone. init adds
 * the error, loading and empty views as the first children and records how many in addedCount; any
 * child at a higher index is treated as content. showLoading, showError, setState and setLoading
 * all begin with hideAll, so at most one group is visible afterwards. The is...Shown queries
 * simply read those visibilities.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * 一个拥有三种状态的页面
 *
 * 设计用来管理一个列表页面，让其切换在加载中，失败或者成功列表三种状态中。
 *
 * 状态切换时会自动切换特定的View的可见性。
 *
 */
public class StateLayout extends RelativeLayout {
    private Context ctx;

    private View emptyView;

    private View loadingView;
    private TextView loadText;

    private View errorView;

    /**
     * Number of built-in children added by init. Children at this index and above are content;
     * e.g. with all three built-ins and two content children, that is indices 3 and 4.
     */
    private int addedCount = 0;

    public StateLayout(Context context) {
        super(context);
        init(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StateLayout(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {
        // Must be set before the factory calls below, which build their views with ctx. Overrides
        // of those protected methods run here, inside the super constructor, before a subclass's
        // own field initialisers.
        this.ctx = ctx;
        errorView = createErrorView();
        loadingView = getLoadingView();
        // init needs getLoadingView to return a view. loadText stays null if the layout lacks
        // loading_text_static, and setLoadText allows for that.
        loadText = (TextView)loadingView.findViewById(R.id.loading_text_static);
        emptyView = getEmptyView();
        // Null views are skipped and not counted, so addedCount matches the children actually
        // added and the content index range stays correct.
        if (errorView != null) {
            addView(errorView);
            addedCount ++;
        }
        if (loadingView != null) {
            addView(loadingView);
            addedCount ++;
        }
        if (emptyView != null) {
            addView(emptyView);
            addedCount ++;
        }
        // Only the built-in views exist at this point. Content children added later keep their own
        // visibility until a state method runs.
        hideAll();
    }
    private void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setErrorVisible(boolean visible) {
        if (errorView != null) {
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setExtraVisible(boolean visible){
        int c = getChildCount();
        // Only children past the built-ins change; with no content children the loop does nothing.
        if(c > addedCount){
            for(int i=addedCount;i<c;i++){
                View v = getChildAt(i);
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void hideAll() {
        setEmptyVisible(false);
        setLoadingVisible(false);
        setErrorVisible(false);
        setExtraVisible(false);
    }

    /**
     * true shows the empty view. false shows the extra children, not errorView.
     */
    public void setState(boolean empty) {
        hideAll();
        if (empty) {
            setEmptyVisible(true);
        } else {
            setExtraVisible(true);
        }
    }

    /**
     * 当前是否正在显示error页面(会根据该页面是否为显示状态返回true|false)
     */
    public boolean isErrorShown() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the failure page: a failed image and a refresh button. The whole page is the click
     * target for setFailClickListener, and its visibility is what isErrorShown reports.
     */
    protected View createErrorView() {
        LinearLayout ll = new LinearLayout(ctx);
        // Fill-parent size with centred vertical content puts the image and the button in the
        // middle of the layout.
        ll.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);

        ImageView iv = new ImageView(ctx);
        LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(ivlp);
        iv.setImageResource(R.drawable.loading_failed);
        ll.addView(iv);

        ImageView refresh = new ImageView(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The small common margin separates the refresh button from the failed image.
        int tm = ctx.getResources().getDimensionPixelSize(R.dimen.common_margin_small);
        lp.topMargin = tm;
        refresh.setLayoutParams(lp);
        refresh.setBackgroundResource(R.drawable.refresh);
        ll.addView(refresh);

        // Links touch state on the whole page to the refresh button's background through
        // PressStateBinder.
        UiHelper.setTouchCallback(ll, new PressStateBinder(this, refresh));

        return ll;
    }

    public boolean isEmptyShown() {
        return emptyView != null && emptyView.getVisibility() == View.VISIBLE;
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        hideAll();
        setLoadingVisible(true);
    }

    public void showError() {
        hideAll();
        setErrorVisible(true);
    }

    /**
     * true shows the loading view alone; false shows the extra children, as setState(false).
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            setState(false);
        }
    }

    /**
     * 获取空页面
     */
    protected View getEmptyView() {
        return UiHelper.createImageFrame(getContext(), R.drawable.btn_main_diary);
    }

    protected View getLoadingView() {
        View loadingView = LayoutInflater.from(ctx).inflate(
                R.layout.loading_view, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred in the RelativeLayout while wrapping its content, unlike the full-size error
        // page.
        lp.addRule(CENTER_IN_PARENT);
        loadingView.setLayoutParams(lp);
        // The loading layout's progress view must be a MyProgressBar, or this cast fails. It is
        // sized from loading_anim_small.
        MyProgressBar prog = (MyProgressBar) loadingView.findViewById(R.id.loading_progress);
        prog.setSizeByDrawable(R.drawable.loading_anim_small);
        return loadingView;
    }

    /**
     * 设置错误页面可点击
     */
    public void setFailClickListener(OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays attached.
        if (errorView != null && listener != null) {
            errorView.setOnClickListener(listener);
        }
    }

    public void setLoadText(int res) {
        if(loadText!=null){
            // res is a string resource id. Nothing happens if the loading layout has no text view.
            loadText.setText(res);
        }
    }
}
