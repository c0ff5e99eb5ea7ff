/*
 * Shows recommendation records in a list built on BaseListAdapter, with RecommendHolder filling
 * each row. The row gets a level icon and a level title image chosen from the record's level, plus
 * the name, account, phone, registration time and whether the share was direct or indirect. Its
 * call and message icons open the dialer or a messaging app for the record's phone number through
 * the adapter's context. The holder's view fields are filled from the row layout through
 * @BindView.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.RecommendRecordItem;
import com.gd.mall.utils.DateUtils;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter<RecommendRecordItem> {


    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_adapter_item_layout;
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new RecommendHolder();
    }

    class RecommendHolder extends ViewHolder<RecommendRecordItem> {
        @BindView(R.id.iv_level)
        ImageView level;
        @BindView(R.id.iv_level_title)
        ImageView levelName;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_account_value)
        TextView account;
        @BindView(R.id.tv_phone_value)
        TextView phone;
        @BindView(R.id.tv_time_value)
        TextView time;
        @BindView(R.id.img_call)
        ImageView imgCall;
        @BindView(R.id.img_msg)
        ImageView imgMsg;
        @BindView(R.id.tv_recommendLevel)
        TextView tvRecommendLevel;

        @Override
        public void bindData(int position, final List<RecommendRecordItem> recommendRecordItems) {
            final RecommendRecordItem item = recommendRecordItems.get(position);
            // Levels 1 to 5 each map to a fixed pair of images. Level 1 clears the icon and shows
            // only a title image.
            switch (item.getLevel()) {
                case "1":
                    level.setImageDrawable(null);
                    levelName.setImageResource(R.drawable.level_low);
                    break;
                case "2":
                    level.setImageResource(R.drawable.level_tong);
                    levelName.setImageResource(R.drawable.level_name_tong);
                    break;
                case "3":
                    level.setImageResource(R.drawable.level_coin);
                    levelName.setImageResource(R.drawable.level_name_coin);
                    break;
                case "4":
                    level.setImageResource(R.drawable.level_gold);
                    levelName.setImageResource(R.drawable.level_name_gold);
                    break;
                case "5":
                    level.setImageResource(R.drawable.level_star_icon);
                    levelName.setImageResource(R.drawable.level_high);
                    break;
                // Levels 6 and 7 share this branch, and the level value text decides. If it
                // contains 星级 the row gets the star icon pair; otherwise the icon is cleared and a
                // plain title is shown.
                case "6":
                case "7":
                    if (item.getLevelValue().contains("星级")) {
                        level.setImageResource(R.drawable.level_star);
                        levelName.setImageResource(R.drawable.level_name_star);

                    } else {
                        level.setImageDrawable(null);
                        levelName.setImageResource(R.drawable.level_name_normal);
                    }
                    break;
            }
            name.setText(item.getLoginName());
            // Reformatting drops the seconds from the time. If DateUtils throws for any reason,
            // the unchanged string is shown so the field is not left empty.
            try {
                time.setText(DateUtils.reformatDate(item.getRegisterDateTime(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                time.setText(item.getRegisterDateTime());
            }
            phone.setText(item.getPhoneNumber());
            account.setText(item.getUserName());
            // The listener captures this row's item and is replaced on every bind, so a reused row
            // dials its new record. ACTION_DIAL only opens the dialer with the number filled in;
            // it places no call.
            imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("tel:" + item.getPhoneNumber());
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(intent);
                }
            });
            imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The smsto scheme with ACTION_VIEW opens a messaging app addressed to the
                    // number.
                    Uri uri = Uri.parse("smsto:" + item.getPhoneNumber());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            });

            // 推荐方式：1 直接，2 间接
            if(TextUtils.equals("1",item.getRecommendLevel())){
                tvRecommendLevel.setText("直接分享");
            }else if(TextUtils.equals("2",item.getRecommendLevel())){
                tvRecommendLevel.setText("间接分享");
            }else{
                tvRecommendLevel.setText("");
            }

        }
    }
}
