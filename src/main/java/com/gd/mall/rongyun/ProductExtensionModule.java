/*
 * Supplies the chat input's plugin list. Whatever the conversation type, getPluginModules returns
 * only the one image plugin, which the constructor creates once. RongHelper registers this module
 * after removing all others.
 */
package com.gd.mall.rongyun;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ProductExtensionModule extends DefaultExtensionModule {

    private ImagePlugin imagePlugin;

    public ProductExtensionModule() {
        imagePlugin = new ImagePlugin();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call, but it always holds the same shared ImagePlugin
        // instance.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        pluginModuleList.add(imagePlugin);
        return pluginModuleList;
    }

}
