package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class PicClickListener2 implements View.OnClickListener {
    final SendPicLay picLay;
    final int position;
    PicClickListener2(SendPicLay picLay, int position) {
        this.picLay = picLay;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (picLay.itemClickListener != null) {
            picLay.itemClickListener.onSelected(position);
        }
    }
}
