/*
 * Shows impression tags wrapped into rows, or an empty-state view when there are none. setData
 * copies the list and calls layoutImpresses, which rebuilds every row. Each tag view is measured
 * at its natural width and placed in the current row or in a new one, based on an estimated
 * available width. Verified tags get a cycling background color and an agree count, while the
 * others get a gray style with an icon. updateAgreeCount changes one tag's count text in place
 * without a relayout, finding its count view by the tag object.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.StarImpress;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class StarImpressLay extends RelativeLayout {

	private Context context;
	private LinearLayout listContainer;
	private View emptyView;
	
	/**
	 * Eight colors cycled by tag position, so the ninth tag uses the first color again.
	 */
	private int[] impressBackgrounds = new int[] {
			R.color.impress_bg_1,
			R.color.impress_bg_2,
			R.color.impress_bg_3,
			R.color.impress_bg_4,
			R.color.impress_bg_5,
			R.color.impress_bg_6,
			R.color.impress_bg_7,
			R.color.impress_bg_8,
	};
	
	private List<StarImpress> impresses = new ArrayList<StarImpress>();
	
	StarImpressListener impressClickListener;

	public StarImpressLay(Context context) {
		super(context);
		init(context);
	}

	public StarImpressLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private LinearLayout createImpressView(StarImpress impress, int impressIndex) {
		LinearLayout v = new LinearLayout(context);
		v.setOrientation(LinearLayout.HORIZONTAL);
		v.setGravity(Gravity.CENTER_VERTICAL);
		if(impress != null) {
			int bgRes = R.color.menu_item_bg_ripple;
			if(impress.isVerifyPass()) {
				// The index counts every tag, verified or not, so an unverified tag still advances
				// the cycle. For example, the tag at index 8 gets impress_bg_1.
				bgRes = impressBackgrounds[impressIndex % 8];
			}
			TextViewUtils.setBackground(v, 
					UiHelper.createRoundDrawable(context, 6, bgRes, false));
			int textPaddingX = getResources().getDimensionPixelSize(R.dimen.user_impress_Item_padding_left_right);
			int textPaddingY = getResources().getDimensionPixelSize(R.dimen.user_impress_Item_padding_top_bottom);
			v.setPadding(textPaddingX, textPaddingY, textPaddingX, textPaddingY);
			
			//印象文本
			TextView title = new PatchedTextView(context);
			title.setSingleLine();
			title.setEllipsize(TextUtils.TruncateAt.END);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			if(impress.isVerifyPass()) {
				title.setTextColor(getResources().getColor(R.color.impress_text));
			} else {
				title.setTextColor(getResources().getColor(R.color.impress_text_gray));
				title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_common_impress_item, 0, 0, 0);
				title.setCompoundDrawablePadding(textPaddingX / 2);
			}
			title.setText((impress == null || impress.impress == null)? "" : impress.impress);
			v.addView(title);
			
			TextView count = new PatchedTextView(context);
			count.setPadding(textPaddingX / 2, 0, 0, 0);
			count.setSingleLine();
			count.setEllipsize(TextUtils.TruncateAt.END);
			count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			count.setTextColor(getResources().getColor(R.color.impress_vote));
			count.setText("");
			// The impression object is stored as the view tag, so updateAgreeCount can find this
			// count view later through findViewWithTag.
			count.setTag(impress);
			v.addView(count);
			
			// A zero or negative count leaves the text empty.
			if(impress.isVerifyPass() && impress.agreeCount > 0) {
				count.setText("(" + impress.agreeCount + ")");
			}
		}
		return v;
	}
	
	private void updateVisibility() {
		// After this runs, exactly one of the row list and the empty view is visible. Before the
		// first setData call, init leaves both hidden.
		if(impresses.isEmpty()) {
			listContainer.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	private void init(Context context) {
		this.context = context;
		listContainer = new LinearLayout(context);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		addView(listContainer);
		
		//空的时候放入空的内容
		emptyView = LayoutInflater.from(context).inflate(R.layout.act_user_impress_empty, null);
		emptyView.setBackgroundColor(Color.TRANSPARENT);
		// The empty view as a whole gets the more-click listener, while its own more button is
		// hidden.
		emptyView.setOnClickListener(new StarImpressMoreClickListener(this));
		emptyView.findViewById(R.id.more_button).setVisibility(View.GONE);
		
		View hint = emptyView.findViewById(R.id.hint);
		
		emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		int hintPad = getResources().getDimensionPixelSize(R.dimen.layout_border_margin) * 2;
		hint.setPadding(0, hintPad, 0, hintPad);
		
		addView(emptyView);
		
		listContainer.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	
	/**
	 * 按行排列印象标签：
	 *  每行一个横向的LinearLayout，一个个加进去，中间有个间隔
	 *  如果当前行总宽超出可用宽度，在下一行添加
	 */
	private void layoutImpresses() {
		listContainer.removeAllViews();//移除之前的
		updateVisibility();
		
		// Rows are filled against this estimate of the screen width minus two margins, not against
		// this view's own measured width.
		int maxW = UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.layout_simple_margin) * 2;
		int itemGap = getResources().getDimensionPixelSize(R.dimen.impress_item_h_gap);
		int rowGap = getResources().getDimensionPixelSize(R.dimen.impress_item_v_bottom_gap);
		
		int rowIndex = 0;
		int currentRowWidth = 0;
		
		ArrayList<LinearLayout> rowContainers = new ArrayList<LinearLayout>();
		int index = 0;
		for(StarImpress impress : impresses) {
			LinearLayout temp = createImpressView(impress, index);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Measuring with UNSPECIFIED specs gives the tag's natural width, including its
			// padding, with no upper limit.
			temp.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int tempW = temp.getMeasuredWidth();//考虑item内部Padding问题
			currentRowWidth += tempW;
			
			// The wrap check only runs once the current row exists, so the first tag of a row
			// never wraps, even if it is wider than maxW.
			if(rowContainers.size() > rowIndex) {
				// Example with maxW 1000, itemGap 20 and widths 400, 500, 300. For the second tag,
				// 900 + 20 = 920 fits, and the running width becomes 920 once the gap is added.
				// For the third tag, 1220 + 20 exceeds 1000, so it starts row 1 with a running
				// width of 300.
				if(currentRowWidth + itemGap > maxW) {//换行
					rowIndex ++;
					currentRowWidth = tempW;
				}
			}
			
			LinearLayout currentContainer = null;
			// A new row means this tag is the first in it, so it gets no left margin. Later tags
			// in the row get itemGap as their left margin, and the gap is also added to the
			// running width.
			if(rowContainers.size() <= rowIndex) {
				currentContainer = new LinearLayout(context);
				LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				currentContainer.setLayoutParams(containerParams);
				currentContainer.setOrientation(LinearLayout.HORIZONTAL);
				// Rows are spaced by bottom padding on each row rather than by margins.
				currentContainer.setPadding(0, 0, 0, rowGap);
				listContainer.addView(currentContainer);
				rowContainers.add(currentContainer);
			} else {
				currentContainer = rowContainers.get(rowIndex);
				params.setMargins(itemGap, 0, 0, 0);
				currentRowWidth += itemGap;
			}
			currentContainer.addView(temp, params);
			temp.setOnClickListener(new StarImpressClickListener(this, impress));
			index++;
		}
	}
	
	public void updateAgreeCount(StarImpress impress) {
		if(impress != null) {
			TextView tag = (TextView) findViewWithTag(impress);
			if(tag != null) {
				tag.setText("(" + impress.agreeCount + ")");
			}
			// Replacing the element at its own index keeps the list order while storing the passed
			// object. Unlike the initial layout, the text above is written even when agreeCount is
			// zero.
			int idx = impresses.indexOf(impress);
			if(idx != -1) {
				impresses.remove(idx);
				impresses.add(idx, impress);
			}
		}
	}
	
	public void setData(List<StarImpress> impressList) {
		// A null or empty list clears the stored list and the rows and shows the empty view,
		// without calling layoutImpresses.
		if(impressList == null || impressList.isEmpty()) {
			impresses.clear();
			listContainer.removeAllViews();
			updateVisibility();
			return;
		}
		
		impresses.clear();
		impresses.addAll(impressList);
		layoutImpresses();
	}
	
	public void setOnItemImpressClickListener(StarImpressListener listener) {
		impressClickListener = listener;
	}
}
