/*
 * Binds the images list to grid cells and tracks the user's picks in two places. Each ImageItem's
 * selected flag drives the check mark when a cell is drawn, while selectedPaths keeps the chosen
 * paths in tap order. A new ImageCheckClickListener on each bind flips both, enforces maxChoose
 * and reports the new count to the SelectionCountListener, if one is set.
 */
package cn.ixletro.dig.ui.multi_album;

import android.graphics.Color;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * 图片网格的Adapter.
 */
public class AlbumImageAdapter extends BaseAdapter {

    //活动和图片路径.
    Activity activity;
    List<ImageItem> items;

    //监听.
    SelectionCountListener listener = null;
    /**
     * getSelectedPaths returns this list as it is, so the caller receives the live list rather
     * than a copy.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    //一共多少图,一次选多少图.
    int maxTotal, maxChoose;

    private int columnWidth;

    //实例化.
    public AlbumImageAdapter(Activity context, List<ImageItem> list, int max, int total) {
        activity = context;
        items = list;
        maxChoose = max;
        maxTotal = total;
        // For example, a 1080 px wide screen gives 360 px, the size at which thumbnails are
        // requested.
        columnWidth = UiHelper.getScreenWidth() / 3;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    //监听相关的事件.
    public void setSelectionListener(SelectionCountListener countListener) {
        listener = countListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //绑定视图和数据.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_album_image, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_item);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.image_selection);
            holder.label = (TextView) convertView.findViewById(R.id.image_label);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        final ImageItem item = (ImageItem) getItem(position);

        //加载缩略图.
        ImageUtils.buildFileBitmapRequest(activity, item.path, 0, null).placeholder(R.drawable.pic_bg).override(columnWidth, columnWidth).into(holder.thumbnail);
        // The check mark and label are reset from item.selected on every bind, so a recycled cell
        // never keeps the previous item's state.
        if (item.selected) {
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.label.setBackgroundResource(R.drawable.image_label);
        } else {
            holder.checkMark.setVisibility(View.GONE);
            holder.label.setBackgroundColor(Color.TRANSPARENT);
        }
        // A fresh listener is made on each bind, because a recycled view's holder now shows a
        // different position and item.
        holder.thumbnail.setOnClickListener(new ImageCheckClickListener(this, position, item, holder));
        return convertView;
    }
}
