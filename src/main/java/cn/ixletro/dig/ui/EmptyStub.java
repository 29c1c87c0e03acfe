/*
 * Package-private class with no members and no behaviour.
 */
package cn.ixletro.dig.ui;

class EmptyStub {
}
