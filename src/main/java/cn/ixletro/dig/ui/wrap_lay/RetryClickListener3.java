package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {
    final MessageListLay owner;

    RetryClickListener3(MessageListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Retrying from the error view runs a header refresh.
        MessageListLay.callRequestData(this.owner, true);
    }
}
