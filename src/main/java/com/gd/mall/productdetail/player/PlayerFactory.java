package com.gd.mall.productdetail.player;

import android.content.Context;

import com.gd.mall.productdetail.player.cover.CloseCover;
import com.gd.mall.productdetail.player.cover.ErrorCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Builds the covers laid over the goods videos: a close button (it asks the video's event handler
 * to stop with code -111) and an error panel with a retry button.
 */
public class PlayerFactory {

    public static final String KEY_CLOSE_COVER = "close_cover";
    public static final String KEY_ERROR_COVER = "error_cover";

    private static final PlayerFactory instance = new PlayerFactory();

    private PlayerFactory() {
    }

    public static PlayerFactory getInstance() {
        return instance;
    }

    /**
     * A new group for each video view, since a cover belongs to one view.
     */
    public ReceiverGroup createReceiverGroup(Context context) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver(KEY_CLOSE_COVER, new CloseCover(context));
        receiverGroup.addReceiver(KEY_ERROR_COVER, new ErrorCover(context));
        return receiverGroup;
    }
}
