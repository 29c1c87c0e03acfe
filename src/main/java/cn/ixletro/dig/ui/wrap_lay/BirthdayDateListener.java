/*
 * Forwards the date picked in a DatePickerDialog to ThemeDetailView.setBirthday.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 出生日期
 */
class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {

  final ThemeDetailView owner;

  BirthdayDateListener(ThemeDetailView owner) {
    this.owner = owner;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    // month comes zero-based from the picker and is passed on unchanged.
    owner.setBirthday(year, month, dayOfMonth);
  }
}
