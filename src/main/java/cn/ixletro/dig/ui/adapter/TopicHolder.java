/*
 * Displays one topic row (view type 1) for the weibo_search and weibo_huati types: a fixed title
 * and subtitle per type, a description from the payload, and the TrendsInfoLay header. bindData
 * stores the item as a container tag, and the two listeners wired in bindView read it back through
 * getTrends at click time. bindView must run before bindData.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTrends;
import cn.ixletro.dig.ui.wrap_lay.TrendsInfoLay;

class TopicHolder extends ViewHolder<SocialTrends> {
    View container;
    TrendsInfoLay infoLayout;
    TextView titleView;
    TextView subtitleView;
    TextView descView;

    final TrendsAdapter adapter;
    TopicHolder(TrendsAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Returns the item stored by bindData, or null before any bind or when the tag holds another
     * type.
     */
    final SocialTrends getTrends(){
        Object object = container.getTag(R.id.idTagObjden);
        return (object!=null&&object instanceof SocialTrends)?((SocialTrends)object):null;
    }

    @Override
    public void bindView(View view) {
        container = view.findViewById(R.id.idTag4Container);
        infoLayout = (TrendsInfoLay)view.findViewById(R.id.idTagTrendsInfoLay);

        titleView = (TextView)view.findViewById(R.id.idTagTitleTv);
        subtitleView = (TextView)view.findViewById(R.id.idSubTitleTv);
        descView = (TextView)view.findViewById(R.id.idTagDescTv);

        // The header opens the star's page, while the rest of the container opens the topic's own
        // URL.
        infoLayout.setOnClickListener(new TopicStarClickListener(this));
        container.setOnClickListener(new TopicClickListener(this));
    }

    @Override
    public void bindData(SocialTrends data, int visualPos) {
        if(data!=null){
            container.setTag(R.id.idTagObjden,data);

            infoLayout.setData(data);

            // The description comes from a different payload field per type: desc for
            // weibo_search, title_sub for weibo_huati. A null payload or field shows as an empty
            // string.
            if("weibo_search".equals(data.type)){
                titleView.setText(R.string.weibo_sofficial_search);
                subtitleView.setText(R.string.service_official);
                descView.setText(data.data_weibo_search==null||data.data_weibo_search.desc==null?"":data.data_weibo_search.desc);
            } else if("weibo_huati".equals(data.type)){
                titleView.setText(R.string.weibo_official_huati);
                subtitleView.setText(R.string.service_activity);
                descView.setText(data.data_weibo_huati==null||data.data_weibo_huati.title_sub==null?"":data.data_weibo_huati.title_sub);
            } else {
                titleView.setText("");
                subtitleView.setText("");
                descView.setText("");
            }
        }
    }
}
