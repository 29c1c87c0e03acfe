/*
 * Lays out children as a fixed-column grid that scrolls vertically and lets a long-pressed item be
 * dragged to a new slot. onTouch drives all of it. A press records the touch and schedules
 * longPressRunnable. A move either drags the picked child while shiftItems animates the others out
 * of its way, or scrolls. Release or cancel commits the reorder with applyMove, or snaps the child
 * back. Scrolling lives in scrollOffset and scrollVelocity; a runnable reposted every 500 ms
 * decays the velocity, clamps the offset and re-lays out. onLayout places every child at
 * positionOf for its index.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

public class DraggableGridView extends ViewGroup implements View.OnClickListener,
        View.OnTouchListener {

	/**
	 * A dragged item is laid out 1.2 times its normal size, so 100x80 becomes 120x96.
	 */
	public static final double DRAG_SCALE_RATIO = 1.2;

	public static final int DRAG_SCALE_TIME = 150;
	/**
	 * 默认动画时间
	 */
	public static final int DEFAULT_DURATION = 150;
	/**
	 * 最小列数
	 */
	public static final int MIN_COLUMNS = 1;
	/**
	 * 自动滚动间隔时间
	 */
	public static final int AUTO_SCAROLL_OFF_SET = 500;

	/**
	 * Reposts itself every AUTO_SCAROLL_OFF_SET ms while attached. Each run applies and decays
	 * scrollVelocity only while autoScroll is set.
	 */
	private Runnable autoScrollRunnable;
	private GridItemClickListener itemClickListener;
	private Runnable longPressRunnable;
	private OnLongClickListener longClickListener;
	/**
	 * Delay in ms between the press and the long-press check. The setter ignores values of zero or
	 * less.
	 */
	private int longClickMinTime = 200;
	/**
	 * 每列数
	 */
	protected int columns = MIN_COLUMNS;
	/**
	 * 水平间隔
	 */
	protected int horizontalGap = 10;
	/**
	 * 垂直间隔
	 */
	protected int verticalGap = 10;
	/**
	 * 缩放比例
	 */
	protected float scaleRatio = 1f;

	protected OnRearrangeListener rearrangeListener;
	/**
	 * 是否拖放模式
	 */
	boolean dragMode = false;
	/**
	 * 滚动偏移位置
	 */
	protected int scrollOffset = 0;

	protected float scrollVelocity = 0;

	protected Handler handler = new Handler();

	boolean autoScroll = true;

	/**
	 * A slot that can be neither picked up nor dropped onto. A value of -1 excludes nothing.
	 */
	protected int noMoveIndex = -1;
	/**
	 * 拖动item的索引号
	 */
	protected int dragIndex = -1;

	/**
	 * touchX and touchY hold the last touch in view coordinates, updated on press and on every
	 * move. getLastIndex and onClick read them.
	 */
	protected int touchX = -1;

	protected int touchY = -1;

	/**
	 * The slot the dragged item will land in. It stays -1 until a move reaches a different valid
	 * slot.
	 */
	protected int targetIndex = -1;

	/**
	 * itemWidth and itemHeight are recomputed from the view width in every onLayout, so they are 0
	 * before the first layout.
	 */
	protected int itemWidth, itemHeight, cancelIconSize;

	protected OnClickListener clickListener;

	/**
	 * Reset on each press and cleared once a scroll moves more than 2 px. This keeps a scroll from
	 * also counting as a click or a long press.
	 */
	protected boolean clickEnabled = true;

	/**
	 * True from press to release. clampScroll does not spring back while the finger is down.
	 */
	protected boolean pressed = false;

	/**
	 * 动态记录view的索引
	 */
	protected ArrayList<Integer> positions = new ArrayList<Integer>();

	public DraggableGridView(Context context) {
		super(context);
		// Sets longPressFired only when an item was actually picked up, so the click after that
		// press is suppressed.
		longPressRunnable = new Runnable() {
			public void run() {
				if (triggerLongClick()) {
					longPressFired = true;
				}
			}
		};
		autoScrollRunnable = new Runnable() {
			@Override
			public void run() {
				// scrollOffset is an int, so each step truncates: offset 100 with velocity 2.7
				// becomes 102, and the velocity then drops to 2.43.
				if (autoScroll) {
					scrollOffset += scrollVelocity;
					scrollVelocity *= 0.9f;
					clampScroll();
					onLayout(true, getLeft(), getTop(), getRight(), getBottom());
				}
				// Removing before posting leaves at most one pending run.
				handler.removeCallbacks(autoScrollRunnable);
				handler.postAtTime(autoScrollRunnable, SystemClock.uptimeMillis()
						+ AUTO_SCAROLL_OFF_SET);
			}
		};
		init();
	}

	public DraggableGridView(Context context, AttributeSet attr) {
		super(context, attr);
		longPressRunnable = new Runnable() {
			public void run() {
				if (triggerLongClick()) {
					longPressFired = true;
				}
			}
		};
		autoScrollRunnable = new Runnable() {
			@Override
			public void run() {
				if (autoScroll) {
					scrollOffset += scrollVelocity;
					scrollVelocity *= 0.9f;
					clampScroll();
					onLayout(true, getLeft(), getTop(), getRight(), getBottom());
				}
				handler.removeCallbacks(autoScrollRunnable);
				handler.postAtTime(autoScrollRunnable, SystemClock.uptimeMillis()
						+ AUTO_SCAROLL_OFF_SET);
			}
		};
		init();
	}

	private int indexAt(int x, int y) {
		// Rows are measured in content coordinates, so the scroll offset is added to the on-screen
		// y.
		int row = rowAt(y + this.scrollOffset);
		int column = columnAt(x);

		if (row == -1 || column == -1) {
			return -1;
		} else {
			// With 3 columns, row 2 and column 1 give index 7. With only 5 children, that is
			// clamped to 4.
			int index = row * columns + column;

			if (index >= getChildCount()) {
				// the last row is not necessarily full, so we need to adjust
				index = getChildCount() - 1;
			}

			return index;
		}
	}

	private void init() {
		setOnTouchListener(this);
		// The grid is its own click listener. Outside listeners are reached through
		// setMyOnClickListener.
		super.setOnClickListener(this);
		handler.removeCallbacks(autoScrollRunnable);
		handler.postAtTime(autoScrollRunnable, SystemClock.uptimeMillis()
				+ AUTO_SCAROLL_OFF_SET);
		// Required for getChildDrawingOrder to be consulted, which draws the dragged child on top.
		setChildrenDrawingOrderEnabled(true);
	}

	private int rowAt(int y) {
		// Steps through rows from the top gap, returning -1 for a y inside a gap or above the
		// first row. With gap 10 and height 100: y=50 gives row 0, y=115 falls in a gap and gives
		// -1, and y=125 gives row 1.
		int y0 = verticalGap;
		int row = 0;

		while (y - y0 > 0) {
			if (y - y0 < itemHeight) {
				return row;
			} else {
				y0 += itemHeight + verticalGap;
				row++;
			}
		}

		return -1;
	}

	/**
	 * 动画放大效果
	 */
	private void animatePickup() {
		// The child is re-laid out enlarged around its own centre. It then scales up from 0.667 of
		// that size while fading to half alpha. fillAfter holds that state until ACTION_UP or
		// ACTION_CANCEL clears it.
		final View view = getChildAt(dragIndex);
		// With itemWidth 100 and the item at x=10, centerX is 60 and newLeft is 0. The enlarged
		// item then spans 0 to 120, still centred on 60.
		int centerX = positionOf(dragIndex).x + itemWidth / 2;
		int centerY = positionOf(dragIndex).y + itemHeight / 2;
		int newLeft = (int) (centerX - itemWidth * DRAG_SCALE_RATIO / 2);
		int newTop = (int) (centerY - itemHeight * DRAG_SCALE_RATIO / 2);
		view.layout(newLeft, newTop, (int) (itemWidth * DRAG_SCALE_RATIO) + newLeft,
				(int) (itemHeight * DRAG_SCALE_RATIO) + newTop);

		AnimationSet set = new AnimationSet(true);

		// The pivot is the centre of the enlarged bounds, so the item grows in place around its
		// middle.
		ScaleAnimation scale = new ScaleAnimation(0.667f, 1f, 0.667f, 1f,
				(int) (itemWidth * DRAG_SCALE_RATIO / 2),
				(int) (itemHeight * DRAG_SCALE_RATIO / 2));
		scale.setDuration(DRAG_SCALE_TIME);
		AlphaAnimation alpha = new AlphaAnimation(1, 0.5f);
		alpha.setDuration(DRAG_SCALE_TIME);

		set.addAnimation(scale);
		set.addAnimation(alpha);
		set.setFillAfter(true);
		view.clearAnimation();
		view.startAnimation(set);
	}

	private int columnAt(int x) {
		// Works like rowAt across columns. It has no upper bound, so an x beyond the last column
		// still yields a count.
		int x0 = horizontalGap;
		int column = 0;

		while (x - x0 > 0) {
			if (x - x0 < itemWidth) {
				return column;
			} else {
				x0 += itemWidth + horizontalGap;
				column++;
			}
		}
		return -1;
	}

	@SuppressLint("WrongCall")
	private void applyMove() {
		// The listener is told the original drag and target slots before the children are
		// reordered.
		if (rearrangeListener != null) {
			rearrangeListener.onRearrange(dragIndex, targetIndex);
		}

		ArrayList<View> children = new ArrayList<View>();

		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).clearAnimation();
			children.add(getChildAt(i));
		}

		// Children are detached and then re-added in the new order.
		removeAllViews();

		// Adjacent swaps carry the dragged child to the target. Dragging 1 to 3 turns [A,B,C,D]
		// into [A,C,B,D] and then [A,C,D,B].
		while (dragIndex != targetIndex) {
			if (targetIndex == children.size()) {
				// just remove and add at end
				children.add(children.remove(dragIndex));
				dragIndex = targetIndex;
			} else if (dragIndex < targetIndex) {
				Collections.swap(children, dragIndex, dragIndex + 1);
				dragIndex++;
			} else if (dragIndex > targetIndex) {
				Collections.swap(children, dragIndex, dragIndex - 1);
				dragIndex--;
			}
		}

		for (int i = 0; i < children.size(); i++) {
			// Each child now sits at its real index, so any slot recorded during the drag is
			// cleared.
			positions.set(i, -1);
			addView(children.get(i));
		}

		onLayout(true, getLeft(), getTop(), getRight(), getBottom());
	}

	final Point positionOf(int index) {
		// With 3 columns, width 100 and gap 10, index 4 is column 1, row 1, so x is 1*110+10=120.
		// Subtracting the scroll offset turns content y into view y.
		int x = (index % this.columns) * (itemWidth + horizontalGap) + horizontalGap;
		int y = (index / columns) * (itemHeight + verticalGap) + verticalGap - scrollOffset;

		return new Point(x, y);
	}

	final void clampScroll() {
		// Overscroll may reach half the view height past either end. Beyond that the offset is
		// pinned and velocity zeroed. Within 3 px of an edge it snaps to the edge. Otherwise, when
		// not pressed, it springs back a third per call: with max 200, offset 250 becomes
		// 250+(-50/3)=234, and -30 becomes -20.
		int stretch = 3, overreach = getHeight() / 2;
		int max = Math.max(getMaxScroll(), 0);

		if (scrollOffset < -overreach) {
			scrollOffset = -overreach;
			scrollVelocity = 0;
			return;
		} else if (scrollOffset > max + overreach) {
			scrollOffset = max + overreach;
			scrollVelocity = 0;
			return;
		} else if (scrollOffset < 0) {
			if (scrollOffset >= -stretch) {
				scrollOffset = 0;
			} else if (!pressed) {
				scrollOffset -= scrollOffset / stretch;
				return;
			}
		} else if (scrollOffset > max) {
			if (scrollOffset <= max + stretch) {
				scrollOffset = max;
			} else if (!pressed) {
				scrollOffset += (max - scrollOffset) / stretch;
			}
		}
	}

	private void shiftItems(int newPosition) {
		// Items between the dragged index and the new slot move one slot toward the vacated one.
		// Dragging 1 to 4 sends children 2, 3 and 4 to slots 1, 2 and 3, while the others stay at
		// their own index.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			if (i != dragIndex) {
				int newIndex = i;

				if (dragIndex < newPosition && i > dragIndex && i <= newPosition) {
					newIndex = i - 1;
				} else if (dragIndex > newPosition && i < dragIndex && i >= newPosition) {
					newIndex = i + 1;
				}
				// The animation starts from the slot the child is shown in now. Layout only
				// changes on release, so offsets are measured from the child's laid-out position.
				int origIndex = (positions.get(i) != -1) ? positions.get(i) : i;

				if (origIndex != newIndex) {
					Point oldXY = positionOf(origIndex);
					Point newXY = positionOf(newIndex);
					Point oldOffset = new Point(oldXY.x - child.getLeft(), oldXY.y - child.getTop());
					Point newOffset = new Point(newXY.x - child.getLeft(), newXY.y - child.getTop());
					TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE,
							oldOffset.x, Animation.ABSOLUTE, newOffset.x, Animation.ABSOLUTE,
							oldOffset.y, Animation.ABSOLUTE, newOffset.y);
					translate.setDuration(DEFAULT_DURATION);
					translate.setFillAfter(true);
					child.clearAnimation();
					child.startAnimation(translate);
					// Records the shown slot so the next shift animates from here.
					positions.set(i, newIndex);
				}
			}
		}
	}

	/**
	 * 拖放事件
	 */
	final boolean triggerLongClick() {
		// 获取最后定位的索引号
		if (clickEnabled) {
			// The item under the last touch is picked unless no item is there or it is
			// noMoveIndex. A scroll that cleared clickEnabled blocks the pick.
			int index = getLastIndex();
			// 判断索引，不可移动的位置无效
			if (index != -1 && index != noMoveIndex) {
				dragIndex = index;
				if (longClickListener != null) {
					longClickListener.onLongClick(this);
				}
				animatePickup();
				return true;
			}

		}
		return false;
	}

	/**
	 * 获取上一次定位的位置
	 */
	final int getLastIndex() {
		return indexAt(touchX, touchY);
	}

	/**
	 * 获取view滚动的最大长度
	 */
	final int getMaxScroll() {
		// 获取view的行数
		int rows = (int) Math.ceil((double) getChildCount() / columns);
		// 7 children in 3 columns make 3 rows; with gap 10 and height 100 that is 10+300+30=340
		// minus the view height. The result is negative when everything fits, and clampScroll
		// floors it at 0.
		return verticalGap + rows * itemHeight + rows * verticalGap - getHeight();
	}

	/**
	 * 更新item的大小
	 * 
	 * @param width
	 */
	public void updateItemSize(int width) {
		// Width 340 with 3 columns and gap 10 gives (340-40)/3=100, and the height is
		// 100*scaleRatio. A result of zero or less keeps the previous size.
		int newItemWidth = (width - horizontalGap * (columns + 1)) / columns;
		int newItemHeight = (int) (newItemWidth * scaleRatio);
		if (newItemWidth > 0) {
			itemWidth = newItemWidth;
		}
		if (newItemHeight > 0) {
			itemHeight = newItemHeight;
		}
	}

	/**
	 * Each invalid argument is ignored on its own. The new values apply at the next layout.
	 */
	public void setGridConfig(int columns, int horizontalGap, int verticalGap, float scaleRatio) {
		if (columns >= MIN_COLUMNS) {
			this.columns = columns;
		}
		if (horizontalGap >= 0) {
			this.horizontalGap = horizontalGap;
		}
		if (verticalGap >= 0) {
			this.verticalGap = verticalGap;
		}
		if (scaleRatio > 0) {
			this.scaleRatio = scaleRatio;
		}
	}

	/**
	 * 设置是否允许滚动
	 * 
	 * @param autoScroll
	 */
	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
		// The runnable keeps reposting either way. Enabling it just restarts the 500 ms cycle from
		// now.
		if (autoScroll) {
			handler.removeCallbacks(autoScrollRunnable);
			handler.postAtTime(autoScrollRunnable, SystemClock.uptimeMillis() + 500);
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		positions.add(-1);
	}

	/**
	 * 根据子View的数量，计算ViewGroup的最大高度
	 * 
	 * @param items
	 */
	public int contentHeightFor(int items) {
		// Uses the same row formula as getMaxScroll without subtracting the view height. The guard
		// avoids dividing by zero.
		if (columns <= 0) {
			return 0;
		}
		// 获取view的行数
		int rows = (int) Math.ceil((double) items / columns);
		return verticalGap + rows * itemHeight + rows * verticalGap;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int index) {
		// With 4 children and dragIndex 1, slots 0 to 3 draw children 0, 2, 3 and 1, so the
		// dragged child is drawn last and appears on top.
		if (dragIndex == -1) {
			return index;
		} else if (index == childCount - 1) {
			return dragIndex;
		} else if (index >= dragIndex) {
			return index + 1;
		} else {
			return index;
		}

	}

	public int getItemHeight() {
		return itemHeight;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	@Override
	public void onClick(View v) {
		// Suppressed after a long press or a scroll. The item listener receives the index and the
		// touch relative to that item's top-left corner.
		if (clickEnabled && !longPressFired) {
			if (itemClickListener != null) {
				int index = getLastIndex();
				if (index != -1) {
					Point p = positionOf(index);
					itemClickListener.onClick(index, touchX - p.x, touchY - p.y);
				}
			}
			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
		
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.removeCallbacks(autoScrollRunnable);
		handler.postAtTime(autoScrollRunnable, SystemClock.uptimeMillis()
				+ AUTO_SCAROLL_OFF_SET);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the repeating runnable, which onAttachedToWindow posts again.
		handler.removeCallbacks(autoScrollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		updateItemSize(r - l);
		for (int i = 0; i < getChildCount(); i++) {
			// The dragged child is skipped so it stays under the finger instead of snapping back
			// to its slot.
			if (i != dragIndex) {
				Point newPosition = positionOf(i);
				getChildAt(i).layout(newPosition.x, newPosition.y,
						newPosition.x + itemWidth, newPosition.y + itemHeight);
			}
		}
	}

	boolean longPressFired = false;

	@Override
	@SuppressLint("WrongCall")
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			// 按下的事件
			case MotionEvent.ACTION_DOWN:
				clickEnabled = true;
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				pressed = true;
				longPressFired = false;
				// This fires after longClickMinTime unless ACTION_UP or ACTION_CANCEL removes it first.
				postDelayed(longPressRunnable, longClickMinTime);
				break;
			// 拖动的事件
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up: a 20 px upward move raises scrollOffset by
				// 20.
				int diffY = touchY - (int) event.getY();
				if (dragIndex != -1) {
					// 拖动获取的坐标
					int x = (int) event.getX();
					int y = (int) event.getY();
					int newLeft = (int) (x - itemWidth * DRAG_SCALE_RATIO / 2);
					int newTop = (int) (y - itemHeight * DRAG_SCALE_RATIO / 2);
					getChildAt(dragIndex).layout(newLeft, newTop,
							(int) (itemWidth * DRAG_SCALE_RATIO) + newLeft,
							(int) (itemHeight * DRAG_SCALE_RATIO) + newTop);
					int newIndex = indexAt(x, y);
					// Shifting happens only when the finger enters a different slot that is valid
					// and movable.
					if (targetIndex != newIndex && newIndex != -1 && newIndex != noMoveIndex) {
						// 开始移动数据
						shiftItems(newIndex);
						targetIndex = newIndex;
					}
				} else if (autoScroll) {
					scrollOffset += diffY;
					clampScroll();
					if (Math.abs(diffY) > 2) {
						clickEnabled = false;

					}
					onLayout(true, getLeft(), getTop(), getRight(), getBottom());
				}
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				// The last move's delta becomes the velocity, so after release the runnable keeps
				// scrolling and slows by 0.9 per tick.
				scrollVelocity = diffY;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				if (dragIndex != -1) {
					View view = getChildAt(dragIndex);
					// A drop onto a slot commits the reorder. With no target, the child goes back
					// to its own slot at normal size.
					if (targetIndex != -1) {
						applyMove();
					} else {
						Point xy = positionOf(dragIndex);
						view.layout(xy.x, xy.y, xy.x + itemWidth, xy.y + itemHeight);
					}
					view.clearAnimation();
					if (view instanceof ImageView) {
						((ImageView) view).setAlpha(255);
					}
					targetIndex = -1;
					dragIndex = -1;
				}
				pressed = false;
				removeCallbacks(longPressRunnable);
				break;
		}

		// The event is consumed while an item is being dragged. Otherwise false lets the normal
		// click handling run.
		return (dragIndex != -1);
	}

	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
		// Keeps positions the same length as the child list.
		positions.remove(index);
	}

	public void setDragMode(boolean dragMode) {
		this.dragMode = dragMode;
	}

	public void setLongClickMinTime(int longClickMinTime) {
		if (longClickMinTime > 0) {
			this.longClickMinTime = longClickMinTime;
		}
	}

	public void setMyOnClickListener(OnClickListener onClickListener) {
		this.clickListener = onClickListener;
	}

	public void setMyOnLongClickListner(OnLongClickListener longClickListner) {
		this.longClickListener = longClickListner;
	}

	public void setNoMoveIndex(int noMoveIndex) {
		this.noMoveIndex = noMoveIndex;
	}

	public void setOnItemClickListener(GridItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnRearrangeListener(OnRearrangeListener onRearrangeListener) {
		this.rearrangeListener = onRearrangeListener;
	}

	/**
	 * 设置删除按钮的大小
	 * 
	 * @param cancelIconSize
	 */
	public void setSizeOfCancelIcon(int cancelIconSize) {
		this.cancelIconSize = cancelIconSize;
	}
}
