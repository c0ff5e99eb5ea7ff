/*
 * Runs a bonus withdrawal to an Alipay account. The screen collects the amount, the ID card name
 * and number, the Alipay name and account, a note and two ID card photos, checks them, asks for
 * the pay password, then uploads any local photos on a worker thread and posts the request. Server
 * replies arrive as EventBus events handled on the main thread; these end the wait state and
 * re-enable the withdraw button. Typing an amount starts a debounced after-tax query, and its
 * reply is shown only if it carries the newest request id. The activity receives events only
 * between its EventBus registration in onCreate and unregistration in onDestroy.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.fragment.PwdInputDialogFragment;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.UploadImageBean;
import com.gd.mall.bean.WithdrawUserInfoResultBody;
import com.gd.mall.event.GetCalGoldWithdrawEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.WithDrawEvent;
import com.gd.mall.event.WithDrawUserInfoEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.IdCardUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.ThreadPoolManager;
import com.gd.mall.view.AmountEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 奖金提现
 */

public class WithdrawActivity extends BasicActivity {
    /**
     * Slot keys used in mediaMap and mCurrentPicType. The front photo is 1 and the back photo is
     * 2.
     */
    public static final int ID_PIC_BACK = 2;
    public static final int ID_PIC_FRONT = 1;
    public static final int KEY_TAG = 100;

