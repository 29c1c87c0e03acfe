/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.ixletro.dig.ui.view;

class EmptyPlaceholder {
}
