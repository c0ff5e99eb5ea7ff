// Stand-in for PictureSelector (io.github.lucksiege:pictureselector 2.x): the picker. It lists the
// image files under the device's DCIM and Pictures folders, newest first, in a grid; the user
// ticks some and confirms. Picked images are cropped (centre, to the aspect ratio and size asked
// for) and compressed (re-encoded as JPEG unless smaller than the threshold) into the cache dir
// when those are on, and handed back in the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private static final int COMPRESS_QUALITY = 60;

    private PictureSelectionConfig config;
    private final List<File> images = new ArrayList<>();
    private final List<File> picked = new ArrayList<>();
    private TextView doneView;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(PictureConfig.EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        // Only images are gathered, by walking the DCIM and Pictures folders on disk, and any
        // other mime kind leaves the grid empty; the library instead queries the MediaStore and
        // can also list video or audio.
        if (config.mimeType == PictureMimeType.ofImage()) {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        setContentView(buildView());
        updateDone();
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else {
                String type = PictureMimeType.fileToType(file.getName());
                if (type != null && (config.isGif || !"image/gif".equals(type)) && !images.contains(file)) {
                    images.add(file);
                }
            }
        }
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF393A3E);
        TextView back = barText("取消");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // The title is fixed and there is no album switcher, unlike the library, which lets the
        // user pick a folder of images from a list under the title.
        TextView title = barText("相机胶卷");
        title.setGravity(Gravity.CENTER);
        doneView = barText("完成");
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(doneView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            return root;
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, config.imageSpanCount));
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        // A tap here only ticks or unticks the image; enablePreview is ignored, so no preview
        // screen opens as it can in the library.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private void toggle(File file) {
        if (config.selectionMode == PictureConfig.SINGLE) {
            picked.clear();
            picked.add(file);
            done();
            return;
        }
        if (picked.contains(file)) {
            picked.remove(file);
        } else if (picked.size() >= config.maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + config.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(file);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        int max = config.selectionMode == PictureConfig.SINGLE ? 1 : config.maxSelectNum;
        doneView.setText(picked.isEmpty() ? "完成" : "完成(" + picked.size() + "/" + max + ")");
    }

    private void done() {
        if (picked.isEmpty() || picked.size() < config.minSelectNum) {
            Toast.makeText(this, "最少选择" + Math.max(1, config.minSelectNum) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        final List<File> files = new ArrayList<>(picked);
        if (config.synOrAsy) {
            deliver(process(files));
        } else {
            doneView.setEnabled(false);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<LocalMedia> result = process(files);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deliver(result);
                        }
                    });
                }
            });
        }
    }

    private void deliver(ArrayList<LocalMedia> result) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private ArrayList<LocalMedia> process(List<File> files) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setPictureType(PictureMimeType.fileToType(file.getName()));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            media.setWidth(Math.max(0, bounds.outWidth));
            media.setHeight(Math.max(0, bounds.outHeight));
            String source = file.getAbsolutePath();
            // The crop is automatic and centred, with no screen shown; the library instead opens
            // its uCrop screen so the user frames each picked image.
            if (config.enableCrop) {
                String cut = crop(source);
                if (cut != null) {
                    media.setCutPath(cut);
                    source = cut;
                }
            }
            if (config.isCompress) {
                media.setCompressPath(compress(source));
            }
            result.add(media);
        }
        return result;
    }

    /** Centre crop to the aspect ratio, scaled down to the crop size; null if the image can't be read. */
    private String crop(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            if (width * config.aspectRatioY > height * config.aspectRatioX) {
                width = height * config.aspectRatioX / config.aspectRatioY;
            } else {
                height = width * config.aspectRatioY / config.aspectRatioX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        if (config.cropWidth > 0 && config.cropHeight > 0
                && (cropped.getWidth() > config.cropWidth || cropped.getHeight() > config.cropHeight)) {
            float scale = Math.min(config.cropWidth / (float) cropped.getWidth(), config.cropHeight / (float) cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return write(cropped, "picture_crop", 90);
    }

    /** A JPEG copy of the image, or the image itself when it is under the size threshold or can't be read. */
    private String compress(String path) {
        File file = new File(path);
        if (file.length() <= config.minimumCompressSize * 1024L) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        String written = write(bitmap, "picture_compress", COMPRESS_QUALITY);
        return written == null ? path : written;
    }

    private String write(Bitmap bitmap, String dirName, int quality) {
        File dir = new File(getCacheDir(), dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(bitmap.hashCode()) + ".jpg");
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    return null;
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return target.getAbsolutePath();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(90)));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setPadding(dp(4), dp(2), dp(4), dp(2));
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            File file = images.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            RequestOptions options = new RequestOptions().centerCrop();
            if (config.overrideWidth > 0 && config.overrideHeight > 0) {
                options = options.override(config.overrideWidth, config.overrideHeight);
            }
            Glide.with(PictureSelectorActivity.this).load(file).apply(options).into(image);
            TextView mark = (TextView) cell.getChildAt(1);
            int index = picked.indexOf(file);
            mark.setText(index < 0 ? "○" : String.valueOf(index + 1));
            mark.setBackgroundColor(index < 0 ? 0x66000000 : 0xFF00C853);
            return cell;
        }
    }
}
