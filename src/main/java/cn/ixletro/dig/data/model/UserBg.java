/*
 * Holds one image path that the user can pick as a profile page background.
 */
package cn.ixletro.dig.data.model;

/**
 * 可选的个人主页背景图。
 */
public class UserBg extends Model {

    public String path;
}
