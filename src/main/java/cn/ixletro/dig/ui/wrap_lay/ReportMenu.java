/*
 * A one-item popup shown centered just above an anchor view. Clicking its txt_mute_user entry
 * sends a setUserGag request for the id and type stored by the last show. show must succeed before
 * the click, because submitReport does nothing while either value is null. ReportCallback2 closes
 * the popup when the request starts and reports the result.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ixletro.dig.logic.api.GroupChatApi;
import cn.ixletro.dig.R;

public class ReportMenu implements View.OnClickListener {

    Context context;

    private LinearLayout contentView;
    private PopupWindow popup;
    private GroupChatApi reportLogic;

    private String targetId;
    private String targetType;

    public ReportMenu(Context context) {
        initViews(context);
    }

    // 初始化UI
    private void initViews(Context context) {
        this.reportLogic = new GroupChatApi();
        this.context = context;

        // 创建菜单容器
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_hx_chat_msg, null);
        contentView.findViewById(R.id.txt_mute_user).setOnClickListener(this);

        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(this.context.getResources().getDrawable(android.R.color.transparent));
    }

    // 定位显示菜单项
    private void showAt(View anchor) {
        // 菜单容器控件大小
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // 居中显示
        int x = -(width - anchorWidth) / 2;
        // The popup is measured with UNSPECIFIED specs because it is not laid out yet. x = -(width
        // - anchorWidth) / 2 centers it: a 200 px popup over a 100 px anchor gives -50. y lifts
        // the popup by its own height plus the anchor's, so it sits just above the anchor.
        int y = -(height + anchorHeight);

        popup.showAsDropDown(anchor, x, y);
    }

    private void submitReport() {
        if (targetId != null && targetType != null) {
            reportLogic.setUserGag(true, targetId, targetType, new ReportCallback2(this));
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void show(View anchor, String id, String type) {
        // Any null argument returns without storing anything or showing the popup.
        if (anchor == null || id == null || type == null) {
            return;
        }

        this.targetId = id;
        this.targetType = type;

        // 定位显示弹出菜单
        showAt(anchor);
    }

    /**
     * 实现Android提供的响应接口
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.txt_mute_user:
            submitReport();
            break;
        default:
            break;
        }
    }

}
