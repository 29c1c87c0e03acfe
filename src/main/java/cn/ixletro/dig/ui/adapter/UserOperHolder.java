/*
 * Binds one user row and handles its attention action. bindView looks up the views and attaches
 * three listeners, which read the UserOper that bindData tags on the profile area. doAttention
 * sends the request through a UserManager created on first use, and AttentionCallback toasts the
 * result. This class does not itself change the row after the request.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.wrap_lay.UserAuthorityLay;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.ui.wrap_lay.UserScoreLay;

class UserOperHolder extends ViewHolder<UserOper> {
    /**
     * Its context is cast to Activity for requests and routing.
     */
    final UserOperAdapter adapter;
    View profileArea, attentionButton;
    UserAvatarLay avatar;
    TextView nickName;
    UserGenderLay gender;
    UserScoreLay score;
    UserAuthorityLay authority;
    TextView attentionText;
    ImageView attentionIcon, selfBadge;

    /**
     * Created on the first doAttention call and reused by later calls from this holder.
     */
    private UserManager attentionApi;

    UserOperHolder(UserOperAdapter a) {
        adapter = a;
    }

    /**
     * attend true calls attentionUser, false calls confirmAttention; each call gets a new
     * AttentionCallback.
     */
    void doAttention(UserOper item, boolean attend) {
        ensureApi();
        if (attend) {
            attentionApi.attentionUser((Activity) adapter.context, item.userId,
                    createCallback());
        } else {
            attentionApi.confirmAttention((Activity) adapter.context, item.userId,
                    createCallback());
        }
    }

    private void ensureApi() {
        if (attentionApi == null) {
        	attentionApi=new UserManager() ;
        }
    }

    private DataListener createCallback() {
        return new AttentionCallback(this);
    }

    /**
     * Returns the item that bindData last tagged on the profile area, or null before any bind.
     */
    public UserOper getUserOper() {
        Object obj = profileArea.getTag(R.id.cache_object);
        if (obj != null && obj instanceof UserOper) {
            return (UserOper) obj;
        } else {
            return null;
        }
    }

    @Override
    public void bindView(View v) {
    	profileArea=v.findViewById( R.id.vg_root);
    	attentionButton=v.findViewById( R.id.btn_user_oper);
    	avatar=(UserAvatarLay) v.findViewById( R.id.iv_user_avatar);
    	avatar.setAvatarSize( adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_large_size),false);
    	nickName=(TextView) v.findViewById( R.id.tv_user_nick);
    	gender=(UserGenderLay) v.findViewById( R.id.iv_user_gender);
    	score=(UserScoreLay) v.findViewById( R.id.tv_user_score);
    	authority=(UserAuthorityLay) v.findViewById( R.id.iv_user_auth);
    	 attentionText=(TextView) v.findViewById( R.id.tv_user_attention_count);
    	 attentionIcon=(ImageView) v.findViewById( R.id.iv_user_attention);
    	 selfBadge=(ImageView) v.findViewById( R.id.iv_user_self);
    	 
    	  // All three listeners resolve the user through getUserOper at tap time, so they stay
    	  // valid as the row is recycled.
    	  profileArea.setOnClickListener(new UserClickListener2(this));
    	  attentionButton.setOnClickListener(new AttentionClickListener(this));
    	  score.setOnClickListener(new MoreClickListener2(this));
    }

    @Override
    public void bindData(UserOper item, int position) {
    	if(item!=null){
    		profileArea.setTag(R.id.cache_object, item);
    		
    		avatar.loadAvatar(item.userType, item.headPic);
    		
    		nickName.setText(item.nickName==null?"":item.nickName);
    		
    		gender.setData(item.sex);
    		
    		score.setText( item.level==null?"":item.level);
    		
    		authority.setAuthData(item.userAuth);
    		
    		// A negative count is shown as 0.
    		attentionText.setText(adapter.resources.getString(R.string.people_num_attention, item.attentionCount<0?0:item.attentionCount));
    		// The icon reflects the stored attention flag, which UserOperAdapter.updateAttention
    		// flips.
    		attentionIcon.setBackgroundResource(item.isHasAttentioned()?R.drawable.ic_user_card_attention:R.drawable.ic_attention );
    		// The viewer's own row shows the self badge and no attention button.
    		if (UserSession.getInstance().isLoggedIn()&&UserSession.getInstance().getUser().id.equals(item.userId)) {
				selfBadge.setVisibility( View.VISIBLE);
				attentionButton.setVisibility( View.GONE);
			}else{
				selfBadge.setVisibility( View.GONE);
				attentionButton.setVisibility( View.VISIBLE);
			}
    	}
    }
}
