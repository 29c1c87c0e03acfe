/*
 * Binds one performance row. bindView looks up the views, sets the time and address icons and
 * attaches a PerformClickListener to the root. bindData then tags the root with the item and fills
 * the title, cover, exclusive badge, tags, time, area and sale status.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformObj;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.ui.wrap_lay.PerformTagTxt;
import cn.ixletro.dig.ui.wrap_lay.PerformTimeLocTxt;

class PerformHolder extends ViewHolder<PerformObj> {
    final PerformAdapter adapter;
    View root, exclusiveBadge;
    TextView title, sellStatus;
    ImageView cover;
    PerformTagTxt tags;
    PerformTimeLocTxt timeLoc, areaLoc;

    PerformHolder(PerformAdapter a) {
        adapter = a;
    }

    /**
     * Icon, text color and text switch together between on-sale and stop-sale, so each bind
     * overwrites whatever a recycled row showed before.
     */
    private void setSellingStatus(boolean selling) {
        if (selling) {
        	sellStatus.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_performs_onsale, 0, 0);
        	sellStatus.setTextColor(adapter.resources.getColor(R.color.ticket_red));
            sellStatus.setText(R.string.on_sale);
        } else {
        	sellStatus.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_performs_stop_sale, 0, 0);
        	sellStatus.setTextColor(adapter.resources.getColor(R.color.ticket_grey));
            sellStatus.setText(R.string.stop_sale);
        }
    }

    @Override
    public void bindView(View v) {
    	root=v.findViewById( R.id.vg_root);
    	title=(TextView) v.findViewById( R.id.tv_perform_title);
    	cover=(ImageView) v.findViewById( R.id.iv_perform_cover);
    	exclusiveBadge=v.findViewById( R.id.iv_perform_exclusive);
    	tags=(PerformTagTxt) v.findViewById( R.id.pttv_perform_tags);
    	timeLoc=(PerformTimeLocTxt) v.findViewById( R.id.ptltv_perform_time);
    	areaLoc=(PerformTimeLocTxt) v.findViewById( R.id.ptltv_perform_area);
    	timeLoc.setPreDrawable( R.drawable.ic_perform_time);
    	areaLoc.setPreDrawable( R.drawable.ic_perform_address);
    	sellStatus=(TextView) v.findViewById(R.id.tv_perform_sale_status);
    	
    	// The listener reads the item from the root tag when tapped, so one listener serves every
    	// item this recycled row shows.
    	root.setOnClickListener(new PerformClickListener(this));
    }

    @Override
    public void bindData(PerformObj item, int position) {
        
        // A null item leaves the row unchanged.
        if (item!=null) {
            // PerformClickListener needs this tag to open the detail screen.
            root.setTag(R.id.cache_object, item);
            
            title.setText( item.title==null?"":item.title);
            
            // The cover loads with the default rectangle placeholder.
            ImageLoader.loadImage(adapter.context, item.cover, R.drawable.ic_default_rect).into(cover);
            
            // Non-exclusive rows hide the badge with GONE, which also frees its space.
            exclusiveBadge.setVisibility(item.isExclusive() ? View.VISIBLE : View.GONE);
            
            tags.setTags( item.getPerformTagList());
            
            timeLoc.setData( item.getPerformTimeStr());
            
            areaLoc.setData( item.areaName);
            
            setSellingStatus(item.isPerformSelling());
        }
    }
}
