package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingDetail;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.ui.activity.BaseActivity;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * 主题赠送分数
 * 线下见面
 */
public class MeetingScoreView extends FrameLayout {

  /**
   * Set by show and read by the submit and detail listeners. A null value makes both of them do
   * nothing.
   */
  MeetingDetail meeting;
  EditText input;
  SuccessListener successListener;
  Context context;
  private RoundImageView avatar;
  private TextView nickNameView;
  private UserGenderLay gender;
  private TextView spendScoreView;
  private TextView surplusScoreView;
  private MeetingManager service;
  private android.support.v4.app.DialogFragment dialog;

  public MeetingScoreView(Context context) {
    super(context);
    initLayout(context);
  }

  private View createView() {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_meeting_score, null);

    avatar = (RoundImageView) view.findViewById(R.id.user_head);
    avatar.setCircle(true);
    nickNameView = (TextView) view.findViewById(R.id.txt_user_name);
    gender = (UserGenderLay) view.findViewById(R.id.user_gender);
    spendScoreView = (TextView) view.findViewById(R.id.txt_account_title);
    surplusScoreView = (TextView) view.findViewById(R.id.txt_rest_account_title);
    input = (EditText) view.findViewById(R.id.input);

    //积分说明提示
    TextView scoreDetail = (TextView) view.findViewById(R.id.give_score_detail);
    // Colours the six characters that end two characters before the end of the text, and
    // underlines the four characters inside them. For len 20 that means colour on 12–18 and
    // underline on 13–17.
    String text = getResources().getString(R.string.score_detail06);
    int len = text.length();
    SpannableString clickableText = new SpannableString(text);
    UiHelper.setForegroundColorSpan(clickableText, len - 2 - 6, len - 2, getResources().getColor(R.color.text_orange));
    UiHelper.underlineText(clickableText, len - 2 - 6 + 1, len - 2 - 1);
    scoreDetail.setText(clickableText);
    UiHelper.setDebouncedClickListener(scoreDetail, new ScoreDetailClickListener(this));

    view.findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
    View addFriends = view.findViewById(R.id.btn_cancel);
    UiHelper.setPressFeedback(addFriends, R.color.btn_two_circle_selector);
    // Repeated taps within 1000 ms are throttled, which keeps one tap from starting a double
    // submit.
    UiHelper.setThrottledClickListener(addFriends, 1000, new SubmitClickListener(this));
    return view;
  }

  private void initLayout(Context context) {
    this.context = context;
    // The content is wrapped in a vertical LinearLayout that is as wide as the screen, centred
    // vertically, with large horizontal padding.
    int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_large);

    LinearLayout wrap = new LinearLayout(context);
    wrap.setOrientation(LinearLayout.VERTICAL);
    LayoutParams lp = new FrameLayout.LayoutParams(UiHelper.getScreenWidth(), LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER_VERTICAL;
    wrap.setLayoutParams(lp);
    wrap.setPadding(padding, 0, padding, 0);
    addView(wrap);

    View view = createView();
    android.widget.LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    wrap.addView(view, vlp);
  }

  /**
   * Splits the formatted text into three spans, counted from the end: a grey prefix, the number
   * plus two more characters in orange, and a trailing unit of unitLen characters. For example,
   * len 10, numText "123" and unitLen 2 give 0–3, 3–8 and 8–10. Scores above 99999 display as
   * "99k+".
   */
  private void bindScoreText(TextView textView, int resId, int score, int unitLen) {
    String numText = score > 99999 ? "99k+" : "" + score;
    String text = getResources().getString(resId, numText);
    SpannableString clickableText = new SpannableString(text);
    int len = text.length();
    int numLen = numText.length() + 2;
    UiHelper.setForegroundColorSpan(clickableText, 0, len - unitLen - numLen, getResources().getColor(R.color.sign_title_light_gray));
    UiHelper.setAbsoluteSize(clickableText, 0, len - unitLen - numLen, getResources().getDimensionPixelSize(R.dimen.text_medium));
    UiHelper.setForegroundColorSpan(clickableText, len - unitLen - numLen, len - unitLen, getResources().getColor(R.color.sign_title_orange));
    UiHelper.setAbsoluteSize(clickableText, len - unitLen - numLen, len - unitLen, getResources().getDimensionPixelSize(R.dimen.text_small));
    UiHelper.setForegroundColorSpan(clickableText, len - unitLen, len, getResources().getColor(R.color.text_dark_gray));
    UiHelper.setAbsoluteSize(clickableText, len - unitLen, len, getResources().getDimensionPixelSize(R.dimen.text_medium));
    textView.setText(clickableText);
  }

  private void ensureService() {
    if (service == null) {
      service = new MeetingManager();
    }
  }

  final void submitScore() {
    if (meeting != null) {
      String scoreText = input.getText().toString();
      // The entry is rejected when the parsed value is zero or less, and no request is sent.
      int score = FormatUtils.parseIntOr(scoreText);
      if (score <= 0) {
        UiHelper.showMessageRes(R.string.txt_error_value);
        return;
      }
      ensureService();
      service.joinMeeting((Activity) context, meeting.meetingId, score, new ScoreApiCallback(this));
    }
  }

  /**
   * Avatar, name and gender come from the signed-in user, not from the meeting. A null nickname
   * shows as empty.
   */
  private void bindData() {
    if (meeting != null) {
      ImageLoader.loadImage(context, UserSession.getInstance().getUser()
          .headPic, R.drawable.icon_avatar_default).into(avatar);
      String nickName = UserSession.getInstance().getUser().nickName;
      nickNameView.setText(nickName == null ? "" : nickName);
      gender.setData(UserSession.getInstance().getUser().sex);

      // The spend line uses a unit of two characters. The remaining line uses none, so its final
      // span is empty.
      bindScoreText(spendScoreView, R.string.txt_account_title, meeting.spendScore, 2);
      bindScoreText(surplusScoreView, R.string.txt_rest_account_title, meeting.surplusScore, 0);
    }
  }

  final void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public void setOnSuccessListener(SuccessListener listener) {
    successListener = listener;
  }

  /**
   * Opens only when there is a meeting and requireLogin passes. The dialog must be wrapped before
   * bindData, and it is then shown under the tag "give_score".
   */
  public void show(Activity activity, MeetingDetail meeting) {
    if (meeting != null && UserSession.getInstance().requireLogin()) {
      this.meeting = meeting;
      // A view can have only one parent, so it is detached before it is wrapped again.
      if (this.getParent() != null) {
        ((ViewGroup) this.getParent()).removeView(this);
      }
      dialog = UiHelper.wrapInFragment(this);
      bindData();
      UiHelper.showFragment(dialog, (BaseActivity) activity, "give_score");
    }
  }
}
