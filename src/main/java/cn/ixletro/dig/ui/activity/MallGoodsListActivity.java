/*
 * Mall goods list screen whose body is a MainTabMallLay built in createContentView, while the
 * title text and rule link are found by id in initViews. Every resume calls hideAll on the tab
 * layout.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.MainTabMallLay;
import cn.ixletro.dig.util.UiHelper;

public class MallGoodsListActivity extends BaseActivity {

    private MainTabMallLay tabLayout;

    @Override
    public View createContentView() {
        // tabLayout is assigned only here and is used without null checks in initViews and
        // onResume, so this must run before them.
        tabLayout = new MainTabMallLay(this);
        return tabLayout;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_goods_list;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        // 标题
        ((TextView) this.findViewById(R.id.txt_title)).setText(R.string.mall);
        // 规则
        View ruleText = this.findViewById(R.id.txt_mall_goods_rule);
        UiHelper.clearClickListener(ruleText);
        ruleText.setOnClickListener(new MallGoodsListRuleClickListener(this));
        tabLayout.setContentPadding(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hideAll runs on every resume, not only the first one.
        tabLayout.hideAll();
    }

    @Override
    public void initData() {
    }

    @Override
    public void hideTitleProgress() {
        // On this screen the back-button container is hidden.
        findViewById(R.id.lay_back_wrap).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {}
}
