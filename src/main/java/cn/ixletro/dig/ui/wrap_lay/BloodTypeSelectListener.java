/*
 * Applies the picked blood type to the ThemeDetailView's data and to its label.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.ValueListener;

/**
 * 血型
 */
class BloodTypeSelectListener implements ValueListener {

  final ThemeDetailView owner;

  BloodTypeSelectListener(ThemeDetailView owner) {
    this.owner = owner;
  }

  @Override
  public void onValueChanged(int index) {
    // index must lie within bloodTypeOptions. data is written only when it is present, but the
    // label is always set, and a null option shows as empty.
    String selected = owner.bloodTypeOptions.get(index);
    if (owner.data != null) {
      owner.data.bloodType = selected;
    }
    owner.bloodTypeText.setText(selected == null ? "" : selected);
  }
}
