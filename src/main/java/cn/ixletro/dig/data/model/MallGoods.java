/*
 * Holds one mall goods entry as public fields with matching accessors, and derives three things
 * from them: identity from gId, two flags from count and type, and a share payload built from gId,
 * name, cover and desc. Two instances compare equal only when both carry the same non-null gId.
 * Goods with a null gId are therefore distinct from every other goods entry, including themselves,
 * in hash-based collections.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.util.FormatUtils;

import java.util.List;

/**
 * 乐园商城商品
 * 
 */

public class MallGoods extends Model {

	public static final String TYPE_HOT = "1";

	/** 兑换数量 */
	public int count;
	/** 商品封面 */
	public String cover;
	/** 商品描述 */
	public String desc;
	/** 商品详情图 */
	public List<JoyPic> detailImgsList;
	/** 商品id */
	public String gId;
	/** 商品类型：1 热门商品、非1为普通商品（一般商品）(String) */
	public String type;
	/** 商品名称 */
	public String name;
	/** 所需积分 */
	public int price;

	@Override
	public boolean equals(Object o) {
		// An instance whose gId is null is not equal even to itself, while hashCode still returns
		// 0 for it.
		return o instanceof MallGoods && gId != null && gId.equals(((MallGoods) o).gId);
	}

	@Override
	public int hashCode() {
		return gId == null ? 0 : gId.hashCode();
	}

	public int getCount() {
		return count;
	}

	public String getCover() {
		return cover;
	}

	public String getDesc() {
		return desc;
	}

	public List<JoyPic> getDetailImgsList() {
		return detailImgsList;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds one ParamShare in which both platform blocks use the same image and the same link,
	 * made by putting gId into the share link; a null gId becomes the text "null" in the link
	 * through String.format.
	 */
	public ParamShare getParamForShare() {
		ParamShare psc = new ParamShare();
		psc.source = "goods";
		psc.id = gId;

		String pic = FormatUtils.withBaseUrl(cover);
		String url = "http://web.share.example/web/lb/share_goods?id=%s";
		url = String.format(url, gId);

		psc.paramSina = new ParamSina();
		psc.paramSina.title = name;
		psc.paramSina.imgUrl = pic;
		psc.paramSina.link = url;

		psc.paramWechat = new ParamWechat();
		psc.paramWechat.imgUrl = pic;
		psc.paramWechat.title = name;
		// The WeChat block gets an empty description instead of null when desc is missing, and the
		// Sina block carries no description at all.
		psc.paramWechat.desc = desc == null ? "" : desc;
		psc.paramWechat.shareUrl = url;

		return psc;
	}

	public int getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public String getgId() {
		return gId;
	}

	/**
	 * 是否兑换完
	 * 
	 * @return
	 */
	public boolean isExchangeOver() {
		// Zero and negative counts both read as sold out, so count -1 gives true.
		return count <= 0;
	}

	public boolean isHotGoods() {
		return TYPE_HOT.equals(type);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDetailImgsList(List<JoyPic> detailImgsList) {
		this.detailImgsList = detailImgsList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	@Override
	public String toString() {
		return "MallGoods [gId=" + gId + ", count=" + count + ", cover=" + cover + ", desc=" + desc + ", detailImgsList=" + detailImgsList + ", "
				+ "type=" + type + ", name=" + name + ", price=" + price + "]";
	}

}
