// Stand-in for the RongCloud IM kit (io.rong.imkit): a module adding plugins (buttons such as
// "图片") to the conversation screen's input bar.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
