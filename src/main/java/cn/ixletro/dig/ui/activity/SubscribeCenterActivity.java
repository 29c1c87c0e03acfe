/*
 * Lets the user pick subscription tags loaded through LoginDataModel, shown in two containers: a
 * five-slot strip for selectedTags and a four-column grid of the tags not in it. Tapping a grid
 * tag toggles it in initialTags and swaps its check icon, and tapping a slot removes its tag from
 * selectedTags and rebuilds both containers. The completed button sends initialTags through
 * subscribeAll. When initialTags is empty it goes straight to finishWithSubscribe, which opens the
 * home screen if there is none before finishing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SubscribeTag;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.service.LoginDataModel;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.logic.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubscribeCenterActivity extends BaseActivity {

	/**
	 * Created lazily by ensureLoader and shared by the tag, single and batch subscribe requests.
	 */
	LoginDataModel subscribeLoader;
	
	/**
	 * 已选择的
	 */
	ArrayList<SubscribeTag> selectedTags = new ArrayList<SubscribeTag>();

	/**
	 * 全部
	 */
	ArrayList<SubscribeTag> allTags = new ArrayList<SubscribeTag>();
	/**
	 * 已订阅
	 */
	ArrayList<SubscribeTag> initialTags = new ArrayList<SubscribeTag>();

	/**
	 * A null tag leaves the tile invisible as grid padding. The "-1" placeholder shows the
	 * batch-subscribe icon with no check mark or click listener, and any other tag toggles its
	 * membership in initialTags.
	 */
	private View createTagView(final SubscribeTag data, int width, int circleSize, int totalHeight) {
		// Item Create
		View convertView = LayoutInflater.from(this).inflate(R.layout.item_subscribe_center, null);
		convertView.setLayoutParams(new LinearLayout.LayoutParams(width, totalHeight));
		RoundImageView iv_subscribe_icon = (RoundImageView) convertView.findViewById(R.id.iv_user_icon);
		iv_subscribe_icon.setCircle(true);
		iv_subscribe_icon.getLayoutParams().width = circleSize;
		iv_subscribe_icon.getLayoutParams().height = circleSize;
		iv_subscribe_icon.requestLayout();
		final ImageView iv_add = (ImageView) convertView.findViewById(R.id.iv_btn_add);
		TextView tv_tag_title = (TextView) convertView.findViewById(R.id.tv_tag_title);
		iv_add.setVisibility(View.INVISIBLE);
		iv_subscribe_icon.setVisibility(View.INVISIBLE);
		tv_tag_title.setVisibility(View.INVISIBLE);
		if (data != null) {
			iv_subscribe_icon.setVisibility(View.VISIBLE);
			tv_tag_title.setVisibility(View.VISIBLE);
			iv_add.setVisibility(View.VISIBLE);
			if ("-1".equals(data.id)) {
				iv_subscribe_icon.setImageResource(R.drawable.about_us_add);
				tv_tag_title.setText(R.string.batch_subscribe);
				iv_add.setVisibility(View.INVISIBLE);
			} else {
				iv_subscribe_icon.setImageResource(R.drawable.splash_default);
				ImageLoader.displayImage(iv_subscribe_icon, data.icon, R.drawable.splash_default);
				tv_tag_title.setText(data.content == null ? "" : data.content);
				// 点击图标和title切换订阅状态
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (initialTags.contains(data)) {
							initialTags.remove(data);
							iv_add.setImageResource(R.drawable.subscribe_unchoose);
						} else {
							initialTags.add(data);
							iv_add.setImageResource(R.drawable.subscribe_chosen);
						}
					}
				});
				// The check mark starts from initialTags at build time, so a rebuilt grid keeps
				// earlier toggles.
				iv_add.setImageResource(initialTags.contains(data) ? R.drawable.subscribe_chosen : R.drawable.subscribe_unchoose);
			}
		}
		return convertView;
	}

	private View createTagRow(List<SubscribeTag> row) {
		// row view Create
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// Four columns: on a 1080 px screen each is 270 px wide with a 150 px icon (270 / 1.8).
		// The row height is that icon plus space_nomal above and space_infinity below.
		int gridWidth = UiHelper.getScreenWidth() / 4;
		int circleSize = (int) (gridWidth / 1.8);
		int totalHeight = getResources().getDimensionPixelSize(
				R.dimen.space_nomal)//上放空间
				+ circleSize//图标
				+ getResources().getDimensionPixelSize(R.dimen.space_infinity);//底部距离
		
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight));
		
		if (row != null) {
			int numItems = row.size();
			for (int i = 0; i < numItems; i++) {
				View tagView = createTagView(row.get(i), gridWidth, circleSize, totalHeight);
				container.addView(tagView);
				if (i != numItems - 1) {
					// 非最后一个Item后面加一个纵向的分割线
					View divider = createHorizontalDivider();
					container.addView(divider);
				}
			}
		}
		
		return container;
	}
	
	final void ensureLoader() {
		if (subscribeLoader == null) {
			subscribeLoader = new LoginDataModel();
		}
	}

	/**
	 * Does nothing for a null tag; the outcome is handled by TagSubscribeListener, which receives
	 * the tag.
	 */
	private void subscribe(final SubscribeTag data) {
		if (data != null) {
			ensureLoader();
			subscribeLoader.subscribe(this, data, new TagSubscribeListener(this, data));
		}
	}
	final void unselectTag(SubscribeTag data) {
		selectedTags.remove(data);
		refreshSelected();
		refreshAll();
	}

	private View createSlotView(final SubscribeTag data) {
		// Item Create
		View convertView = LayoutInflater.from(this).inflate(R.layout.item_subscribe_slot, null);
		int margin = getResources().getDimensionPixelSize(R.dimen.space_outter_param_sub_center);
		// Five slots share the screen after twelve margins; each slot adds two margins around its
		// icon. With 1080 px and a 10 px margin the icon is (1080 - 120) / 5 = 192 and each slot
		// is 212 wide.
		int width = (UiHelper.getScreenWidth() - margin * 6 * 2) / 5;
		convertView.setLayoutParams(new LinearLayout.LayoutParams(width + margin * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
		RoundImageView iv_subscribe_icon = (RoundImageView) convertView.findViewById(R.id.iv_user_icon);
		iv_subscribe_icon.setCircle(true);
		iv_subscribe_icon.getLayoutParams().width = width;
		iv_subscribe_icon.getLayoutParams().height = width;
		iv_subscribe_icon.requestLayout();
		iv_subscribe_icon.setImageResource(R.drawable.splash_default);
		if (data != null) {
			ImageLoader.displayImage(iv_subscribe_icon, data.icon, R.drawable.splash_default);
		}
		TextView tv_tag_title = (TextView) convertView.findViewById(R.id.tv_tag_title);
		tv_tag_title.setVisibility(View.INVISIBLE);
		if (data != null && data.content != null) {
			tv_tag_title.setText(data.content == null ? "" : data.content);
			tv_tag_title.setVisibility(View.VISIBLE);
		}
		
		// Empty slots hide the remove mark but still get the click listener, so tapping one calls
		// unselectTag(null), which still rebuilds both containers.
		convertView.findViewById(R.id.iv_btn_remove).setVisibility(data == null ? View.GONE : View.VISIBLE);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unselectTag(data);
			}
		});
		return convertView;
	}

	final void loadTags() {
		ensureLoader();
		subscribeLoader.loadTags(this, new TagsLoadListener(this));
	}
	
	final void finishWithSubscribe() {
		if (!ActivityRouter.getInstance().hasHomeActivity()) {
			ActivityRouter.getInstance().openHome(this, null);
		}
		finish();
	}
	
	final void saveSubscriptions() {
		// With nothing in initialTags no request is sent and the page closes at once.
		if (initialTags.isEmpty()) {
			finishWithSubscribe();
		} else {
			ensureLoader();
			subscribeLoader.subscribeAll(this, initialTags, new BatchSubscribeListener(this));
		}
	}
	
	private LinearLayout selectedContainer, allContainer;

	final void refreshSelected() {
		// 清空布局
		selectedContainer.removeAllViews();
		// 添加数据
		int selctedLen = selectedTags.size() > 5 ? 5 : selectedTags.size();
		for (int i = 0; i < selctedLen; i++) {
			selectedContainer.addView(createSlotView(selectedTags.get(i)));
		}
		//添加空白
		for (int i = selctedLen; i < 5; i++) {
			selectedContainer.addView(createSlotView(null));
		}
	}
	
	final void refreshAll() {
		//清空布局
		allContainer.removeAllViews();
		allContainer.addView(createVerticalDivider());
		// Works on a copy so allTags is unchanged; removeAll matches tags through
		// SubscribeTag.equals.
		ArrayList<SubscribeTag> remains = new ArrayList<SubscribeTag>(allTags);
		remains.removeAll(selectedTags);
		// The "-1" placeholder always takes the last grid cell and becomes the batch-subscribe
		// tile.
		remains.add(new SubscribeTag("-1"));// 加一个是用于占位
		int len = remains.size();
		// Six remaining items give (6 - 1) / 4 + 1 = 2 rows and slotLen 2: row 0 is [0,4), and row
		// 1 is [4,6), padded with two nulls. Four items give one full row with no padding.
		int rows = (len - 1) / 4 + 1;
		int slotLen = len % 4;
		for (int i = 0; i < rows; i++) {
			// 遍历每行
			int toIndex = i * 4 + 4;
			if (i == rows - 1) {
				toIndex = len;
			}
			List<SubscribeTag> row = remains.subList(i * 4, toIndex);
			// 最后一行要补足空格
			if (i == rows - 1 && slotLen > 0) {
				for (int k = 0; k < 4 - slotLen; k++) {
					// row is a subList view, so add(null) also appends the padding to remains.
					// This happens only for the last row, after which remains is not read again.
					row.add(null);
				}
			}
			allContainer.addView(createTagRow(row));
			allContainer.addView(createVerticalDivider());
		}

	}
	
	/**
	 * 纵向分割线
	 */
	private View createHorizontalDivider() {
		ImageView divider = new ImageView(this);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		divider.setScaleType(ImageView.ScaleType.FIT_XY);
		divider.setImageResource(R.drawable.line_divider_vertical);
		return divider;
	}

	/**
	 * 水平分割线
	 */
	private View createVerticalDivider() {
		ImageView divider = new ImageView(this);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		divider.setScaleType(ImageView.ScaleType.FIT_XY);
		divider.setImageResource(R.drawable.line_divider_horizontal);
		return divider;
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.layout_fulling_listview;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_subscribe_center;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.tv_caption))
		.setText(R.string.title_subscribe);
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		final View lyCompleted = findViewById(R.id.tv_completed);
		UiHelper.setPressFeedback(lyCompleted, R.color.dodgerblue_active);
		lyCompleted.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveSubscriptions();
			}
		});
		
		selectedContainer = (LinearLayout) findViewById(R.id.container_selected);
		allContainer = (LinearLayout) findViewById(R.id.container_all);
		
		setPageListener(new SubscribeRefreshCallback(this));
	}

	@Override
	public void initData() {
		loadTags();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.layout_emptyview).setVisibility(View.GONE);
	}

	@Override
	public void onAccountChanged() {
		loadTags();
	}

	@Override
	public void onRefresh() {
		loadTags();
	}

}
