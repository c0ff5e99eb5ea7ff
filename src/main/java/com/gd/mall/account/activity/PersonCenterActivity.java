/*
 * Shows the signed-in user's profile: the user name and nickname come from the cached user record,
 * and the phone number from the separately cached user info. ContentView reads the record,
 * inflates the layout, binds the view fields and then fills them. The right title-bar icon opens
 * the edit screen.
 */
package com.gd.mall.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.UserInfoRecord;

public class PersonCenterActivity extends TitleBarBasicActivity {
    private UserInfoRecord mInfo;
    @BindView(R.id.nick_name)
    public TextView mNickNameView;
    @BindView(R.id.username)
    public TextView mUserName_tv;
    @BindView(R.id.phone_num)
    public TextView mPhoneNum_tv;

    @Override
    public View ContentView() {
        // Read before inflating so initView can fill the fields; when it is null, the name views
        // keep their layout text.
        mInfo = MyApplication.getUserInfoRecord();
        View view = View.inflate(this, R.layout.persion_center_layout, null);
        ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        setTitle("个人资料");


        if (mInfo != null){
            mUserName_tv.setText(mInfo.getUname());
            mNickNameView.setText(mInfo.getNickname());
        }

        // The phone number comes from a different cached object than the names, so it has its own
        // null check.
        if (MyApplication.getUserInfo() != null)
            mPhoneNum_tv.setText(MyApplication.getUserInfo().getPhone());

        setRightVisiable(true);
        setRightIcon(R.drawable.icon_white_edit);
    }

    @Override
    protected void rightIconOnClick() {
        startActivityNoParam(UserInfoEditActivity.class);
    }


}
