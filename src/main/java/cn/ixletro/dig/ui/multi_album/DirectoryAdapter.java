/*
 * Turns the directories list into album rows that show a cover, the folder's base name and its
 * image count. Rows are inflated once and reused through an AlbumViewHolder. The click listener is
 * attached only at inflation and is given no position, so the per-row folder travels on the row's
 * tag_cover tag instead. maxChoose and maxTotal are only kept in fields.
 */
package cn.ixletro.dig.ui.multi_album;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.FormatUtils;

import java.util.List;

/*
 * 展示相册的Adapter.
 */
public class DirectoryAdapter extends BaseAdapter {

    //当前的activity和相册数据.
    private List<AlbumFolder> directories;
    Activity activity;

    //可选和最大可选.
    int maxTotal, maxChoose;

    public DirectoryAdapter(Activity activity, List<AlbumFolder> directories, int maxChoose, int maxTotal) {
        this.activity = activity;
        this.directories = directories;
        this.maxChoose = maxChoose;
        this.maxTotal = maxTotal;
    }

    @Override
    public int getCount() {
        return directories == null ? 0 : directories.size();
    }

    @Override
    public Object getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlbumViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_album_cate, null);
            holder = new AlbumViewHolder(this);
            holder.itemView = convertView.findViewById(R.id.root);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.camera_name);
            holder.countView = (TextView) convertView.findViewById(R.id.number);
            holder.checkView = convertView.findViewById(R.id.iv_checksign);
            // Attached once per inflated row with no position, unlike the thumbnail listener in
            // AlbumImageAdapter.
            holder.itemView.setOnClickListener(new AlbumClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // This folder is also stored on the row under tag_cover, and that tag is rewritten on
        // every bind so a reused row carries the folder it now shows.
        final AlbumFolder directory = (AlbumFolder) getItem(position);

        //最后一个删除选择器.
        holder.checkView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        //tag.
        holder.itemView.setTag(R.id.tag_cover, directory);

        //设置文本.
        holder.countView.setText("(" + FormatUtils.formatCount(directory.count) + ")");
        holder.nameView.setText(AlbumFolder.baseName(directory.path));

        //显示相册的图片.
        if (TextUtils.isEmpty(directory.cover)) {
            // Reached when the cover is null or empty; no file load is made.
            holder.imageView.setImageResource(R.drawable.bg_local_photo);
        } else {
            ImageUtils.buildFileBitmapRequest(activity, directory.cover, 0, null).placeholder(R.drawable.pic_bg).into(holder.imageView);
        }
        return convertView;
    }
}
