/*
 * Binds one FlowerUser row of a ranked list in which the row's position is its rank. bindView
 * finds the views, converts the rank paddings from dp once, and installs a highlight callback and
 * a profile click listener. bindData tags the root with the user, which FlowerUserProfileListener
 * reads on tap, and styles the rank from the position.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.FlowerUser;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.util.UiHelper;

class FlowerUserHolder extends ViewHolder<FlowerUser> {
    final FlowerUserAdapter adapter;

    View root;
    View divider;
    TextView rankText;
    UserAvatarLay avatar;
    TextView nameText;
    UserGenderLay genderView;
    TextView countText;
    /**
     * Rank paddings in pixels, set in bindView from 9dp and 6dp and reapplied after each rank
     * background change.
     */
    int paddingLeft;
    int paddingRight;

    FlowerUserHolder(FlowerUserAdapter adapter) {
        this.adapter = adapter;
    }

    private void setRankStyle(TextView rankView, int rank) {
        // The top three positions show an icon instead of a number
        if (rank < 3) {
            rankView.setText("");
            int rIcon = 0;
            // Position 0 gets sofa_3, 1 gets sofa_2 and 2 gets sofa_1.
            switch (rank) {
                case 0:
                    rIcon = R.drawable.info_out_sofa_3_number;
                    break;
                case 1:
                    rIcon = R.drawable.info_out_sofa_2_number;
                    break;
                case 2:
                    rIcon = R.drawable.info_out_sofa_1_number;
                    break;
            }
            rankView.setBackgroundResource(rIcon);
        } else {
            // rank + 1 is summed before the string is appended, so position 3 shows "4", not "31".
            rankView.setText(rank + 1 + "");
            rankView.setBackgroundResource(R.drawable.pe_sorting_box_icon);
        }

        // Padding is set after the background, so it is the last value applied in both branches.
        rankView.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    @Override
    public void bindView(View view) {
        root = view.findViewById(R.id.root);
        avatar = (UserAvatarLay) view.findViewById(R.id.avatar);
        avatar.setAvatarSize(
                adapter.resources.getDimensionPixelSize(R.dimen.user_avatar_Size_R46), false);
        nameText = (TextView) view.findViewById(R.id.user_name);
        genderView = (UserGenderLay) view.findViewById(R.id.gender);
        divider = view.findViewById(R.id.divider);
        countText = (TextView) view.findViewById(R.id.count);
        rankText = (TextView) view.findViewById(R.id.rank);

        paddingLeft = UiHelper.dpToPx(adapter.context, 9);
        paddingRight = UiHelper.dpToPx(adapter.context, 6);
        UiHelper.setTouchCallback(root, new HighlightTouchListener(this));

        root.setOnClickListener(new FlowerUserProfileListener(this));
    }

    @Override
    public void bindData(FlowerUser data, int position) {
        if (data == null) {
            return;
        }

        root.setTag(R.id.tag_data, data);
        // The last row's divider is INVISIBLE, keeping its space.
        divider.setVisibility(position == (adapter.getCount() - 1) ? View.INVISIBLE : View.VISIBLE);
        avatar.loadAvatar(data.userType, data.headPic);
        nameText.setText(data.nickName == null ? "" : data.nickName);
        genderView.setData(data.sex);

        // The count comes first, followed by the text_program_attention_flower string.
        countText.setText(data.floverCount +
                adapter.resources.getString(R.string.text_program_attention_flower));
        setRankStyle(rankText, position);
    }
}
