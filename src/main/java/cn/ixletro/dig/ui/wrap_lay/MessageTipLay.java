/*
 * Shows the message menu with a red-dot tip per entry and routes each entry tap to its list
 * screen. The host calls bindViews after construction to collect the tip views and attach click
 * handlers, then loadData to request unread state; NewsTimeCallback passes the result back through
 * applyDetail. Until bindViews has run the tip list is empty, so applyDetail changes nothing. The
 * context must be an Activity, since it is cast and kept for routing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;

import java.util.ArrayList;

public class MessageTipLay extends RelativeLayout implements View.OnClickListener{

	Activity activity;

	/**
	 * Filled by bindViews; a view's position in this list is the index applyDetail uses.
	 */
	private ArrayList<View> tipViews = new ArrayList<View>();

	private MessageManager newsTimeService;

	public MessageTipLay(Context context) {
		super(context);
		initView(context);
	}

	private void setTipVisible(int index, boolean visible) {
		// Out-of-range indexes are ignored; INVISIBLE rather than GONE keeps each row's layout
		// steady when its tip hides.
		if (index >= 0 && index < tipViews.size()) {
			tipViews.get(index).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void initView(Context context) {
		activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.lay_message_tip, this,
				true);
	}

	void applyDetail(NewsTimeDetail detail) {
		if (detail != null) {
			// Indexes follow the add order in bindViews: 0 att_friend_tip, 1 prise_tip, 2
			// comment_tip, 3 apply_tip, 4 bindicon_tip.
			setTipVisible(0, detail.hasAttentionMsgNews());
			setTipVisible(1, detail.hasPrivateMsgNews());
			setTipVisible(3, detail.hasAwardMsgNews());
			setTipVisible(2, detail.hasCommentsMsgNews());
			setTipVisible(4, detail.hasScoreMsgNews());
		}
	}
	private void getNewsTimeDetail(){
		newsTimeService.loadRemindMessages(new NewsTimeCallback(this));
	}


	public void bindViews() {
		tipViews.clear();

		tipViews.add(findViewById(R.id.att_friend_tip));
		tipViews.add(findViewById(R.id.prise_tip));
		tipViews.add(findViewById(R.id.comment_tip));
		tipViews.add(findViewById(R.id.apply_tip));
		tipViews.add(findViewById(R.id.bindicon_tip));
		tipViews.add(findViewById(R.id.complain_tip));

		View attListButton = findViewById(R.id.btn_att_list);
		View commentListButton = findViewById(R.id.btn_comment_list);
		View privateMessageButton = findViewById(R.id.btn_private_message_list);
		View applyButton = findViewById(R.id.btn_win_apply_list);
		View attScoreButton = findViewById(R.id.btn_user_scorelist);
		View complaintButton = findViewById(R.id.btn_complaint_list);


		attListButton.setOnClickListener(this);
		privateMessageButton.setOnClickListener(this);
		commentListButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		attScoreButton.setOnClickListener(this);
		complaintButton.setOnClickListener(this);

	}

	public void loadData() {
		// Created lazily, so repeated loadData calls reuse one manager.
		if (newsTimeService == null){
			newsTimeService = new MessageManager();
		}
		getNewsTimeDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_att_list:
				ActivityRouter.getInstance().openMyAttentionMsg(activity);
				break;
			case R.id.btn_private_message_list:
				ActivityRouter.getInstance().openPrivateGroupMsg(activity);
				break;
			case R.id.btn_comment_list:
				ActivityRouter.getInstance().openNewsCommentList(activity);
				break;
			case R.id.btn_win_apply_list:
				ActivityRouter.getInstance().openMyRewardList(activity);
				break;
			case R.id.btn_complaint_list:
				break;
			case R.id.btn_user_scorelist:
				// requireLogin gates the score list, since opening it needs the logged-in user's
				// id.
				if(UserSession.getInstance().requireLogin()){
					ActivityRouter.getInstance().openUserScoreList(activity,UserSession.getInstance().getUser().id);
				}
				break;
			default:
				break;

		}
	}
}
