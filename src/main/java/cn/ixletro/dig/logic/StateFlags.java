package cn.ixletro.dig.logic;

/**
 * 状态标识
 */
public class StateFlags
{
    /**
     * Both flags start false and are plain public fields: whether the key was handled, and
     * whether the activity should still call super.
     */
    public boolean handled = false;
    public boolean callSuper = false;
}
