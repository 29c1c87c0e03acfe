package cn.ixletro.dig.ui.view;

/**
 * Held by HeapLinearLayout for its data binding; it declares no callback of its own.
 */
public interface DataBindListener {
}
