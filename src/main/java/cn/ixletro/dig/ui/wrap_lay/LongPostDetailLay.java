/*
 * Lays out a long post as a vertical stack of views, one per item. Image items become full-width
 * pictures with fixed side margins and, for GIFs, a badge; text items become inflated text views
 * with smileys and links applied. setItems rebuilds the stack and records each shown image path in
 * order. getAllImgWithCover later returns those paths behind the cover path as the full image set.
 * The last items' paths and cover are kept between calls.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.data.model.LongPostItem;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.view.CopyTextView;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.smiley.SmileyManager;
import cn.ixletro.dig.util.TextViewUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class LongPostDetailLay extends LinearLayout {

    Context context;
    /**
     * Paths of the shown images, in the same order as their views, so a position in this list
     * matches the n-th image shown in the post.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Reused buffer returned by getAllImgWithCover; it is cleared and refilled on each call, so a
     * reference returned earlier changes too.
     */
    private ArrayList<String> allImages = new ArrayList<String>();
    private String coverPath;

    public LongPostDetailLay(Context context) {
        this(context, null);
    }

    public LongPostDetailLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LongPostDetailLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public void setItems(List<LongPostItem> items, String coverPath) {
        // Null or empty input returns early and leaves the previous views, paths and cover in
        // place.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.coverPath = coverPath;
        removeAllViews();
        imagePaths.clear();
        int itemSize = items.size();
        LongPostItem item;
        for (int i = 0; i < itemSize; i++) {
            item = items.get(i);
            // An image item whose imageInfo is null adds neither a view nor a path, so paths line
            // up only with images actually shown; any item not of image type is rendered as text.
            if (item.isImageContent()) {
                if (item.getImageInfo() != null) {
                    addView(createImageItem(item.getImageInfo()));
                    imagePaths.add(item.getImageInfo().path);
                }
            } else {
                addView(createTextItem(item.getContent()));
            }
        }
    }

    private View createImageItem(JoyPic imageInfo) {
        RelativeLayout imageItemLay = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.imageMargin);

        layoutParams.leftMargin = layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = margin;
        imageItemLay.setLayoutParams(layoutParams);
        if (imageInfo != null) {
            FitWidthImageView contentImageView = new FitWidthImageView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentImageView.setLayoutParams(params);
            // The id lets the GIF badge below align to this image; each item has its own
            // RelativeLayout, so the same id on several items does not clash.
            contentImageView.setId(R.id.longpost_content_image);
            imageItemLay.addView(contentImageView);
            int width = imageInfo.width;
            int height = imageInfo.height;
            if (width > 0 && height > 0) {
                // Scales the height to the width left after both side margins, multiplying before
                // dividing to keep integer precision: a 400x300 image on a 1080 px screen with a
                // 20 px margin gives 300 * 1040 / 400 = 780. A missing or zero size skips setting
                // a height.
                int newHeight = height * (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.imageMargin) * 2 ) / width;
                contentImageView.setHeightActual(newHeight);
            }
            ImageLoader.load(context, imageInfo.getStaticPicPath(),
                    R.drawable.img_load_500)
                    .thumbnail(0.3f)
                    .into(contentImageView);
            ImagePreviewClickListener listener = new ImagePreviewClickListener(
                    this, imageInfo);
            contentImageView.setOnClickListener(listener);
            if (imageInfo.isGifPic()) {
                ImageView gifSign = new ImageView(context);
                RelativeLayout.LayoutParams signLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                signLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
                        R.id.longpost_content_image);
                signLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.longpost_content_image);
                gifSign.setLayoutParams(signLayoutParams);
                gifSign.setImageResource(R.drawable.logo_gif);
                imageItemLay.addView(gifSign);
            }
        }
        return imageItemLay;
    }

    private View createTextItem(String content) {
        CopyTextView textItemView = (CopyTextView) LayoutInflater
                .from(context).inflate(R.layout.longpost_content_words_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = getResources()
                .getDimensionPixelSize(R.dimen.imageMargin);
        textItemView.setLayoutParams(layoutParams);
        // A null content still adds the inflated view, only without text set, so item order is
        // kept.
        if (content != null) {
            SpannableStringBuilder span = new SpannableStringBuilder(content);
            // Smileys are sized from the view's current text size and scale before links are
            // found, so they match the rendered text.
            Spannable spanned = UiHelper.linkifyText(
                    textItemView,
                    SmileyManager
                            .getInstance()
                            .insertSmileys(span,
                                    (int) (textItemView.getTextSize()),
                                    TextViewUtils.getTextScale(textItemView)));
            // The final step runs only when linkifying returned a result.
            if (spanned != null) {
                com.a.a.e.a(textItemView).a(spanned)
                        .a(UiHelper.createHashtagRules(context, true)).c();
            }
        }
        return textItemView;
    }

    public ArrayList<String> getAllImgWithCover() {
        allImages.clear();
        // The cover always comes first, and is null if setItems has not stored one, followed by
        // the content images in post order.
        allImages.add(coverPath);
        allImages.addAll(imagePaths);
        return allImages;
    }

}
