package com.gd.mall.productdetail.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The close button over a goods video. A tap sends event -111 to the video view's event handler,
 * which stops the video.
 */
public class CloseCover extends BaseCover {

    /**
     * The code the goods video fragments stop the player on.
     */
    private static final int EVENT_CODE_REQUEST_CLOSE = -111;

    ImageView mCloseIcon;

    private Unbinder unbinder;

    public CloseCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_close_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    void onViewClick(View view) {
        notifyReceiverEvent(EVENT_CODE_REQUEST_CLOSE, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
