/*
 * One cell of the theme grid, showing either a theme's cover, name and two counts or, for the
 * ADD_THEME sentinel, an add panel. ThemeGridLay creates six of them once and calls bind with new
 * data; each bind toggles the panels and replaces the click listener. Press feedback comes from
 * CellPressCallback swapping the border background.
 */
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
import cn.ixletro.dig.util.UiHelper;

/**
 * Cell of attention theme.
 *
 */
class ThemeCell extends RelativeLayout {

	private RoundImageView coverImage;
	private TextView nameText;
	private TextView attentionText;
	private TextView floverText;

	/**
	 * After a bind with a non-null theme, exactly one of addPanel and contentPanel is visible.
	 */
	private View addPanel;
	private View contentPanel;

	public ThemeCell(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		setBackgroundResource(R.drawable.ripple_rect_border);
		UiHelper.setTouchCallback(this, new CellPressCallback(this));

		LayoutInflater.from(context).inflate(R.layout.cell_attention_theme, this, true);

		addPanel = findViewById(R.id.panel_add);
		contentPanel = findViewById(R.id.panel_content);

		coverImage = (RoundImageView) findViewById(R.id.iv_cover);
		coverImage.setCircle(true);
		nameText = (TextView)findViewById(R.id.tv_name);
		attentionText = (TextView)findViewById(R.id.tv_attention_count);
		floverText = (TextView)findViewById(R.id.tv_flover_count);
	}

	private View.OnClickListener makeClickListener(final SocialTheme data){
		return new CellClickListener(this, data);
	}

	public void bind(final SocialTheme data) {
		// A null theme leaves the cell's previous content and listener unchanged.
		if (data == null) {
			return;
		}

		if (ThemeGridLay.ADD_THEME.equals(data)) {
			addPanel.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.GONE);
		} else {
			addPanel.setVisibility(View.GONE);
			contentPanel.setVisibility(View.VISIBLE);

			ImageLoader.loadImage(getContext(), data.cover, R.drawable.pic_default_social_theme).into(coverImage);
			nameText.setText(data.name == null ? "" : data.name);

			// Counts become text by string concatenation, so 12 shows as "12"; passing the int to
			// setText would be read as a string resource id.
			attentionText.setText("" + data.attentionCount);
			floverText.setText("" + data.floverCount);
		}

		setOnClickListener(makeClickListener(data));
	}

}
