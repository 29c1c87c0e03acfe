/*
 * Binds one comment row and routes its taps. bindView must run first: it looks up every child
 * view, sizes both avatars and attaches the listeners. bindData then stores the comment as a tag
 * on the root view, and getComment, onClick and VideoClickListener3 read that tag back at tap
 * time. A comment with parentId zero or less shows its own attachment plus the picture block; any
 * other comment shows the quoted block filled by bindQuoted. Image, video and voice helpers serve
 * both blocks, and each helper hides its area when its data is missing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.data.model.NewsComment;
import cn.ixletro.dig.data.model.Voice;
import cn.ixletro.dig.data.model.YoukuVideo;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.AudioPlayView;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

class NewsCommentHolder extends ViewHolder<NewsComment> implements View.OnClickListener {

    /**
     * Source of context and resources; its context is cast to Activity for every route, so it must
     * be one.
     */
    final NewsCommentAdapter adapter;

    UserAvatarLay avatar;

    TextView nickName;

    UserGenderLay gender;
    
    TextView time;

    TextView replyLabel;

    View root, nameArea;

    TextView content;

    View replyArea;

    /**
     * Attachment views for the comment itself; bindMedia hides all of them before showing at most
     * one.
     */
    ImageView mediaImage;
    TextView mediaCount;
    View mediaArea, videoArea;
    ImageView videoImage;
    AudioPlayView voicePlayer;

    View parentArea;

    /**
     * Quoted block, shown only for replies and filled by bindQuoted from the comment's title and
     * my* fields.
     */
    TextView myTitle;
    UserAvatarLay myAvatar;
    TextView myNickName;
    UserGenderLay myGender;
    TextView myContent;
    
    /**
     * Block shown only for top-level comments.
     */
    View myArea;
    View myMediaArea, myVideoArea;
    ImageView myMediaImage;
    TextView myMediaCount;
    ImageView myVideoImage;
    AudioPlayView myVoicePlayer;

    /**
     * Picture block, filled by bindPicture from imagesList, myNickName and myContent.
     */
    ImageView picImage;
    TextView picNick, picContent;


    NewsCommentHolder(NewsCommentAdapter a) {
        adapter = a;
    }

    /**
     * Returns the comment that bindData last stored on the root view, or null before any bind or
     * when the tag holds another type.
     */
    final NewsComment getComment() {
        Object obj = root.getTag(R.id.cache_object);
        if (obj != null && obj instanceof NewsComment) {
            return (NewsComment) obj;
        } else {
            return null;
        }
    }

    /**
     * A top-level comment gets a blue round background with the comment label; any other comment
     * gets red with the reply label. Does nothing if either argument is null.
     */
    private void setLabel(TextView label, NewsComment comment) {
    	if(comment!=null&&label!=null){
    		if(isTopLevel(comment)){
    			TextViewUtils.setBackground(label, UiHelper.createRoundDrawable(adapter.context, 6, R.color.label_blue, true));
    			label.setText(R.string.label_comment);
    		}else{
    			TextViewUtils.setBackground(label, UiHelper.createRoundDrawable(adapter.context, 6, R.color.label_red, true));
    			label.setText(R.string.label_reply);
    		}
    	}
    }
    
    /**
     * Shows at most one attachment according to cType: media, video or voice. Any other value,
     * null included, leaves all three hidden.
     */
    private void bindMedia( NewsComment comment,String cType) {
    	mediaArea.setVisibility(View.GONE);
    	videoArea.setVisibility(View.GONE);
    	voicePlayer.setVisibility(View.GONE);
    	// The reset runs before the null check, so a recycled row never keeps the previous
    	// comment's attachment.
    	if(comment==null)return ;
    	if ("media".equals(cType)) {
    		bindImages(comment.imageList, mediaArea,mediaImage,mediaCount);
		} else if("video".equals(cType)){
			bindVideo(comment.videoInfo,videoArea,videoImage);
		}else if ("voice".equals(cType)){
			bindVoice(comment.voiceInfo,voicePlayer);
		}
    }
    
    /**
     * A voice needs a positive length and a non-empty path; otherwise the player stays hidden.
     */
    private void bindVoice(Voice v,AudioPlayView ap) {
		if(v==null||v.length<=0||TextUtils.isEmpty( v.path)){
			ap.setVisibility(View.GONE);
			return ;
		}
		ap.setVisibility(View.VISIBLE);
		ap.setAudio(v.length, v.path);
	}

	/**
	 * The area appears only when both the media id and the cover path are set; the cover loads
	 * with the default rectangle placeholder.
	 */
	private void bindVideo(YoukuVideo.JoyYouKuVideo vv, View videoArea, ImageView videoImage) {
		if (vv != null && vv.mediaId != null && vv.mediaImagePath!=null) {
			videoArea.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(adapter.context, vv.mediaImagePath, R.drawable.ic_default_rect ).into( videoImage);
        } else {
            videoArea.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first picture is loaded. The count label appears for two or more images, so three
     * images give num_pics formatted with 3, while a single image hides the label.
     */
    private void bindImages(List<JoyPic> imgs,View mediaArea, ImageView mediaImage, TextView mediaCount) {
        if (imgs != null && !imgs.isEmpty()) {
            mediaArea.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(adapter.context, imgs.get(0).getStaticPicPath(), R.drawable.ic_default_rect).into(mediaImage);
            int count = imgs.size();
            if (count > 1) {
                mediaCount.setText(adapter.resources.getString(R.string.num_pics, count));
                mediaCount.setVisibility(View.VISIBLE);
            } else {
                mediaCount.setVisibility(View.GONE);
            }
        } else {
            mediaArea.setVisibility(View.GONE);
        }
    }

    /**
     * A parentId of zero or less marks a top-level comment; a null comment is never top-level.
     */
    private boolean isTopLevel(NewsComment comment) {
        return comment != null && comment.parentId <= 0;
    }

    /**
     * True only when a user is logged in and the session user's id equals the given id.
     */
    private boolean isSelf(String id) {
    	return UserSession.getInstance().isLoggedIn()&&UserSession.getInstance().getUser().id.equals(id) ;
    }
    
    /**
     * Each call builds a new listener, so the two video images get separate instances that share
     * this holder.
     */
    private View.OnClickListener createVideoClickListener() {
        return new VideoClickListener3(this);
    }

    /**
     * Both the title and myContent go through smiley insertion and linkify. The avatar and
     * nickname come from the my* fields, and myContentType picks at most one attachment.
     */
    private void bindQuoted(NewsComment comment) {
    	String strTmp = comment.title;
		if (strTmp == null) {
			strTmp = "";
		}
		SpannableStringBuilder spanTmp = new SpannableStringBuilder(strTmp);
		UiHelper.linkifyText(myTitle, SmileyManager.getInstance().insertSmileys(spanTmp, (int) myTitle.getTextSize(), TextViewUtils.getTextScale(myTitle)));
    	
		// The avatar type comes from the logged-in session user, not from the comment; it is null
		// when nobody is logged in.
		strTmp = UserSession.getInstance().isLoggedIn()?UserSession.getInstance().getUser().type:null ;
		
		myAvatar.loadAvatar(strTmp, comment.myHeadPic);
    	myNickName.setText(comment.myNickName==null?"":comment.myNickName);
    	myGender.setData(comment.mySex);
    	
		// Uses the same reset-then-pick order as bindMedia, applied here to the my* views.
		myMediaArea.setVisibility(View.GONE);
    	myVideoArea.setVisibility(View.GONE);
    	myVoicePlayer.setVisibility(View.GONE);
    	strTmp=comment.myContentType ;
		if ("media".equals(strTmp)) {
    		bindImages(comment.myImageList, myMediaArea,myMediaImage,myMediaCount);
		} else if("video".equals(strTmp)){
			bindVideo(comment.myVideoInfo,myVideoArea,myVideoImage);
		}else if ("voice".equals(strTmp)){
			bindVoice(comment.myVoiceInfo,myVoicePlayer);
		}
		strTmp = comment.myContent;
		if (null == strTmp) {
			strTmp = "";
		}
		// Empty or whitespace-only content hides the text view instead of leaving a blank line.
		if (strTmp.isEmpty() || strTmp.trim().isEmpty()) {
			myContent.setVisibility(View.GONE);
		} else {
			myContent.setVisibility(View.VISIBLE);
			spanTmp = new SpannableStringBuilder(strTmp);
			UiHelper.linkifyText(myContent, SmileyManager.getInstance().insertSmileys(spanTmp, (int) myContent.getTextSize(), TextViewUtils.getTextScale(myContent)));
		}
    }
    
    /**
     * Unlike the quoted block, this text view is never hidden, even when myContent is null or
     * empty.
     */
    private void bindPicture(NewsComment comment) {
        if (comment.imagesList != null && !comment.imagesList.isEmpty()) {
            picImage.setVisibility(View.VISIBLE);
            // Only the first image of imagesList is shown, with no count label.
            ImageLoader.loadImage(adapter.context, comment.imagesList.get(0).getStaticPicPath(), R.drawable.ic_default_rect).into(picImage);
        } else {
            picImage.setVisibility(View.GONE);
        }

        picNick.setText(comment.myNickName == null ? "" : comment.myNickName);
        
        String strTmp = comment.myContent;
		if (null == strTmp) {
			strTmp = "";
		}
		SpannableStringBuilder spanTmp = new SpannableStringBuilder(strTmp);
		UiHelper.linkifyText(picContent, SmileyManager.getInstance().insertSmileys(spanTmp, (int) picContent.getTextSize(), TextViewUtils.getTextScale(picContent)));
    }

    /**
     * Must run before bindData or any tap, because every later method uses the views looked up
     * here.
     */
    @Override
    public void bindView(View v) {
    	root=v.findViewById( R.id.vg_root);
    	avatar=(UserAvatarLay) v.findViewById( R.id.iv_comment_avatar);
		// The author avatar uses the middle size; the quoted avatar below uses the small size.
		avatar.setAvatarSize( adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_middle_size),false);
    	nickName=(TextView) v.findViewById( R.id.tv_comment_nick);
    	gender=(UserGenderLay) v.findViewById( R.id.iv_comment_gender);
    	time=(TextView) v.findViewById( R.id.tv_comment_time);
    	replyLabel=(TextView) v.findViewById( R.id.tv_label_comment);
    	nameArea=v.findViewById( R.id.vg_comment_name);
    	content=(TextView) v.findViewById( R.id.tv_comment_content);
    	replyArea=v.findViewById( R.id.vg_comment_reply_area);
    	mediaArea=v.findViewById( R.id.vg_comment_media_area);
    	mediaImage=(ImageView) v.findViewById( R.id.iv_comment_media);
    	mediaCount=(TextView) v.findViewById( R.id.tv_comment_media_count);
    	videoArea=v.findViewById( R.id.vg_comment_video_area);
    	videoImage=(ImageView) v.findViewById( R.id.iv_comment_video);
    	voicePlayer=(AudioPlayView) v.findViewById( R.id.apv_comment_voice);
    	parentArea=v.findViewById( R.id.vg_comment_parent_area);
    	myTitle=(TextView) v.findViewById( R.id.tv_comment_title);
    	myAvatar=(UserAvatarLay) v.findViewById( R.id.iv_comment_my_avatar);
		myAvatar.setAvatarSize( adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_small_size),false);
    	myNickName=(TextView) v.findViewById( R.id.tv_comment_my_nick);
    	myGender=(UserGenderLay) v.findViewById( R.id.iv_comment_my_gender);
    	myContent=(TextView) v.findViewById( R.id.tv_comment_my_content);
    	myMediaArea=v.findViewById( R.id.vg_comment_my_media_area);
    	myMediaImage=(ImageView) v.findViewById( R.id.iv_comment_my_media);
    	myMediaCount=(TextView) v.findViewById( R.id.tv_comment_my_media_count);
    	myVideoArea=v.findViewById( R.id.vg_comment_video_media_area);
    	myVideoImage=(ImageView) v.findViewById( R.id.iv_comment_my_video);
    	myVoicePlayer=(AudioPlayView) v.findViewById( R.id.apv_comment_my_voice);
    	myArea=v.findViewById( R.id.vg_comment_my_area);
    	picImage=(ImageView) v.findViewById( R.id.iv_comment_my_pic);
    	picNick=(TextView) v.findViewById( R.id.tv_comment_my_pic_nick);
    	picContent=(TextView) v.findViewById( R.id.tv_comment_my_pic_content);
    	
    	// All these views share this holder's onClick, which dispatches on the view id.
    	nameArea.setOnClickListener(this);
    	avatar.setOnClickListener(this);
    	v.findViewById( R.id.tv_comment_rule).setOnClickListener(this);
    	myAvatar.setOnClickListener(this);
    	
    	content.setOnClickListener(this);
    	myTitle.setOnClickListener(this);
    	picContent.setOnClickListener(this);
    	root.setOnClickListener(this);
    	
    	// Video images use debounced VideoClickListener3 instances instead of onClick.
    	UiHelper.setDebouncedClickListener(myVideoImage, createVideoClickListener());
    	UiHelper.setDebouncedClickListener(videoImage, createVideoClickListener());
    
    }

    @Override
    public void bindData(NewsComment item, int position) {
        if(item!=null){
        	// A null item leaves the row as it was. The first row gets a larger top margin than
        	// the rest, and the cast requires root's parent to be a LinearLayout.
        	DebugLog.traceMessage(item.toString()) ;
        	((LinearLayout.LayoutParams) root.getLayoutParams()).topMargin = position == 0 ? adapter.resources.getDimensionPixelSize(R.dimen.margin_top_list_view_medium) : adapter.resources.getDimensionPixelSize(R.dimen.margin_top);
        	
        	// getComment and the listeners read this tag at tap time, so it must be refreshed on
        	// every bind.
        	root.setTag(R.id.cache_object, item);
    		// The name area, whose tap opens a private chat, is hidden on the viewer's own
    		// comments.
    		nameArea.setVisibility( isSelf(item.userId)?View.GONE:View.VISIBLE);
    		avatar.loadAvatar(item.userType, item.headPic);
    		nickName.setText( item.nickName==null?"":item.nickName);
    		gender.setData(item.sex);
    	
    		// A null relative time is shown as empty text.
    		String strTmp= TimeUtils.formatRelativeTime(item.createTime,false);
    		time.setText(strTmp==null?"":strTmp);
    	
    		setLabel(replyLabel, item);
    		strTmp=item.content;
    		if(null==strTmp){
    			strTmp="" ;
    		}
    		// Empty or whitespace-only content hides the text view.
    		if(strTmp.isEmpty()||strTmp.trim().isEmpty()){
    			content.setVisibility(View.GONE);
    		}else{
    			content.setVisibility(View.VISIBLE);
    			SpannableStringBuilder spanTmp=new SpannableStringBuilder(strTmp);
    			UiHelper.linkifyText(content, SmileyManager.getInstance().insertSmileys(spanTmp,(int) content.getTextSize(), TextViewUtils.getTextScale(content)));
    		}
    		
    		// Top-level comments show their own attachment and picture block. Replies hide both
    		// and show the quoted block instead.
    		boolean isTop=isTopLevel( item);
    		if(isTop){
    			parentArea.setVisibility(View.GONE);
    			myArea.setVisibility(View.VISIBLE);
    			replyArea.setVisibility(View.VISIBLE);
    			bindMedia(item, item.contentType);
    			bindPicture(item);
    		}else{
    			parentArea.setVisibility(View.VISIBLE);
    			myArea.setVisibility(View.GONE);
    			replyArea.setVisibility(View.GONE);
    			bindQuoted(item);
    		}
        }
    }

	/**
	 * Each action reads the comment bound by bindData; when none is bound, taps do nothing.
	 */
	@Override
	public void onClick(View v) {
		NewsComment item=getComment() ;
		switch (v.getId()) {
		// The rule text and the author avatar both open the author's personal page.
		case R.id.tv_comment_rule:
		case R.id.iv_comment_avatar:
			if(item!=null){
				ActivityRouter.getInstance().openPersonal((Activity) adapter.context, item.userId);
			}
			break;
		case R.id.vg_comment_name:
			if(item!=null)ActivityRouter.getInstance().openPrivateChat((Activity) adapter.context, item.userId,item.nickName);
			break ;
		case R.id.iv_comment_my_avatar:
			if(item!=null)ActivityRouter.getInstance().openPersonal((Activity) adapter.context, item.myUserId);
			break;
		// These views open the source: article and live go to openContent, post goes to
		// openPostDetail, and any other sourceType does nothing.
		case R.id.vg_root:
		case R.id.tv_comment_content:
		case R.id.tv_comment_title:
		case R.id.tv_comment_my_pic_content:
			if(item!=null&&( "article".equals(item.sourceType)||"live".equals(item.sourceType))){
				ActivityRouter.getInstance().openContent((Activity) adapter.context, item.articleId, item.articleType);
			}else if(item!=null&&"post".equals(item.sourceType)){
				ActivityRouter.getInstance().openPostDetail((Activity) adapter.context, item.articleId);
			}
			break;
		default:
			break;
		}
	}
}
