/*
 * A plain holder for a list of content items and a list of integer positions; both lists start
 * empty, so callers can add to them at once.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class PostContent {
	public List<ContentItem> contentItems;
	public List<Integer> positions;

	public PostContent() {
		contentItems = new ArrayList<ContentItem>();
		positions = new ArrayList<Integer>();
	}
}
