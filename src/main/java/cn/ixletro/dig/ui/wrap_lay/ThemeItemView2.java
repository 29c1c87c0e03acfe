package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.RoundImageView;

/**
 * Shows one theme entry: a round cover image, a name, an authority badge and an optional footer.
 * bindTheme fills these from a SocialTheme. The special ALL_THEME entry instead becomes an add
 * button with an add icon and label, and its footer, badge and authority views hidden.
 * setFooterVisible records a flag that later bindTheme calls use for ordinary themes.
 */
class ThemeItemView2 extends RelativeLayout {

	public ThemeItemView2(Context context) {
		super(context);
		// The footer starts visible for ordinary themes until setFooterVisible says otherwise.
		footerVisible = true;
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating with this as root and true attaches the layout's views directly to this view,
		// so findViewById can find them.
		LayoutInflater.from(context).inflate(R.layout.choose_theme_view, this,
				true);
		coverImage = (RoundImageView) super.findViewById(R.id.avatarImage);
		badgeImage = (RoundImageView) super.findViewById(R.id.jingImage);
		footerView = super.findViewById(R.id.choose_theme_footer);
		nameText = (TextView) super.findViewById(R.id.nameText);
		coverImage.setCircle(true);
		badgeImage.setCircle(true);
		authorityView = (UserAuthorityLay) super
				.findViewById(R.id.userAttentionAuthorityLay);
	}

	public View getFooterView() {
		return footerView;
	}

	public void bindTheme(SocialTheme theme) {
		// A null theme leaves every view as it was.
		if (theme != null) {
			if (AttentionThemeEditLay.ALL_THEME.equals(theme)) {
				coverImage.setImageResource(R.drawable.ic_common_add);
				badgeImage.setVisibility(View.GONE);
				footerView.setVisibility(View.GONE);
				nameText.setText(R.string.attention_add_theme);
				// These views are only hidden here and never shown again by this method, except
				// the footer; reusing the view for an ordinary theme leaves the authority view
				// hidden unless setAuthData shows it.
				authorityView.setVisibility(View.GONE);
			} else {
				ImageLoader.loadImage(this.getContext(), theme.cover,
						R.drawable.imgloader_failed).into(coverImage);
				// The badge image is hidden for every theme.
				badgeImage.setVisibility(View.GONE);
				// The footer follows the stored flag, so a recycled view keeps the last
				// setFooterVisible choice.
				footerView.setVisibility(footerVisible ? View.VISIBLE
						: View.GONE);
				nameText.setText(theme.name == null ? "" : theme.name);
				authorityView.setAuthData(theme.userAuth);
			}
		}
	}

	/**
	 * Updates the flag and the view at once, so the choice holds now and through later bindTheme
	 * calls.
	 */
	public void setFooterVisible(boolean flag) {
		footerVisible = flag;
		footerView.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	private RoundImageView coverImage;
	private RoundImageView badgeImage;
	private View footerView;
	private TextView nameText;
	private UserAuthorityLay authorityView;
	private boolean footerVisible;
}
