package cn.ixletro.dig.logic;

/**
 * 状态标识
 */
public class StateFlags
{
    /**
     * Both flags start false and are plain public fields.
     */
    public boolean active = false;
    public boolean pending = false;
}
