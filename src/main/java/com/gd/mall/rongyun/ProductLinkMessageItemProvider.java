/*
 * Renders the custom ProductLinkMessage in RongCloud chat as a centered card with image, name,
 * price and a send button; the ProviderTag annotation registers it and hides the portrait. newView
 * inflates the card and stores a ViewHolder in its tag, and bindView reads that tag back, so
 * bindView only works on views created by newView. Tapping the card opens the product detail
 * screen. The send button appears only on messages this side sent, and it posts the product URL as
 * a plain text message to the message's target.
 */
package com.gd.mall.rongyun;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(
        messageContent = ProductLinkMessage.class,
        showPortrait = false,
        showSummaryWithName = false,
        centerInHorizontal = true)

public class ProductLinkMessageItemProvider extends IContainerItemProvider.MessageProvider<ProductLinkMessage> {
    /**
     * Caches the card's child views so bindView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView img_url;
        TextView tv_name;
        TextView tv_price;
        Button btn_send;
    }

    //该方法中要去设置消息正文的显示布局，返回view。
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_product_link, null);
        ViewHolder holder = new ViewHolder();
        holder.img_url = (ImageView) view.findViewById(R.id.img_url);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        holder.btn_send = (Button) view.findViewById(R.id.btn_send);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, final ProductLinkMessage myMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_name.setText(myMessage.productName);
        holder.tv_price.setText("¥" + myMessage.productPrice);
        // Shows load_default while the image loads, then cross-fades to it.
        Glide.with(view.getContext()).load(myMessage.productImgUrl).apply(new RequestOptions().placeholder(R.drawable.load_default)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.img_url);
        holder.btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductUrl(myMessage);
            }
        });
        // Only outgoing cards get the send button; on received cards it is GONE, so it takes no
        // space.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.btn_send.setVisibility(View.VISIBLE);
        } else {
            holder.btn_send.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(ProductLinkMessage data) {
        // Every product-link message gets this same fixed summary text, whatever its data.
        return new SpannableString("这是一条自定义消息CustomizeMessage");
    }

    @Override
    public void onItemClick(View view, int i, ProductLinkMessage myMessage, UIMessage uiMessage) {
        // productId is a string; if it fails to parse, the exception is caught and printed, and
        // the tap opens nothing.
        try {
            int productId = Integer.parseInt(myMessage.productId);
            ProductDetailActivity.startActivity(view.getContext(), productId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int i, ProductLinkMessage myMessage, UIMessage uiMessage) {
    }

    /**
     * Prefixes the URL and sends it as a TextMessage to targetId, always as a PRIVATE
     * conversation. The callbacks are empty, so send failures are not surfaced.
     */
    private void sendProductUrl(ProductLinkMessage myMessage) {
        TextMessage myTextMessage = TextMessage.obtain("当前浏览的宝贝链接为:" + myMessage.productUrl);
        Message myMessage2 = Message.obtain(myMessage.targetId, Conversation.ConversationType.PRIVATE, myTextMessage);

        RongIM.getInstance().sendMessage(myMessage2, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