    /**
     * Handler message code for the debounced after-tax amount query.
     */
    private final int MSG_QUERY_MONEY = 10001;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    AmountEditText etMoney;
    @BindView(R.id.et_real_money)
    TextView etRealMoney;

    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_ali_name)
    EditText etAliName;
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.btn_id_front)
    Button btnIdFront;
    @BindView(R.id.iv_id_back)
    ImageView ivIdBack;
    @BindView(R.id.btn_id_back)
    Button btnIdBack;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_note)
    EditText etNote;

    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String mUserName;
    /**
     * Withdrawable balance taken from the launching intent. An entered amount above it is
     * rejected.
     */
    private double mMoney;
    /**
     * Slot that the next gallery result fills. onClick sets it just before choosePic opens the
     * gallery.
     */
    private int mCurrentPicType;

    /**
     * Photo for each slot. The value is either a local file path picked from the gallery or an
     * http URL filled in from saved user info. Submitting needs both slots.
     */
    private HashMap<Integer, String> mediaMap = new HashMap<>();
    /**
     * Saved identity details from the server, or null until that reply arrives. Its server image
     * fields are reused when a slot still holds the saved URL.
     */
    private WithdrawUserInfoResultBody mWithdrawUserInfo;
    /**
     * Raised by one for every after-tax query, so only the reply carrying the newest id updates
     * the screen.
     */
    private AtomicInteger requestId = new AtomicInteger(1);

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw;
    }

    /**
     * Members without a pay password go to UserInfoEditActivity instead. When member info is null
     * the check is skipped and the screen opens. After a successful withdrawal the caller receives
     * RESULT_OK under the given request code.
     */
    public static void startActivity(Activity activity, double money, int tag) {
        // 检查会员是否设置支付密码
        if (MyApplication.getMemberInfo() != null && !MyApplication.getMemberInfo().isHasPayPwd()) {
            Intent intent = new Intent(activity, UserInfoEditActivity.class);
            activity.startActivity(intent);
            Toast.makeText(activity, "请先设置支付密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("money", money);
        activity.startActivityForResult(intent, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe handlers below receive server replies, and onDestroy
        // removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The two buttons choose a new photo for their slot. The two image views open a full preview
     * only when their slot already holds a path or URL.
     */
    @OnClick({R.id.back, R.id.btn_id_back, R.id.btn_id_front, R.id.btn_withdraw, R.id.iv_id_back, R.id.iv_id_front})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_id_back:
                mCurrentPicType = ID_PIC_BACK;
                choosePic();
                break;
            case R.id.btn_id_front:
                mCurrentPicType = ID_PIC_FRONT;
                choosePic();
                break;
            case R.id.btn_withdraw:
                withdraw();
                break;
            case R.id.iv_id_back: {
                Object obj = mediaMap.get(ID_PIC_BACK);
                if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                    Intent intent = new Intent(WithdrawActivity.this, PicPreviewActivity.class);
                    intent.putExtra("filePath", obj.toString());
                    startActivity(intent);
                }
                break;
            }
            case R.id.iv_id_front: {
                Object obj = mediaMap.get(ID_PIC_FRONT);
                if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                    Intent intent = new Intent(WithdrawActivity.this, PicPreviewActivity.class);
                    intent.putExtra("filePath", obj.toString());
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a message: amount, ID name, ID
     * number and its format, Alipay name and account, then both photos. The amount must be a
     * positive multiple of 100 and no larger than the balance. With a balance of 500, 50 fails the
     * minimum, 250 fails because 250 % 100 is 50, 600 exceeds the balance, and 300 goes on to the
     * password dialog.
     */
    private void withdraw() {
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            showMessage("请输入需要提现的金额");
            return;
        }
        if (TextUtils.isEmpty(etRealname.getText().toString().trim())) {
            showMessage("请输入身份证姓名");
            return;
        }
        if (TextUtils.isEmpty(etId.getText().toString().trim())) {
            showMessage("请输入身份证号");
            return;
        }
        if (!IdCardUtils.isValidIdCard(etId.getText().toString().trim())) {
            showMessage("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(etAliName.getText().toString().trim())) {
            showMessage("请输入支付宝姓名");
            return;
        }
        if (TextUtils.isEmpty(etAliAccount.getText().toString().trim())) {
            showMessage("请输入支付宝账号");
            return;
        }
        // The map can hold only the two slot keys, so a size below 2 means at least one photo is
        // missing.
        if (mediaMap.size() < 2) {
            showMessage("请上传身份证照片");
            return;
        }
        //检验金额
        double money = 0;
        try {
            money = Double.parseDouble(etMoney.getText().toString());
            if (money == 0) {
                showMessage("请输入需要提现的金额");
                return;
            }
            if (money < 100 || money % 100 != 0) {
                showMessage("请输入100整数倍");
                return;
            }
            if (money > mMoney) {
                showMessage("提现金额不能大于可提现金额");
                return;
            }
        } catch (Exception e) {

        }
        showEditDiaolg(money);
    }

    /**
     * Confirmations that CommonUtils.isFastClick flags are ignored. Any other confirmation starts
     * the upload-and-submit step with the entered password.
     */
    private void showEditDiaolg(final double money) {
        PwdInputDialogFragment dialogFragment = new PwdInputDialogFragment();
        dialogFragment.setListener(new PwdInputDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String etInput) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                withDraw(money, etInput);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "PwdDialogFragment");
    }

    /**
     * Called from the worker thread in withDraw once every photo has a server path. It hands the
     * finished parameter map to ApiUtils.
     */
    private void startWithdraw(final HashMap<String, Object> map) {
        ApiUtils.getInstance().requestWithDrawAlipay(map);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        tvTitle.setText("奖金积分提现");

        // Without a user name the screen closes before any request is sent.
        mUserName = MyApplication.getUserInfoRecord().getUname();
        if (TextUtils.isEmpty(mUserName)) {
            finish();
            return;
        }
        mMoney = getIntent().getDoubleExtra("money", 0);
        tvMoney.setText("可提现金额：" + CommonUtils.formatMoney(mMoney));
        // Each change cancels the pending query and schedules a new one 500 ms later. Quickly
        // typing 1, 12, 123 therefore sends a single query, for 123. Clearing the field clears the
        // after-tax text at once.
        etMoney.setListener(new AmountEditText.AmountChangeListener() {
            @Override
            public void onAmountChanged(String s) {
                mHandler.removeMessages(MSG_QUERY_MONEY);
                if (!TextUtils.isEmpty(s)) {
                    Message message = new Message();
                    message.what = MSG_QUERY_MONEY;
                    message.obj = s;
                    mHandler.sendMessageDelayed(message, 500);
                } else {
                    etRealMoney.setText("");
                }
            }
        });

        // Requests saved identity details to fill the form. The reply is handled by the
        // WithDrawUserInfoEvent subscriber.
        ApiUtils.getInstance().requestWithDrawUserInfo("1");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Result code 1 means success: the description is shown, RESULT_OK goes to the caller and the
     * screen closes. Any other code shows the description and leaves the form open for another
     * try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawEvent withDrawEvent) {
        endWait();
        btnWithdraw.setEnabled(true);
        if (withDrawEvent.getResult().getResCode() == 1) {
            showMessage(withDrawEvent.getResult().getResDesc());
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(withDrawEvent.getResult().getResDesc());
        }
    }

    /**
     * A network failure releases the wait state and the button so the user can retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
        btnWithdraw.setEnabled(true);
    }


    /**
     * Only a result code of 1 with non-null data is stored and used to fill the form. Otherwise
     * the server's description is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawUserInfoEvent withDrawUserInfoEvent) {
        endWait();
        btnWithdraw.setEnabled(true);
        if (withDrawUserInfoEvent.getResult().getResCode() == 1 && withDrawUserInfoEvent.getResult().getData() != null) {
            mWithdrawUserInfo = withDrawUserInfoEvent.getResult().getData();
            updateView();
        } else {
            showMessage(withDrawUserInfoEvent.getResult().getResDesc());
        }
    }

    /**
     * Only non-empty saved image URLs fill their slots. A user with a single saved photo must
     * still pick the other one.
     */
    private void updateView() {
        if (mWithdrawUserInfo != null) {
            etId.setText(mWithdrawUserInfo.idNumber);
            etRealname.setText(mWithdrawUserInfo.idName);
            if (!TextUtils.isEmpty(mWithdrawUserInfo.idFrontImageUrl)) {
                mediaMap.put(ID_PIC_FRONT, mWithdrawUserInfo.idFrontImageUrl);
                ImageLoader2.load(this, mWithdrawUserInfo.idFrontImageUrl, ivIdFront);
            }
            if (!TextUtils.isEmpty(mWithdrawUserInfo.idBackImageUrl)) {
                mediaMap.put(ID_PIC_BACK, mWithdrawUserInfo.idBackImageUrl);
                ImageLoader2.load(this, mWithdrawUserInfo.idBackImageUrl, ivIdBack);
            }

        }
    }

    /**
     * Opens a single-image gallery that also offers the camera and compresses the result. The pick
     * returns to onActivityResult under request code 188, which must match the case there.
     */
    private void choosePic() {
        int size = getResources().getDimensionPixelOffset(R.dimen.common_200);
        // 进入相册，选择结果按请求码 188 在 onActivityResult 中返回
        PictureSelector.create(WithdrawActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .cropWH(size, size)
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
        // Cancelled picks leave the slot and its preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!ListUtils.isEmpty(selectList)) {
                        LocalMedia localMedia = selectList.get(0);
                        String path;
                        // The path from getCompressPath() is preferred when that file exists, and
                        // getPath() is the fallback.
                        if (new File(localMedia.getCompressPath()).exists()) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        // mCurrentPicType still holds the slot chosen before the gallery opened,
                        // so the preview lands in the matching view.
                        switch (mCurrentPicType) {
                            case ID_PIC_FRONT:
                                ImageLoader2.load(mContext, path, ivIdFront);
                                break;
                            case ID_PIC_BACK:
                                ImageLoader2.load(mContext, path, ivIdBack);
                                break;
                        }
                        // Storing the local path replaces any saved server URL in that slot, so
                        // withDraw will upload this file instead.
                        if (!TextUtils.isEmpty(path)) {
                            mediaMap.put(mCurrentPicType, path);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param client   上传图片的OkHttpClient
     * @param fileName 文件路径
     * @return 图片路径 或 null
     */
    private String uploadImg(OkHttpClient client, String fileName) {
        // Posts the file as the multipart part named "file", with the session id in the query, and
        // reads imgPath from the BaseResultNew JSON reply. It blocks in call.execute, so withDraw
        // calls it only from its worker thread. A failure while executing the call or parsing the
        // reply, including a null data field, returns null.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File file = new File(fileName);
        if (file.exists()) {
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }


        MultipartBody requestBody = builder.build();
        //构建一个请求request
        Request request = new Request.Builder()
                .url("https://api.shop.example/api/upload/uploadImg?sid=" + MyApplication.getSid())
                .post(requestBody).build();

        Call call = client.newCall(request);

        try {
            String result;
            result = call.execute().body().string();
            Log.e("uploadImg", result);

            BaseResultNew<UploadImageBean> baseBean = new Gson().fromJson(result, new TypeToken<BaseResultNew<UploadImageBean>>() {
            }.getType());

            return baseBean.getData().imgPath;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Disables the button, shows the wait state, then builds the request map on a worker thread.
     * Each slot resolves to a server path. An http value means the saved server image, so the
     * matching idFrontImage or idBackImage field is reused. Any other value is a local file and is
     * uploaded. The first slot left without a path stops the submit, releases the UI on the main
     * thread and reports which side failed.
     */
    private void withDraw(final double money, final String pwd) {
        btnWithdraw.setEnabled(false);
        startWait();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("reflectMoney", CommonUtils.formatAmount(money, 2));//提现金额
                map.put("payPwd", pwd);                            //支付密码
                map.put("type", "1");                                           //提现方式
                map.put("userName", etAliName.getText().toString().trim());                       //支付宝姓名
                map.put("alipayName", etAliAccount.getText().toString().trim());                  //支付宝账号
                map.put("idName", etRealname.getText().toString().trim());        //身份证姓名
                map.put("idNumber", etId.getText().toString().trim());                   //身份证号
                map.put("messageContent", etNote.getText().toString().trim());
                map.put("pwdQuestionId", "");                                   //支付密码找回问题ID

                // One client serves every upload in this loop.
                OkHttpClient client = new OkHttpClient();
                for (Integer type : mediaMap.keySet()) {
                    String str = mediaMap.get(type);
                    String url;
                    if (str.toLowerCase().startsWith("http")) {
                        switch (type) {
                            case ID_PIC_FRONT:
                                url = mWithdrawUserInfo.idFrontImage;
                                break;
                            case ID_PIC_BACK:
                                url = mWithdrawUserInfo.idBackImage;
                                break;
                            default:
                                url = null;
                                break;
                        }
                    } else {
                        url = uploadImg(client, str);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        switch (type) {
                            case ID_PIC_FRONT:
                                map.put("idFrontImage", url);
                                break;
                            case ID_PIC_BACK:
                                map.put("idBackImage", url);
                                break;
                        }
                    } else {
                        //上传失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                endWait();
                                btnWithdraw.setEnabled(true);
                                if (type == ID_PIC_FRONT) {
                                    showMessage("身份证正面上传失败，请重试");
                                } else if (type == ID_PIC_BACK) {
                                    showMessage("身份证反面上传失败，请重试");
                                }
                            }
                        });
                        // Returning here skips startWithdraw, so no request is sent without both
                        // photo paths.
                        return;
                    }
                }

                startWithdraw(map);
            }
        });

    }

    /**
     * A reply whose requestId is not the newest is ignored. This keeps a slow answer for 12 from
     * overwriting the figure already shown for 123.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetCalGoldWithdrawEvent event) {
        if(event.result != null && event.result.resCode == 1 && event.requestId == requestId.get()) {
            etRealMoney.setText("税后实际提现金额：" + event.result.getData().toString());
        }
    }

    /**
     * Each query takes a fresh id before the call, so the GetCalGoldWithdrawEvent subscriber can
     * match its reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_QUERY_MONEY) {
                String money = msg.obj.toString();
                int id = requestId.addAndGet(1);
                ApiUtils.getInstance().getCalGoldWithdraw(money, "1", id);
            }
        }
    };
}
