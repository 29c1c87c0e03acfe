/*
 * Builds a vertical stack of child views from a list of content items: each image item that
 * carries image info becomes a picture view, and every other item becomes a copyable text view.
 * setContent clears the old children and the recorded image paths before rebuilding, so it can be
 * called again on the same layout. A null or empty list leaves the previous views, paths and cover
 * untouched. The image paths gathered during the build, together with the cover path passed in,
 * feed getAllImgWithCover. Call setObjType before setContent, because objType decides which items
 * count as images.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ContentItem;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.CopyTextView;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailLay extends LinearLayout {
    Context context;
    private String coverPath; //封面图
    private ArrayList<String> imagePaths = new ArrayList<>(); //内容中的图
    /**
     * Rebuilt on every getAllImgWithCover call, and the same list object is returned each time, so
     * a caller holding it sees its contents change on the next call.
     */
    private ArrayList<String> allImagePaths = new ArrayList<>(); //cover+imagePaths
    /**
     * Passed with each item's type to ContentItem.isImageContentType; it defaults to 1 until
     * setObjType changes it.
     */
    private int objType = 1;

    public ContentDetailLay(Context context) {
        this(context, null);
    }

    public ContentDetailLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentDetailLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * A RelativeLayout wrapper lets the GIF badge be pinned to the image's bottom-right corner
     * through rules that reference the image's id. With a null JoyPic, an empty wrapper that has
     * only margins is returned.
     */
    private View createPicView(JoyPic joyPic) {
        RelativeLayout wrapper = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.default_gap);
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        wrapper.setLayoutParams(params);
        if (joyPic != null) {
            FitWidthImageView contentImg = new FitWidthImageView(context);
            contentImg.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The badge's ALIGN_RIGHT and ALIGN_BOTTOM rules below refer to this id, so it must be
            // set before they are resolved.
            contentImg.setId(R.id.ctn_img);
            wrapper.addView(contentImg);
            int w = joyPic.width;
            int h = joyPic.height;
            // The height is derived from the aspect ratio so the view reserves space before
            // loading finishes. For example, a 1000x500 pic on a 1080px screen with a 30px gap
            // gives maxVal 1020 and a height of 500*1020/1000 = 510. It is skipped when either
            // side is zero or negative, which avoids dividing by zero.
            if (w > 0 && h > 0) {
                int maxVal = UiHelper.getScreenWidth() -
                        getResources().getDimensionPixelSize(R.dimen.default_gap) * 2;
                contentImg.setHeightActual(h * maxVal / w);
            }
            String url = joyPic.getStaticPicPath();

            ImageLoader.loadImage(context, url, R.drawable.bg_loading)
                    .thumbnail(0.3F).into(contentImg);
            contentImg.setOnClickListener(new PicClickListener(this, joyPic));
            if (joyPic.isGifPic()) {
                ImageView gifLab = new ImageView(context);
                RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                gifParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ctn_img);
                gifParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ctn_img);

                gifLab.setLayoutParams(gifParams);
                gifLab.setImageResource(R.drawable.icon_gif_flag);
                wrapper.addView(gifLab);
            }
        }
        return wrapper;
    }

    private View createTextView(String strContent) {
        CopyTextView contentTxt = (CopyTextView) LayoutInflater.from(context).inflate(
                R.layout.item_detail_txt, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.default_gap);
        params.leftMargin = margin;
        params.rightMargin = margin;
        contentTxt.setLayoutParams(params);
        if (strContent != null) {
            SpannableStringBuilder contentBuilder = new
                    SpannableStringBuilder(strContent);
            // Smileys are inserted first, sized to the view's text size and scale, and links are
            // detected on the result. The hashtag rules are applied only when linkifyText returns
            // non-null. A null string leaves the text view empty.
            Spannable spannable = UiHelper.linkifyText(contentTxt, SmileyManager
                    .getInstance()
                    .insertSmileys(contentBuilder,
                            (int) contentTxt.getTextSize(),
                            TextViewUtils.getTextScale(contentTxt)));
            if (spannable != null){
                com.a.a.e.a(contentTxt).a(spannable).a(
                        UiHelper.createHashtagRules(context, true)).c();
            }
        }
        return contentTxt;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        this.context = context;
    }

    public void setContent(List<ContentItem> content, String coverPath) {
        if (content == null || content.isEmpty()) {
            return;
        }
        // Recorded after the empty-list guard, so an ignored call keeps the old cover as well.
        this.coverPath = coverPath;
        removeAllViews();
        imagePaths.clear();
        int len = content.size();
        for (int i = 0; i < len; i++) {
            final ContentItem contentItem = content.get(i);
            // An image item with no imageInfo is skipped entirely: it gets no view and adds no
            // path.
            if (ContentItem.isImageContentType(contentItem.type, objType)) {
                if (contentItem.imageInfo != null) {
                    addView(createPicView(contentItem.imageInfo));
                    imagePaths.add(contentItem.imageInfo.path);
                }
            } else {
                addView(createTextView(contentItem.content));
            }
        }
    }

    /**
     * The cover comes first, then the content images in document order, and an empty or null cover
     * is omitted. For example, cover c with images a and b gives [c, a, b].
     */
    public ArrayList<String> getAllImgWithCover() {
        allImagePaths.clear();
        if (!TextUtils.isEmpty(coverPath)) {
            allImagePaths.add(coverPath);
        }
        allImagePaths.addAll(imagePaths);
        return allImagePaths;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

}
