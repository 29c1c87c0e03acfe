package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.service.NewsTimeLogic;

import java.util.ArrayList;

/**
 * Message tab: inflates main_tab_msg, shows unread badges and routes taps on its entries.
 */
public class MainTabMsgLay extends RelativeLayout implements android.view.View.OnClickListener {
    Activity activity;
    private NewsTimeLogic logic;
    private ArrayList<View> badgeViews = new ArrayList<View>();

    public MainTabMsgLay(Context context) {
        super(context);
        init(context);
    }

    public MainTabMsgLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MainTabMsgLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void setBadgeVisible(int index, boolean visible) {
        if (index >= 0 && index < badgeViews.size()) {
            // INVISIBLE keeps the badge's space so the row does not shift. Out-of-range indices
            // are ignored, so calls before bindViews do nothing.
            badgeViews.get(index).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void init(Context context) {
        activity = (Activity) context;
        // Attached to this layout, so bindViews can find the views by id once this returns.
        LayoutInflater.from(context).inflate(R.layout.main_tab_msg, this, true);
    }

    void updateBadges(NewsTimeDetail detail) {
        // Indices are positions in badgeViews as filled by bindViews; index 4 is never changed
        // here. A null detail leaves the badges as they are.
        if (detail != null) {
            setBadgeVisible(0, detail.hasAttentionMsgNews());
            setBadgeVisible(1, detail.hasPrivateMsgNews());
            setBadgeVisible(3, detail.hasAwardMsgNews());
            setBadgeVisible(2, detail.hasCommentsMsgNews());
        }
    }

    private void getNewsTimeDetail() {
        // logic must be non-null; loadNewsTimeDetail creates it before calling this.
        logic.requestNewsTimeDetail(activity, new NewsTimeDetailCallback(this));
    }

    /**
     * 绑定当前视图UI
     */
    public void bindViews() {
        // Cleared first so repeated calls don't append duplicates. The add order fixes the indices
        // used by updateBadges.
        badgeViews.clear();
        badgeViews.add(findViewById(R.id.main_tab_marker_follow));
        badgeViews.add(findViewById(R.id.main_tab_marker_secrets));
        badgeViews.add(findViewById(R.id.main_tab_marker_award));
        badgeViews.add(findViewById(R.id.main_tab_marker_discuss));
        badgeViews.add(findViewById(R.id.main_tab_marker_message));

        View attentionLay = findViewById(R.id.main_tab_attention_container);
        View chatRoomLay = findViewById(R.id.main_tab_chat_room_container);
        View noticeLay = findViewById(R.id.main_tab_notice_container);
        View attentionCommentLay = findViewById(R.id.main_tab_attention_comment_container);
        View myCircleLay = findViewById(R.id.main_tab_my_circle_container);
        View myMessageLay = findViewById(R.id.main_tab_my_message_container);

        attentionLay.setOnClickListener(this);
        chatRoomLay.setOnClickListener(this);
        noticeLay.setOnClickListener(this);
        attentionCommentLay.setOnClickListener(this);
        myCircleLay.setOnClickListener(this);
        myMessageLay.setOnClickListener(this);
    }

    public void loadNewsTimeDetail() {
        if (logic == null) {
            logic = new NewsTimeLogic();
        }
        getNewsTimeDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.main_tab_notice_container:
            ActivityRouter.getInstance().openNewsCenter(activity);
            break;
        case R.id.main_tab_chat_room_container:
            ActivityRouter.getInstance().openPrivateGroupMsg(activity);
            break;
        case R.id.main_tab_attention_container:
            ActivityRouter.getInstance().openMyAttentionMsg(activity);
            break;
        case R.id.main_tab_attention_comment_container:
            ActivityRouter.getInstance().openNewsCommentList(activity);
            break;
        case R.id.main_tab_my_circle_container:
            // The user's own circles open only after the login check passes.
            if (UserSession.getInstance().requireLogin()) {
                ActivityRouter.getInstance().openMyThemeList(activity);
            }
            break;
        default:
            break;
        }
    }
}
