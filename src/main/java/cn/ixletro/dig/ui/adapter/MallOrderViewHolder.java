/*
 * Binds one mall order row. bindView caches the child views, and bindData tags the row with the
 * order and fills the cover, name, price, status and remark, hiding the divider on the last row.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MallOrder;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.FormatUtils;

class MallOrderViewHolder extends ViewHolder<MallOrder> {
    final MallOrderAdapter adapter;

    View rootView;
    View divider;
    ImageView goodsImage;
    TextView goodsNameText;
    TextView priceText;
    TextView statusText;
    TextView remarkText;


    MallOrderViewHolder(MallOrderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * waitSend maps to mall_order_waitsend. Any other status, including null, maps to
     * mall_order_confirmed, and a null order gives empty text.
     */
    private String getStatusText(MallOrder mallOrder) {
        if (mallOrder == null) return "";
        else if ("waitSend".equals(mallOrder.status)) return adapter.resources.getString(R.string.mall_order_waitsend);
        else return adapter.resources.getString(R.string.mall_order_confirmed);
    }

    @Override
    public void bindView(View convertView) {
        rootView = convertView.findViewById(R.id.row);
        divider = convertView.findViewById(R.id.divider);
        goodsImage = (ImageView) convertView.findViewById(R.id.goodsImage);
        goodsNameText = (TextView) convertView.findViewById(R.id.nameText);
        priceText = (TextView) convertView.findViewById(R.id.priceText);
        statusText = (TextView) convertView.findViewById(R.id.statusText);
        remarkText = (TextView) convertView.findViewById(R.id.remarkText);
    }

    @Override
    public void bindData(MallOrder mallOrder, int position) {
        if (mallOrder == null) return;
        rootView.setTag(R.id.tag_data, mallOrder);
        // Only the last position, getCount() - 1, hides the divider: with a count of 5, position 4
        // has none. INVISIBLE keeps the divider's height.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.loadImage(adapter.context, mallOrder.goodsCover, R.drawable.default5)
                .into(goodsImage);
        goodsNameText.setText(mallOrder.goodsName == null ? "" : mallOrder.goodsName);
        priceText.setText(FormatUtils.formatWhole(mallOrder.price));
        // The status label is inserted into orderd_status_format.
        statusText.setText(adapter.resources.getString(R.string.orderd_status_format, getStatusText(mallOrder)));
        remarkText.setText(mallOrder.remark == null ? "" : mallOrder.remark);
    }
}
