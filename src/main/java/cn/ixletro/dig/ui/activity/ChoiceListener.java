package cn.ixletro.dig.ui.activity;

/** 选择 */
interface ChoiceListener {
	/** 点击了一个选项 */
	void onClick(ChoiceItem item);
}
