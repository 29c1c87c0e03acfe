package cn.ixletro.dig.logic;

import java.io.Serializable;

/**
 * A web-page share: the page url with its title, description and cover image.
 */
public class ShareWebParam implements Serializable {

    public String imageUrl;

    public String title;

    public String description;

    public String url;
}
