/*
 * Renders ProductLinkMessage in a conversation as a centered card with no portrait, and handles
 * taps on it. newView inflates the card layout and stores a ViewHolder as the view's tag. bindView
 * delegates to bindItemView, which reads that tag, so a view must come from newView before it is
 * bound. Tapping the card opens the product detail screen. The card's button sends the product URL
 * as a plain text message to the card's targetId.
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

import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ImageLoader2;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = ProductLinkMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false)
public class ProductLinkProvider  extends IContainerItemProvider.MessageProvider<ProductLinkMessage> {

    /**
     * Holds the four child views so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView productImage;
        TextView nameText;
        TextView priceText;
        Button sendButton;
    }

    @Override
    public void bindView(View v, int position, ProductLinkMessage content, UIMessage message)
    {
        bindItemView(v,position,content,message);
    }

    @Override
    public Spannable getContentSummary(ProductLinkMessage data)
    {
        return  buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, ProductLinkMessage content, UIMessage message)
    {
        onProductClick(view,position,content,message);
    }

    @Override
    public void onItemLongClick(View view, int position, ProductLinkMessage content, UIMessage message) {
        onProductLongClick(view,position,content,message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_product_link,null);
        ViewHolder holder = new ViewHolder();
        holder.productImage = (ImageView)view.findViewById(R.id.img_url);
        holder.nameText = (TextView)view.findViewById(R.id.tv_name);
        holder.priceText = (TextView)view.findViewById(R.id.tv_price);
        holder.sendButton = (Button) view.findViewById(R.id.btn_send);
        view.setTag(holder);
        return view;
    }

    public void bindItemView(View view, int i , final ProductLinkMessage productLinkMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.nameText.setText(productLinkMessage.productName);
        // The price string is shown as stored, after a yuan sign, with no number formatting.
        holder.priceText.setText("¥"+productLinkMessage.productPrice);
        ImageLoader2.load(productLinkMessage.productImgUrl,holder.productImage);
        // The listener is replaced on every bind, so a recycled view sends the product it
        // currently shows.
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendProductLink(productLinkMessage);
            }
        });

        // Only cards in the sending direction show the send button; received cards use GONE so the
        // button takes no space.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.sendButton.setVisibility(View.VISIBLE);
        }else{
            holder.sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * The conversation-list summary is the same fixed text for every product message; the
     * message's fields are ignored.
     */
    public Spannable buildSummary(ProductLinkMessage productLinkMessage) {
        return new SpannableString("商品链接");
    }


    public void onProductClick(View view, int i, final ProductLinkMessage productLinkMessage, final UIMessage message) {
        try {
            // productId must parse as an int. A null or non-numeric id throws
            // NumberFormatException, which is caught and printed, and no screen opens.
            int id = Integer.parseInt(productLinkMessage.productId);
            ProductDetailActivity.startActivity(view.getContext(), id, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendProductLink(ProductLinkMessage productLinkMessage){
        // Only productUrl goes into the text, after a fixed prefix. The message is sent as a
        // private chat to targetId.
        TextMessage txtMsg = TextMessage.obtain("当前浏览的宝贝链接为:" + productLinkMessage.productUrl);
        Message message = Message.obtain(productLinkMessage.targetId, Conversation.ConversationType.PRIVATE, txtMsg);
        // All three send callbacks are empty, so nothing here reacts to attach, success or error.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {}

            @Override
            public void onSuccess(Message message) {}

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {}
        });
    }

    /**
     * A long press on a product card does nothing.
     */
    public void onProductLongClick(View view , int i , ProductLinkMessage productLinkMessage , UIMessage uiMessage) {
    }


}
