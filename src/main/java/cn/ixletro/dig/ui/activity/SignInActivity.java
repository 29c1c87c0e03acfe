/*
 * Shows a monthly sign-in calendar where the user signs in for today or makes up past days.
 * initData starts a query through SignInLogic with a SignInDetailCallback. signTimes, which holds
 * month timestamps, and signRecords are package-visible fields that this class reads, trims and
 * appends to. filterSignTimes drops months before registration, and onSignTimesLoaded fills the
 * month picker. Choosing a month in onSelected rebuilds the grid in buildCalendar, then
 * refreshDayStates paints each day from the records and from canSignIn; addRecord adds a record
 * locally and repaints.
 */
package cn.ixletro.dig.ui.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SignInRecord;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.SignInLogic;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.wrap_lay.ChoicePopup;
import cn.ixletro.dig.ui.wrap_lay.DateItem;
import cn.ixletro.dig.ui.wrap_lay.DateItemView;
import cn.ixletro.dig.ui.wrap_lay.OnChoiceSelectedListener;
import cn.ixletro.dig.ui.wrap_lay.OnDateItemClickListener;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInActivity extends BaseActivity implements View.OnClickListener,
		OnDateItemClickListener, OnChoiceSelectedListener {

	ScrollView scrollView;

	TextView monthTitle;

	private LinearLayout calendarContainer;

	private View signButton;

	/**
	 * Set only when a built grid contains today's cell. Rebuilding another month does not clear
	 * it, and the sign-in button signs in whatever it holds.
	 */
	private DateItem todayItem;

	private SignInLogic signInService;

	/**
	 * Timestamp of the shown month as chosen in the picker; while it is 0, buildCalendar does
	 * nothing.
	 */
	private int currentMonth;

	/**
	 * Holds only the cells that carry a real day of the month, in grid order, so refreshDayStates
	 * never touches padding cells.
	 */
	private ArrayList<DateItemView> dayViews = new ArrayList<DateItemView>();

	/**
	 * The user's creation timestamp, parsed in initData; its year, month and day decide which
	 * months are listed and which days count as before registration.
	 */
	private int registerDay;

	ChoicePopup monthPicker;

	List<Integer> signTimes;

	List<SignInRecord> signRecords;

	int todayDay;

	/**
	 * Last entry of signTimes. Months after it, and later days within it, are drawn as future.
	 */
	int lastSignTime;

	private void buildCalendar() {
		if (currentMonth <= 0) {
			return;
		}

		calendarContainer.removeAllViews();
		dayViews.clear();

		int cellSpacing = getResources().getDimensionPixelSize(R.dimen.sign_in_date_item_gap);
		int firstDayWeek = TimeUtils.getMonthFirstWeekday(currentMonth);
		int maxDay = TimeUtils.getMonthMaxDay(currentMonth);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(TimeUtils.toDate(currentMonth));
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// Seven cells with six gaps between them share the screen width, and the remainder of the
		// integer division is dropped.
		int cellWidth = (UiHelper.getScreenWidth() - cellSpacing * 6) / 7;
		// Example: a month starting in column 3 with 31 days needs 34 cells, so weekLines is
		// ceil(34/7)=5 and lastRemain is 34%7=6, which fills columns 0 to 5 of the last row.
		int weekLines = (int) Math.ceil(((firstDayWeek + maxDay) / 7.0));
		int lastRemain = (firstDayWeek + maxDay) % 7;
		for (int i = 0; i < weekLines; i++) {
			LinearLayout line = new LinearLayout(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			line.setLayoutParams(lp);
			line.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 7; j++) {
				DateItemView view = new DateItemView(this);
				boolean lastColumn = j == 6;
				view.initView(cellWidth, lastColumn);
				view.setOnDateItemClickListener(this);
				line.addView(view);
				// Cells before the first and after the last day of the month stay empty (day 0)
				int day = 0;
				// lastRemain 0 means the last row is full, so every column of it gets a day.
				if ((i != 0 || j >= firstDayWeek)
						&& (i != weekLines - 1 || lastRemain <= 0 || j < lastRemain)) {
					// With firstDayWeek 3, row 0 column 3 gives 0+1-3+3 = day 1, and row 4 column
					// 5 gives 28+5+1-3 = day 31.
					day = (i * 7 + j) + 1 - firstDayWeek;
					dayViews.add(view);
				}

				// Padding cells also get a DateItem with day 0, which onDateItemClick ignores.
				boolean today = currentMonth == lastSignTime && day == todayDay;
				boolean future = currentMonth > lastSignTime
						|| currentMonth == lastSignTime && day > todayDay;
				DateItem date = new DateItem(year, month, day, today, future);
				if (today) {
					todayItem = date;
				}
				view.setData(date);
			}
			calendarContainer.addView(line);
		}
		// Statuses are painted only after every cell exists, since refreshDayStates walks
		// dayViews.
		refreshDayStates();
	}

	private void buildWeekHeader() {
		String[] weeks = getResources().getStringArray(R.array.sign_in_week_days);
		LinearLayout weekHeader = (LinearLayout) findViewById(R.id.week_header);
		weekHeader.removeAllViews();
		for (int i = 0, len = weeks.length; i < len; i++) {
			TextView text = new PatchedTextView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			lp.weight = 1.0f;
			text.setLayoutParams(lp);
			int partting = getResources().getDimensionPixelSize(R.dimen.sign_in_day_of_week_padding);
			text.setPadding(0, partting, 0, partting);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			int color = R.color.sign_in_week_text;
			// Each day name takes an equal share of the width through weight 1; the first and last
			// entries of the array get the weekend color.
			if (i == 0 || i == len - 1)
				color = R.color.sign_in_weekend_text;
			text.setTextColor(getResources().getColor(color));
			text.setText(weeks[i]);
			weekHeader.addView(text);
		}
	}

	private void signIn(final DateItem dayItem) {
		// A null item, such as todayItem before today's cell has been built, sends nothing.
		if (dayItem == null) {
			return;
		}

		signInService.signIn(this, dayItem.timeStamp,
				new SignInLoadCallback(this, dayItem));
	}

	/**
	 * Package-visible so it can be called from outside this class. It records the sign-in locally,
	 * without querying again, and repaints every cell.
	 */
	void addRecord(final DateItem item) {
		SignInRecord record = new SignInRecord(item.year, item.month, item.day);
		record.singinDate = item.timeStamp;
		// 1: signed in on the day itself, 2: make-up sign-in
		record.type = item.isToday ? 1 : 2;
		if (signRecords == null) {
			signRecords = new ArrayList<SignInRecord>();
		}
		signRecords.add(record);
		refreshDayStates();
	}

	private boolean isBeforeRegister(DateItem dayItem) {
		// registerDay is split into year, month and day by formatting and parsing each part, then
		// compared field by field. Example: if the user registered on day 15 of a month, day 14 of
		// that month counts as before registration and any day of a later month does not. A null
		// item gives false.
		int regYear = FormatUtils.parseIntOr(TimeUtils
				.formatYear(registerDay));
		int regMonth = FormatUtils.parseIntOr(TimeUtils
				.formatMonth(registerDay));
		int regDay = FormatUtils.parseIntOr(TimeUtils
				.formatDayOfMonth(registerDay));
		boolean beforeRegister = dayItem != null
				&& (dayItem.year < regYear
						|| dayItem.year == regYear && dayItem.month < regMonth || dayItem.year == regYear
						&& dayItem.month == regMonth && dayItem.day < regDay);
		return beforeRegister;
	}

	private boolean canSignIn(DateItem dayItem) {
		boolean canSignIn = true;
		int year, month;

		// With no records loaded, every day counts as allowed and the registration check below is
		// not reached.
		if (signRecords == null) {
			return true;
		}

		Calendar calendar = Calendar.getInstance();
		// The month comes from currentMonth rather than from dayItem; the cells passed in belong
		// to the shown month.
		calendar.setTime(TimeUtils.toDate(currentMonth));
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		int len = signRecords.size();
		// At most two make-up sign-ins are allowed per month
		int redouble = 0;
		for (int i = 0; i < len; i++) {
			SignInRecord item = signRecords.get(i);
			if (item.month != month || item.year != year) {
				continue;
			}

			// Example: one earlier make-up in the month leaves redouble at 1 and the day allowed;
			// a second brings it to 2 and blocks the rest. Records from other months are skipped.
			if (item.type == 2) {
				redouble++;
			}
			if (redouble >= 2) {
				canSignIn = false;
				break;
			}
		}

		if (canSignIn) {
			canSignIn = !isBeforeRegister(dayItem);
		}
		return canSignIn;
	}

	final void loadSignRecords() {
		signInService.queryMonthDetail(new SignInDetailCallback(this));
	}

	/**
	 * Needs a non-empty signTimes. Its last entry becomes lastSignTime and the picker's selected
	 * index, and an empty list makes get(size - 1) throw.
	 */
	final void onSignTimesLoaded() {
		int size = signTimes.size();

		lastSignTime = signTimes.get(size - 1);
		monthPicker.setItems(signTimes, size - 1);
		monthTitle.setVisibility(View.VISIBLE);
		UiHelper.clearClickListener(monthTitle);
		monthTitle
				.setOnClickListener(new SignInTabClickListener(this));
		buildWeekHeader();
	}

	final void filterSignTimes() {
		if (signTimes != null) {
			int size = signTimes.size();
			int time;
			List<Integer> filterMonth = new ArrayList<Integer>();
			for (int i = 0; i < size; i++) {
				// Each entry is shifted by 1440000 before its month and year are read, and the
				// shifted value is the one kept.
				time = signTimes.get(i) + 1440000;

				int month = FormatUtils.parseIntOr(TimeUtils.formatMonth(time));
				int year = FormatUtils.parseIntOr(TimeUtils.formatYear(time));
				int rMonth = FormatUtils.parseIntOr(TimeUtils
						.formatMonth(registerDay));
				int rYear = FormatUtils.parseIntOr(TimeUtils
						.formatYear(registerDay));

				// Months before the registration month are dropped
				if (year < rYear || year == rYear && month < rMonth) {
					continue;
				}
				filterMonth.add(time);
			}
			// Order is kept, and a null list is left untouched.
			signTimes = filterMonth;
		}
	}

	private void refreshDayStates() {
		if (dayViews != null) {
			int len = dayViews.size();

			for (int i = 0; i < len; i++) {
				DateItemView view = dayViews.get(i);
				DateItem item = view.getItemData();
				// indexOf relies on SignInRecord.equals, so a match depends on how that class
				// compares this year, month and day key with stored records.
				SignInRecord key = new SignInRecord(item.year, item.month,
						item.day);
				int index = -1;

				if (signRecords == null) {
					index = -1;
				} else {
					index = signRecords.indexOf(key);
				}
				// A recorded day shows its record type, 1 or 2 as set in addRecord, and skips the
				// rules below.
				if (index > -1) {
					SignInRecord record = signRecords.get(index);
					view.updateStatus(record.type);
					continue;
				}

				// Today and future days without a record keep the state they got when the cell was
				// built.
				if (item.isToday || item.isAfterToday) {
					continue;
				}

				// -1 marks a past day that can still be made up, and 0 marks one that cannot.
				int status = 0;
				if (canSignIn(item)) {
					status = -1;
				}

				view.updateStatus(status);
			} // end for
		}
	}
	
	@Override
	public void onSelected(int timeStamp) {
		// The scroll to the top is posted even when the same month is picked again; only the
		// rebuild is skipped.
		scrollView.post(new ScrollToTopRunnable(this));
		if (currentMonth == timeStamp) {
			return;
		}
		
		currentMonth = timeStamp;
		monthTitle.setText(TimeUtils.formatChineseYearMonth(timeStamp));
		buildCalendar();
	}

	@Override
	public void onDateItemClick(DateItem dayItem) {
		// Future days and padding cells do nothing. Only the registration date is checked here,
		// not the make-up limit in canSignIn.
		if (dayItem == null || dayItem.isAfterToday || dayItem.day <= 0) {
			return;
		}

		if (isBeforeRegister(dayItem)) {
			UiHelper.showMessageRes(R.string.sign_in_before_register);
		} else {
			signIn(dayItem);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_sign_in;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.sign_in_lay;
	}

	@Override
	public void initViews() {
		View share = findViewById(R.id.share_text);
		UiHelper.clearClickListener(share);
		share.setOnClickListener(new SignInShareClickListener(this));
		scrollView = (ScrollView) findViewById(R.id.scroll_wrap);
		monthTitle = (TextView) findViewById(R.id.month_text);

		calendarContainer = (LinearLayout) findViewById(R.id.calendar_body);
		signButton = findViewById(R.id.menu_sign_in);
		UiHelper.setPressFeedback(signButton, R.color.press_feedback_alpha);
		signButton.setOnClickListener(this);
		monthPicker = new ChoicePopup(this);
		monthPicker.setOnChoiceSelectedListener(this);
	}

	@Override
	public void initData() {
		// registerDay is set before loadSignRecords starts the query.
		registerDay = FormatUtils.parseIntOr(UserSession.getInstance()
				.getUser().createTimeStamp);
		signInService = new SignInLogic();
		loadSignRecords();

		setPageListener(new SignInRetryListener(this));
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.loading_text).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_sign_in:
			// todayItem is null until a month containing today has been built, and signIn then
			// does nothing.
			signIn(todayItem);
			break;
		}
	}

	@Override
	public void onAccountChanged() {
		// Closes the screen when the account changes instead of reloading it.
		finish();
	}

	@Override
	public void onRefresh() {

	}
}
