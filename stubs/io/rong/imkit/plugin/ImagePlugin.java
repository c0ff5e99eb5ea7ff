// Stand-in for the RongCloud IM kit (io.rong.imkit): the "图片" plugin: picks an image with the
// system picker and sends it as an ImageMessage into the conversation.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {

    private static final int REQUEST_IMAGE = 23;

    private ConversationFragment fragment;

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment) {
        if (!(currentFragment instanceof ConversationFragment)) {
            return;
        }
        fragment = (ConversationFragment) currentFragment;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        currentFragment.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || fragment == null) {
            return;
        }
        Uri uri = data.getData();
        Message message = Message.obtain(fragment.getTargetId(), fragment.getConversationType(), ImageMessage.obtain(uri, uri));
        RongIM.getInstance().sendMessage(message, null, null, null);
    }
}
