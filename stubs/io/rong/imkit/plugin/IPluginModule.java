// Stand-in for the RongCloud IM kit (io.rong.imkit): a button of the conversation screen's input bar.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface IPluginModule {

    String obtainTitle(Context context);

    /** Tapped in the conversation shown by currentFragment (a ConversationFragment). */
    void onClick(Fragment currentFragment);

    /** The result of an activity the plugin started from the fragment. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
