package cn.ixletro.dig.logic;

import java.io.Serializable;

/**
 * An image share: the image's url and the local copy it is saved to, with a title and a link.
 */
public class ShareImageParam implements Serializable {

    public String title;

    public String imageUrl;

    public String localPath;

    public String linkUrl;
}
