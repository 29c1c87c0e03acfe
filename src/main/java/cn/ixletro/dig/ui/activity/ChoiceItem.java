package cn.ixletro.dig.ui.activity;

/** 用户背景选择项的内容 */
class ChoiceItem {
	/** 1 拍照, 2 相册, 3 默认背景, 4 服务器上的背景 */
	final int type;
	/** 背景的地址, 只有类型 4 有 */
	final String value;
	/** 当前使用的背景地址 */
	final String selectedValue;
	/** 选择项的宽度, 也是图片的边长 */
	final int size;

	ChoiceItem(int type, String value, String selectedValue, int size) {
		this.type = type;
		this.value = value;
		this.selectedValue = selectedValue;
		this.size = size;
	}
}
