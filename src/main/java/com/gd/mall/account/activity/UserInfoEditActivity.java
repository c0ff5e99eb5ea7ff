/*
 * Lets the user complete a profile and set a login password and a pay password, prefilling fields
 * from the locally cached UserInfoRecord when one exists. Taps on the head, sex, birthday and
 * address rows open a gallery picker, a single-choice dialog, a date picker or ChooseCityActivity,
 * and their results land in the text views and in mSex and mBirthday. Submitting validates the
 * form, then hands a parameter map to ApiUtils.editUserInfo. The reply comes back later as an
 * EditUserInfoEvent over EventBus, so the activity registers while building its content and
 * unregisters in onDestroy. Avatar uploads skip that path and post a multipart request with OkHttp
 * directly.
 */
package com.gd.mall.account.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.EditUserInfoEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.JsonUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.utils.ValidateUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields annotated with BindView are filled by UserInfoEditActivity_ViewBinding when
 * ButterKnife.bind runs in ContentView, so none of them may be used before that call.
 */
public class UserInfoEditActivity extends TitleBarBasicActivity {

    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pay_password)
    EditText etPayPassword;
    @BindView(R.id.see_pay_pwd)
    CheckBox seePayPwd;
    @BindView(R.id.et_confirm_pay_password)
    EditText etConfirmPayPassword;
    @BindView(R.id.see_confirm_pay_pwd)
    CheckBox seeConfirmPayPwd;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.see_pwd)
    CheckBox seePwd;

    private AlertDialog mSexDialog;
    private TimePickerView mPvTime;
    /**
     * Index into the sex dialog items, where 0 is the first label and 1 the second. It is seeded
     * from the cached record and sent as "sex".
     */
    private int mSex = 0;
    /**
     * Birthday in seconds since the epoch. Only the date picker sets it, so it stays 0 until a
     * date is picked there.
     */
    private long mBirthday = 0;
    /**
     * Cached profile, or null when nothing is cached.
     */
    private UserInfoRecord userInfo;

    @Override
    public View ContentView() {
        // Registration happens first so that the EditUserInfoEvent triggered by register can reach
        // onEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_edit_userinfo, null);
        // Binding must come before any use of the bound fields below, otherwise they are still
        // null.
        ButterKnife.bind(this, view);
        setTitle("完善个人资料");

        // Each eye toggle switches its field between plain and masked text. The cursor index is
        // read before and restored after, so the caret stays put when the transformation method is
        // replaced.
        seePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // 返回编辑框中光标所在位置
                int index = etPassword.getSelectionStart();
                if (isChecked) {
                    // 设置为文本模式
                    etPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    // 设置为密码模式
                    etPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                // 设置光标重置之前所在的位置
                etPassword.setSelection(index);
            }
        });
        // Same toggle pattern, applied to the pay password field.
        seePayPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // 返回编辑框中光标所在位置
                int index = etPayPassword.getSelectionStart();
                if (isChecked) {
                    // 设置为文本模式
                    etPayPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    // 设置为密码模式
                    etPayPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                // 设置光标重置之前所在的位置
                etPayPassword.setSelection(index);
            }
        });
        // Same toggle pattern, applied to the pay password confirmation field.
        seeConfirmPayPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // 返回编辑框中光标所在位置
                int index = etConfirmPayPassword.getSelectionStart();
                if (isChecked) {
                    // 设置为文本模式
                    etConfirmPayPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    // 设置为密码模式
                    etConfirmPayPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                // 设置光标重置之前所在的位置
                etConfirmPayPassword.setSelection(index);
            }
        });
        // With a null record the fields stay empty and mSex keeps its default of 0.
        userInfo = com.gd.mall.application.MyApplication.getCacheManager().getFromLocalData(UserInfoRecord.class);
        if (userInfo != null) {
            //有个人信息
            if (!TextUtils.isEmpty(userInfo.getFace())) {
                ImageLoader2.load(this, userInfo.getFace(), headIcon);
            }
            etUserName.setText(userInfo.getNickname());
            if (userInfo.getBirthday() > 0)
                tvBirthday.setText(DateUtils.formatDate(new Date(userInfo.getBirthday() * 1000L), "yyyy-MM-dd"));
            // 0 shows the first label and any other value shows the second, matching the item
            // order in chooseSex.
            tvSex.setText(userInfo.getSex() == 0 ? "男" : "女");
            tvAddress.setText(userInfo.getAddress());
            // Seeding mSex makes the dialog preselect the cached choice and resends it unchanged
            // if the user never opens the dialog.
            mSex = userInfo.getSex();
        }

        return view;
    }

    /**
     * ButterKnife routes clicks on these five ids here, and the switch dispatches on the view id.
     */
    @OnClick({R.id.ll_sex, R.id.btn_register, R.id.ll_address, R.id.ll_birthday, R.id.ll_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head: {
                choosePic();
                break;
            }
            case R.id.ll_sex: {
                chooseSex();
                break;
            }
            case R.id.ll_birthday:
                chooseDate();
                break;
            case R.id.ll_address:
                chooseAddress();
                break;
            case R.id.btn_register:
                register();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: nickname, then login
     * password, then pay password, then birthday label, then address label. Only when all pass
     * does it show the wait indicator and send the request. The outcome arrives in onEvent, not
     * here.
     */
    private void register() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String payPassword = etPayPassword.getText().toString().trim();
        String confirmPayPassword = etConfirmPayPassword.getText().toString().trim();
        // Birthday and address are validated by their label text, so labels prefilled from the
        // cache pass these checks.
        String birthday = tvBirthday.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showMessage("昵称不能为空！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage("请输入您的登录密码！");
            return;
        }
        if (TextUtils.isEmpty(payPassword)) {
            showMessage("支付密码不能为空！");
            return;
        } else {
            // The pay password must pass ValidateUtils.isNonChinese, be at least 6 characters and
            // equal the confirmation, checked in that order.
            if (!ValidateUtils.isNonChinese(payPassword)) {
                showMessage("请输入正确的支付密码");
                return;
            }
            // Length is measured after trim. For example, "12345 " becomes "12345", which is 5
            // characters and is rejected.
            if (payPassword.length() < 6) {
                showMessage("支付密码至少为6个字符");
                return;
            }
            if (!TextUtils.equals(payPassword, confirmPayPassword)) {
                showMessage("两次输入的密码不一致");
                return;
            }
        }
        if (TextUtils.isEmpty(birthday)) {
            showMessage("请选择生日！");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showMessage("请选择常住地！");
            return;
        }

        startWait();
        // Falls back to an empty string when no last login account was stored.
        String loginName = SettingsPreferences.getInstance(getApplicationContext()).getString("LastLoginAccount", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("oldPwd", password);
        params.put("payPwd", payPassword);
        params.put("sex", mSex);
        // The numeric seconds value is sent, not the birthday label text.
        params.put("birthday", mBirthday);
        params.put("address", address);
        params.put("nickname", userName);
        // The wait indicator started above stays up until onEvent calls endWait.
        ApiUtils.getInstance().editUserInfo(params);
    }

    /**
     * Runs on the main thread, so it may touch views. A null result means the request failed and
     * getError holds the message. A resCode of 1 reloads user info and closes the screen, and any
     * other code shows resDesc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditUserInfoEvent event) {
        endWait();
        if (event.getResult() == null) {
            showMessage(event.getError());
            return;
        }
        if (event.getResult().getResCode() == 1) {
            //修改成功
            showMessage("编辑成功");
            ApiUtils.getInstance().requestLoadUserInfo();
            finish();
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in ContentView, so no further events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The dialog is built once and reused. It preselects mSex, which holds the cached sex when one
     * exists. Picking an item updates mSex and the label, then closes the dialog.
     */
    private void chooseSex() {
        if (mSexDialog == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            final String[] items = {"男", "女"};
            dialog.setSingleChoiceItems(items, mSex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mSex = which;
                    // mSexDialog is assigned before the dialog is first shown, so it is set by the
                    // time an item is clicked.
                    mSexDialog.dismiss();
                    // The item index is stored in mSex, so the label and the value sent stay in
                    // step.
                    tvSex.setText(items[which]);
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            mSexDialog = dialog.create();
            mSexDialog.show();
        }

        mSexDialog.show();
    }

    private void choosePic() {
        // The crop size in pixels comes from a dimension resource and, together with the 1:1
        // aspect ratio, gives a square avatar.
        int limit = getResources().getDimensionPixelOffset(R.dimen.common_200);
        // Opens a single-image gallery with camera, crop and compression. The pick returns to
        // onActivityResult with request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .cropWH(limit, limit)
                .compress(true)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .isGif(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Code 188 comes from choosePic and 102 from chooseAddress.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // Only the first entry is used by uploadPic, which matches the single selection
                // mode.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uploadPic(selectList);
            } else if (requestCode == 102) {
                //选择城市
                String address = data.getStringExtra("address");
                tvAddress.setText(address);
            }
        }
    }

    /**
     * Posts the session id and the cropped image as a multipart form. OkHttp runs the callback on
     * a worker thread, so every UI update goes through runOnUiThread. Each outcome path calls
     * endWait to balance the startWait below.
     */
    public void uploadPic(List<LocalMedia> selectList) {

        startWait();
        // selectList must be non-empty, because get(0) throws on an empty list.
        final LocalMedia media = selectList.get(0);
        final OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sid", com.gd.mall.application.MyApplication.getSid());
        if (media != null) {
            // Uploads the cropped file, the same path that is later shown in headIcon on success.
            File file1 = new File(media.getCutPath());
            builder.addFormDataPart("file", file1.getName(), RequestBody.create(MediaType.parse("image/jpg"), file1));
        }
        MultipartBody build = builder.build();
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/member/uploadAvatar")
                .post(build).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endWait();
                        showMessage("上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body is blocking I/O, so it happens here on the worker thread
                    // before switching to the UI thread.
                    final String body = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endWait();
                            BaseResultNew<Object> result = JsonUtils.fromJson2(body, new TypeToken<BaseResultNew<Object>>() {
                            }.getType());
                            // On resCode 1 the local crop is shown at once and user info is
                            // refreshed. resDesc is shown whenever the reply parsed, success or
                            // not.
                            if (result != null && result.resCode == 1) {
                                ImageLoader2.load(UserInfoEditActivity.this, media.getCutPath(), headIcon);
                                ApiUtils.getInstance().requestUserInfo();
                            }
                            if (result != null)
                                showMessage(result.getResDesc());

                        }
                    });
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // A failure while reading the body is reported the same way as a network
                    // failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endWait();
                            showMessage("上传失败");
                        }
                    });
                }
            }
        });
    }

    private void chooseDate() {
        // The picker is built on the first tap and reused afterwards.
        if (mPvTime == null) {
            mPvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label and mBirthday are updated together. Integer division drops the
                    // milliseconds, so 1234567 ms becomes 1234 s.
                    tvBirthday.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    // 以秒为单位保存
                    mBirthday = date.getTime() / 1000;
                }
            }).build();
        }
        mPvTime.show();
    }

    private void chooseAddress() {
        // The city screen's choice comes back in the "address" extra, which onActivityResult reads
        // under request code 102.
        Intent intent = new Intent(mContext, ChooseCityActivity.class);
        startActivityForResult(intent, 102);
    }

}
