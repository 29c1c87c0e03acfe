/*
 * Carries one image's file path and whether the user has selected it.
 */
package cn.ixletro.dig.ui.multi_album;

public class ImageItem {
    public boolean selected = false;
    public String path;
}
