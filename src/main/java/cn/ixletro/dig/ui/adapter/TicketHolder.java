/*
 * Row holder for ticket buyers. bindView looks up the views and attaches the click listener to the
 * inner root. bindData fills in the rank, avatar, name, price, ticket count and payment time, and
 * stores the ticket on the root so the listener can open the buyer's page.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.UserForTicket;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class TicketHolder extends ViewHolder<UserForTicket> {
    final TicketAdapter2 adapter;

    /** 根视图 */
    View rootView;
    /** 分割线 */
    View divider;
    /** 排名 */
    TextView rankView;
    /** 用户头像 */
    UserAvatarLay avatarView;
    /** 用户昵称 */
    TextView nameView;
    /** 用户金额 */
    TextView priceView;
    /** 用户票数 */
    TextView countView;
    /** 票的日期 */
    TextView dateView;

    TicketHolder(TicketAdapter2 adapter) {
        this.adapter = adapter;
    }

    /** 创建视图 */
    @Override
    public void bindView(View rootView) {
        // The field holds the inner layout_root, not the rootView parameter. Both the tag and the
        // click listener live on this inner view.
        this.rootView = rootView.findViewById(R.id.layout_root);
        divider = rootView.findViewById(R.id.divider);
        rankView = (TextView) rootView.findViewById(R.id.txt_user_rank);
        avatarView = (UserAvatarLay) rootView.findViewById(R.id.img_avatar);
        // Fixed avatar size, from 44 dp through UiHelper.dpToPx.
        avatarView.setAvatarSize(UiHelper.dpToPx(adapter.context, 44.0F), false);
        nameView = (TextView) rootView.findViewById(R.id.txt_name);
        priceView = (TextView) rootView.findViewById(R.id.txt_price);
        countView = (TextView) rootView.findViewById(R.id.txt_count);
        dateView = (TextView) rootView.findViewById(R.id.txt_date);

        this.rootView.setOnClickListener(new TicketClickListener(this));
    }

    /** 绑定数据 */
    @Override
    public void bindData(UserForTicket ticket, int position) {
        // A null ticket leaves the row and its tag unchanged.
        if (ticket == null) {
            return;
        }

        // This tag is what TicketClickListener reads, so it must be refreshed on every bind.
        rootView.setTag(R.id.tag_object, ticket);
        // Hides only the last row's divider. The rank shown below is position + 1, so the first
        // item shows 1 and the order of the list itself decides the ranking.
        divider.setVisibility(position == adapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // 排名
        rankView.setText(String.valueOf(position + 1));
        // 加载图片
        avatarView.loadAvatar(ticket.userType, ticket.cover);
        // 绑定名称
        nameView.setText(ticket.nickName == null ? "" : ticket.nickName);
        // 绑定票价
        priceView.setText(adapter.resources.getString(R.string.ticket_price_format,
                FormatUtils.formatTrimmedFloat(ticket.price)));
        // 绑定票数
        countView.setText(adapter.resources.getString(R.string.used_count_format, ticket.num));
        // 绑定支付日期
        dateView.setText(TimeUtils.formatChineseDateTimeSecond(ticket.payDate));
    }
}
