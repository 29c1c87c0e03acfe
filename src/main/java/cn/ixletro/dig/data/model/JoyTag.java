/*
 * Holds a tag with its id and type, converts tag text between bare and #-wrapped forms, and opens
 * a post search for tags of type "post". Equality and hashing use the tag text only.
 */
package cn.ixletro.dig.data.model;

import android.content.Context;

import cn.ixletro.dig.logic.router.ActivityRouter;

import java.io.Serializable;

/**
 * 话题中的標簽(類似#{@} 可扩展)
 * 
 * 
 */
public class JoyTag extends Model implements Serializable {

	private static final String TYPE_POST = "post";
	
	private static final long serialVersionUID = -2339626448419496235L;
	
	public String tag;
	public String tagId;
	public String type;

	public static String getTagWithJing(String tag) {
		int len;
		// Null and empty input come back unchanged. Text that already starts and ends with # is
		// returned as is ("#a#" stays, and so does a lone "#"); otherwise both marks are added,
		// e.g. "a" becomes "#a#" and "#a" becomes "##a#".
		if (tag != null && !tag.isEmpty()) {
			len = tag.length();
			if ("#".equals(tag.substring(0, 1))) {
				if ("#".equals(tag.substring(len - 1))) {
					return tag;
				}
			}
			
			tag = "#" + tag + "#";
		}
		
		return tag;
	}
	
	public static String getTagWithoutJing(String tag) {
		if (null == tag) {
			return null;
        }
        int len = tag.length();
        // Requiring a length of at least 2 leaves a lone "#" alone; "#a#" becomes "a", and "##"
        // becomes the empty string.
        if (len >= 2
				&& "#".equals(tag.substring(0, 1))
				&& "#".equals(tag.substring(len - 1))){
        	tag = tag.substring(1, len - 1);
        }
        return tag;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof JoyTag) {
			JoyTag other = (JoyTag)o;
			if (tag != null && tag.equals(other.getTag())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return tag == null ? 0 : tag.hashCode();
	}
	
	public String getTag() {
		return tag;
	}

	public String getTagId() {
		return tagId;
	}

	public String getType() {
		return type;
	}
	
	public void goPageByType(Context context) {
		// Any other type, null included, does nothing; the search gets the tag text as stored,
		// with or without # marks.
		if (TYPE_POST.equals(type)) {
			ActivityRouter.getInstance().openSearchPostResult(context, null, tag);
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "JoyTag [tag=" + tag + ", tagId=" + tagId + ", type=" + type + "]";
	}

}
