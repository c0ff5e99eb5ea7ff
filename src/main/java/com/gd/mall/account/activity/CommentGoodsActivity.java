/*
 * Collects a review for one purchased item: free text, three star ratings, an overall grade, and
 * up to six photo or video attachments, then submits it. The request body comes in through the
 * intent, and listeners write into it as the user edits. Submitting sends the body at once when
 * there is no media. Otherwise a pool thread uploads each file with OkHttp, puts the returned
 * paths into the body as comma-joined strings, and then sends it. The outcome comes back as a
 * GoodsAddCommentEvent through EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.gd.mall.account.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.stetho.common.LogUtil;
import com.gd.mall.R;
import com.gd.mall.account.adapter.MultiTypeAdapter;
import com.gd.mall.account.model.MediaInfo;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.GoodsAddCommentRequestBody;
import com.gd.mall.bean.UploadImageBean;
import com.gd.mall.event.GoodsAddCommentEvent;
import com.gd.mall.permission.PermissionHelper;
import com.gd.mall.productdetail.ProductImgGalleyActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ImageFileUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.MediaPicker;
import com.gd.mall.utils.ThreadPoolManager;
import com.gd.mall.view.BaseDialog;
import com.gd.mall.view.ChooseMediaDialog;
import com.gd.mall.view.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentGoodsActivity extends TitleBarBasicActivity implements RatingBar.OnRatingBarChangeListener {
    /**
     * COMMENT_TYPE is written into the body as its comment type in initData.
     */
    private static final int COMMENT_TYPE = 1, CONSULT_TYPE = 2;
    @BindView(R.id.et_comment_edit) public EditText mContent;
    @BindView(R.id.bt_buttonOK) public Button mOk_btn;
    @BindView(R.id.rb_goods_star) public RatingBar mBarDes_rb;
    @BindView(R.id.rb_service_star) public RatingBar mBarService_rb;
    @BindView(R.id.ll_express_star) public RatingBar mBarExpress_rb;
    @BindView(R.id.rg_score) public RadioGroup mScore_rg;
    public static final String COMMENT_BODY = "comment_body";
    /**
     * Grade values set by the radio group; GOOD_SCORE is both the starting grade and the fallback
     * for any checked id other than the bad and normal buttons.
     */
    private static final int BAD_SCORE = 1, NORMAL_SCORE = 2, GOOD_SCORE = 3;
    /**
     * Parcel taken from the intent; every listener writes into this object, and doOk or comment()
     * sends it as it stands.
     */
    private GoodsAddCommentRequestBody mBody;

    /**
     * Backing list handed to the adapter, so changes here show after notifyDataSetChanged; the
     * upload thread in comment() also reads it.
     */
    private ArrayList<MediaInfo> mediaList = new ArrayList<>();
    private MultiTypeAdapter<MediaInfo> mediaAdapter;
    private RecyclerView mediaRecyclerView;
    /**
     * PicMaxSize caps images and AllMaxSize caps grid cells, so five images plus one video fill
     * the grid and the add cell disappears.
     */
    private int PicMaxSize = 5;
    private int AllMaxSize = 6;
    @BindView(R.id.container) public FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEvent to receive the submit result.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.comment_activity, null);
        ButterKnife.bind(this, view);
        this.setTitle("");
        // initData must come before initViews, because initViews writes the bars' starting ratings
        // into mBody.
        initData();
        initViews(view);
        // Relies on ButterKnife having bound container, since initAdapter adds the grid to it.
        initPicLayout();
        if (!PermissionHelper.hasPermissions(this, new String[]{})) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
        }
        return view;
    }

    private void initPicLayout() {
        // The grid is built in code as a three-column vertical layout and is placed into container
        // by initAdapter.
        mediaRecyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mediaRecyclerView.setLayoutManager(layoutManager);
        // An empty list adds no media but still attaches the grid and creates the adapter.
        initAdapter(new ArrayList<MediaInfo>());
    }

    private void initData() {
        mBody = getIntent().getParcelableExtra(COMMENT_BODY);
        if (mBody == null) {
            showMessage("");
            this.finish();
            return;
        }
        // The radio group only reports changes, so if the user never touches it the comment is
        // submitted as GOOD_SCORE.
        mBody.setGrade(GOOD_SCORE);
        mBody.setCommentType(COMMENT_TYPE);
    }

    private void initViews(View view) {
        // Seeds each credit from the bar's starting rating because onRatingChanged fires only on
        // change; the int cast truncates, for example 4.5 becomes 4.
        mBody.setStoreDesccredit((int) mBarDes_rb.getRating());
        mBarDes_rb.setOnRatingBarChangeListener(this);
        mBody.setStoreServicecredit((int) mBarService_rb.getRating());
        mBarService_rb.setOnRatingBarChangeListener(this);
        mBody.setStoreDeliverycredit((int) mBarExpress_rb.getRating());
        mBarExpress_rb.setOnRatingBarChangeListener(this);
        mScore_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bad_score:
                        mBody.setGrade(BAD_SCORE);
                        break;
                    case R.id.rb_normal_score:
                        mBody.setGrade(NORMAL_SCORE);
                        break;
                    default:
                        mBody.setGrade(GOOD_SCORE);
                        break;
                }
            }
        });

    }

    @OnClick(R.id.bt_buttonOK)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buttonOK:
                doOk();
                break;
        }
    }

    private void doOk() {
        // TextUtils.isEmpty checks only for null or zero length, so text made of spaces passes.
        if (TextUtils.isEmpty(mContent.getText().toString())) {
            showMessage("");
            return;
        }
        mBody.setContent(mContent.getText().toString());
        // The wait indicator is cleared in onEvent, or on the UI thread when an upload fails.
        startWait();

        // With no media the request is sent from this thread; otherwise the uploads must finish
        // first and run off the main thread.
        if (ListUtils.isEmpty(mediaList)) {
            ApiUtils.getInstance().requestGoodsAddComment(mBody);
        } else {
            comment();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.rb_goods_star:
                mBody.setStoreDesccredit((int) rating);
                break;
            case R.id.rb_service_star:
                mBody.setStoreServicecredit((int) rating);
                break;
            case R.id.ll_express_star:
                mBody.setStoreDeliverycredit((int) rating);
                break;
        }
    }

    /**
     * MAIN delivery means endWait, setResult and finish run on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsAddCommentEvent event) {
        endWait();
        String warningStr = "";
        // A resCode of 1 returns RESULT_OK to the caller and closes the screen; any other code
        // shows the server's resDesc and keeps the form open for another try.
        if (event.getResult().getResCode() == 1) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            warningStr = event.getResult().getResDesc();
        }
        showMessage(warningStr);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Appends the new items to the shared list, then re-attaches the grid. A view that still has a
     * parent makes addView throw, so it is detached from any current parent first.
     */
    private void initAdapter(List<MediaInfo> list) {
        if (list != null) {
            mediaList.addAll(list);
        }
        container.removeAllViews();
        ViewParent viewParent = mediaRecyclerView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mediaRecyclerView);
        }
        container.addView(mediaRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initAdapter();
    }

    /**
     * The adapter is built only once; later calls only refresh it.
     */
    private void initAdapter() {
        if (mediaAdapter == null) {
            // view type -1 is the trailing "add" cell, 1 is a chosen media cell
            mediaAdapter = new MultiTypeAdapter<MediaInfo>(new MultiTypeAdapter.ItemViewCreator() {
                @Override
                public View createView(ViewGroup parent, int viewType) {
                    View view = null;
                    if (viewType == -1) {
                        view = LayoutInflater.from(CommentGoodsActivity.this).inflate(R.layout.item_take_empty, parent, false);
                    } else {
                        view = LayoutInflater.from(CommentGoodsActivity.this).inflate(R.layout.item_take_image, parent, false);
                    }
                    return view;
                }
            }, mediaList) {
                @Override
                public int getItemViewType(int position) {
                    // Below the cap the last position is the add cell; at the cap every cell shows
                    // media. For example, with 3 items, positions 0–2 are media and position 3 is
                    // add.
                    if (mediaList.size() >= AllMaxSize) {
                        return 1;
                    } else if (position == getItemCount() - 1) {
                        return -1;
                    } else {
                        return 1;
                    }
                }

                @Override
                public int getItemCount() {
                    // Below the cap there is one extra cell for adding: 3 items give 4 cells. At 6
                    // items the count is 6 with no add cell.
                    if (mediaList.size() < AllMaxSize) {
                        return mediaList.size() + 1;
                    } else {
                        return AllMaxSize;
                    }
                }

                @Override
                protected void convert(View view, final int position, int viewType) {
                    if (viewType == 1) {
                        // Only media cells are bound; the add cell's layout is left as inflated.
                        final MediaInfo mediaInfo = mediaList.get(position);
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                        ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);

                        // Videos show their saved cover with a play icon; images load their own
                        // path.
                        if (mediaInfo.isVideo()) {
                            Glide.with(CommentGoodsActivity.this).load(mediaInfo.urlcover).into(imageView);
                            iv_play.setVisibility(View.VISIBLE);
                        } else {
                            Glide.with(CommentGoodsActivity.this).load(mediaInfo.url).into(imageView);
                            iv_play.setVisibility(View.GONE);
                        }
                        ImageView btn = (ImageView) view.findViewById(R.id.btn_del);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Spanned content = Html.fromHtml("<font color= '#666666'><small>确认要删除吗</small></font> ");

                                Spanned rightString = Html.fromHtml("<font color= '#FF0000'>删除</font> ");
                                new ConfirmDialog(CommentGoodsActivity.this, new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirmClick(BaseDialog dialog, int which) {
                                        // which 1 is the delete choice: it removes the item at the
                                        // position this cell was bound to and refreshes the grid.
                                        if (which == 1) {
                                            dialog.dismiss();
                                            mediaList.remove(position);
                                            initAdapter();
                                        }
                                    }
                                }, content, rightString).show();
                            }
                        });
                    }
                }
            };
            mediaAdapter.setOnItemChildClickListener(new MultiTypeAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position, int viewType) {
                    if (viewType == -1) {
                        // The add cell opens the chooser, telling it whether nothing has been
                        // picked yet.
                        new ChooseMediaDialog(CommentGoodsActivity.this, mediaList.isEmpty(), new ChooseMediaDialog.ChooseMediaListener() {
                            @Override
                            public void onChoose(BaseDialog dialog, int which) {
                                dialog.dismiss();
                                // Choice 0 picks the capture mode from the current media:
                                // startPhotoCapture if a video is already present,
                                // startVideoRecord if there are already PicMaxSize images,
                                // otherwise startVideoCapture.
                                if (which == 0) {
                                    if (hasChoosedVideo()) {
                                        MediaPicker.startPhotoCapture(CommentGoodsActivity.this);
                                    } else if (getChoosedPicSize() == PicMaxSize) {
                                        MediaPicker.startVideoRecord(CommentGoodsActivity.this);
                                    } else {
                                        MediaPicker.startVideoCapture(CommentGoodsActivity.this);
                                    }
                                } else if (which == 1) {
                                    // Choice 1 opens the image gallery limited to the free image
                                    // slots; with 2 images chosen, up to 3 more can be picked.
                                    MediaPicker.openPictureSelector(CommentGoodsActivity.this, PicMaxSize - getChoosedPicSize(), com.luck.picture.lib.config.PictureMimeType.ofImage());
                                }
                            }
                        }).show();
                    } else if (viewType == 1) {
                        // Tapping a media cell opens images in the gallery at that position, or
                        // plays a video from its path.
                        if (mediaList.get(position).isImage()) {
                            ProductImgGalleyActivity.goToGallery(mContext, mediaList, position);
                        } else if (mediaList.get(position).isVideo()) {
                            Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                            intent.putExtra("video_path", mediaList.get(position).url);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            mediaRecyclerView.setAdapter(mediaAdapter);
        }
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == MediaPicker.requestCode) {
                // The camera returns one object of its own MediaInfo type; its fields are copied
                // across, with w going to width and h to length.
                com.cjt2325.cameralibrary.model.MediaInfo mediaInfo = (com.cjt2325.cameralibrary.model.MediaInfo) data.getSerializableExtra("media");
                ArrayList<MediaInfo> arrayList = new ArrayList<>();
                if (mediaInfo != null) {
                    MediaInfo mvw = new MediaInfo();
                    mvw.type = mediaInfo.type;
                    mvw.width = mediaInfo.w;
                    mvw.length = mediaInfo.h;
                    mvw.url = mediaInfo.url;
                    mvw.urlcover = mediaInfo.urlcover;
                    arrayList.add(mvw);
                }
                // A null result gives an empty list, which only refreshes the grid.
                initAdapter(arrayList);
            } else if (requestCode == 188) {
                // The request-code-188 branch reads PictureSelector's multi-select result and
                // converts each pick.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<MediaInfo> arrayList = new ArrayList<>();
                if (selectList != null && !selectList.isEmpty()) {
                    for (LocalMedia localMedia : selectList) {
                        LogUtil.e("" + localMedia.toString());
                        MediaInfo mvw = new MediaInfo();
                        int mt = com.luck.picture.lib.config.PictureMimeType.isPictureType(localMedia.getPictureType());
                        // The compressed file is used when one exists, otherwise the original
                        // path.
                        mvw.url = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath();
                        mvw.width = localMedia.getWidth();
                        mvw.length = localMedia.getHeight();
                        // 2 is a video, 1 an image
                        if (mt == 2) {
                            // A thumbnail is made from the video and saved so the grid has a cover
                            // to show.
                            mvw.urlcover = ImageFileUtils.saveBitmap(CommentGoodsActivity.this, ImageFileUtils.createVideoThumbnail(mvw.url));
                            mvw.type = 1;
                            arrayList.add(mvw);
                        } else if (mt == 1) {
                            mvw.type = 0;
                            arrayList.add(mvw);
                        }
                    }
                }
                initAdapter(arrayList);
            }
        }
    }

    /**
     * Uploads one file as the multipart field "file", typed by media kind, parses the JSON reply
     * and returns its data.img. Any exception gives null. A missing file adds no part, and
     * building an empty multipart body throws inside the try, so that also gives null.
     */
    private String uploadImg(OkHttpClient okHttpClient, MediaInfo mediaInfo) {
        String resultStr = null;
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
        Request.Builder builder = new Request.Builder().url("http://api.shop.example/api/indexpage/uploadFile");
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(mediaInfo.url);
        if (file.exists()) {
            if (mediaInfo.isImage()) {
                multiBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            } else if (mediaInfo.isVideo()) {
                multiBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file));
            }
        }
        Response response = null;
        try {
            MultipartBody requestBody = multiBuilder.build();
            builder.post(requestBody);
            Call call = okHttpClient.newCall(builder.build());
            // A blocking call, so it must not run on the main thread; comment() calls it from the
            // thread pool.
            response = call.execute();
            String body = response.body().string();
            Log.e("uploadImg", body);
            BaseResultNew<UploadImageBean> resultNew = new Gson().fromJson(body, new TypeToken<BaseResultNew<UploadImageBean>>() {
            }.getType());
            resultStr = resultNew.getData().img;
        } catch (Exception e) {
        }
        return resultStr;
    }

    private void comment() {
        // The uploads are synchronous, so the whole sequence runs on a pool thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder imgBuilder = new StringBuilder();
                StringBuilder videoBuilder = new StringBuilder();
                // One client is shared by every upload in this run.
                OkHttpClient mClient = new OkHttpClient();
                if (!mediaList.isEmpty()) {
                    // Files upload in list order. An empty URL stops the loop, clears the wait
                    // indicator with a message on the UI thread, and returns without sending the
                    // comment.
                    for (MediaInfo mediaInfo : mediaList) {
                        String url = uploadImg(mClient, mediaInfo);
                        if (!TextUtils.isEmpty(url)) {
                            if (mediaInfo.isVideo()) {
                                videoBuilder.append(url);
                                videoBuilder.append(",");
                            } else if (mediaInfo.isImage()) {
                                imgBuilder.append(url);
                                imgBuilder.append(",");
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    endWait();
                                    showMessage("上传失败，请重试");
                                }
                            });
                            return;
                        }
                    }
                    // Drops the trailing comma, so "a,b," becomes "a,b"; each path field is set
                    // only when that kind of media was uploaded.
                    if (!TextUtils.isEmpty(imgBuilder)) {
                        imgBuilder.deleteCharAt(imgBuilder.length() - 1);
                        mBody.setImage_path(imgBuilder.toString());
                    }
                    if (!TextUtils.isEmpty(videoBuilder)) {
                        videoBuilder.deleteCharAt(videoBuilder.length() - 1);
                        mBody.setVideo_path(videoBuilder.toString());
                    }
                    // Sent from the pool thread; the result reaches onEvent on the main thread.
                    ApiUtils.getInstance().requestGoodsAddComment(mBody);
                }
            }
        });
    }

    /**
     * Used by the chooser to switch to photo-only capture once a video is present.
     */
    private boolean hasChoosedVideo() {
        boolean flag = false;
        if (!ListUtils.isEmpty(mediaList)) {
            for (MediaInfo mediaInfo : mediaList) {
                if (mediaInfo.isVideo()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Counts images only, since videos do not use up PicMaxSize slots.
     */
    private int getChoosedPicSize() {
        int size = 0;
        if (!ListUtils.isEmpty(mediaList)) {
            for (MediaInfo mediaInfo : mediaList) {
                if (mediaInfo.isImage()) {
                    size++;
                }
            }
        }
        return size;
    }

}
