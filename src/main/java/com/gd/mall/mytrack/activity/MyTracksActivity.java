/*
 * Shows the browsing history as one flat list in which a date header comes before the goods
 * browsed on that date, and offers an edit mode to select and delete entries. creationData turns
 * the helper's newest-first tracks into that mixed list; the adapter renders it and calls
 * updateCheckdStatus whenever a checkbox changes. Toggling edit mode swaps the edit bar and, on
 * leaving, clears every selection. Confirmed deletion removes checked goods through the helper and
 * rebuilds the list. onResume rebuilds the whole view unless edit mode is on.
 */
package com.gd.mall.mytrack.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.mytrack.MyTracksDataHelper;
import com.gd.mall.mytrack.adapter.MyTracksListAdapter;
import com.gd.mall.mytrack.model.MyTrackGoodsItem;
import com.gd.mall.mytrack.model.MyTracksDateItem;
import com.gd.mall.mytrack.model.MyTracksItem;

import java.util.ArrayList;
import java.util.List;

public class MyTracksActivity extends BasicActivity {

    @BindView(R.id.main_content)
    ListView mListView;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ck_all_goods)
    CheckBox ckAllGoods;
    @BindView(R.id.layout_edit)
    RelativeLayout layoutEdit;
    @BindView(R.id.btn_del)
    Button btnDel;

    /**
     * While true, onResume skips rebuilding, so the current selection survives a pause.
     */
    private boolean isEdit;
    /**
     * Holds MyTracksDateItem headers and MyTrackGoodsItem entries; the goods entries are the same
     * objects the helper keeps, so their isChecked flags are shared with it.
     */
    protected List<Object> mShowList;
    private MyTracksListAdapter mAdapter;

    private void initView() {
        // Each call builds a fresh list and a fresh adapter and attaches a new edit listener.
        mShowList = creationData();
        mAdapter = new MyTracksListAdapter(this, mShowList);
        mListView.setAdapter(mAdapter);

        if (mShowList.isEmpty()) {
            tvEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            tvEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }

        updateEditLayoutStatus();

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                updateEditLayoutStatus();
                mAdapter.setEditMode(isEdit);
            }
        });
    }

    private void updateEditLayoutStatus() {
        if (isEdit) {
            tvEdit.setText("完成");
            layoutEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setText("编辑");
            layoutEdit.setVisibility(View.GONE);
            // Leaving edit mode clears the check on every header and goods item.
            for (Object o : mShowList) {
                if (o instanceof MyTracksDateItem) {
                    ((MyTracksDateItem) o).isChecked = false;
                } else if (o instanceof MyTrackGoodsItem) {
                    ((MyTrackGoodsItem) o).isChecked = false;
                }
            }
        }

        // Both branches reset the select-all box and set its click listener.
        ckAllGoods.setChecked(false);
        ckAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all copies the box state onto every header and goods item; delete is
                // enabled only when the box becomes checked.
                boolean b = ((CheckBox)view).isChecked();
                for (Object o : mShowList) {
                    if (o instanceof MyTracksDateItem) {
                        ((MyTracksDateItem) o).isChecked = b;
                    } else if (o instanceof MyTrackGoodsItem) {
                        ((MyTrackGoodsItem) o).isChecked = b;
                    }
                }

                if (b) {
                    btnDel.setEnabled(true);
                } else {
                    btnDel.setEnabled(false);
                }
                updateView();
            }
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteChoosedGoods();
            }
        });
    }

    private void updateView() {
        mAdapter.setItems(mShowList);

        if (mShowList.isEmpty()) {
            tvEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            tvEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    // Builds the list shown: a date header before the first goods item of each browse date
    private List<Object> creationData() {
        // dates holds the date strings already given a header; for tracks dated A, A, B the result
        // is header A, goods 1, goods 2, header B, goods 3.
        List<Object> dates = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        List<MyTracksItem> items = MyTracksDataHelper.getInstance(this).getItems();
        if (!items.isEmpty()) {
            String currentDate = null;
            for (MyTracksItem item : items) {
                if (!dates.contains(item.browseDate)) {
                    currentDate = item.browseDate;
                    dates.add(currentDate);
                    MyTracksDateItem dateItem = new MyTracksDateItem(currentDate);
                    data.add(dateItem);
                }

                // Each rebuild starts with nothing selected.
                item.goodsInfo.isChecked = false;
                data.add(item.goodsInfo);
            }
        }
        return data;
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mytracks;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isEdit) {
            initView();
        }
    }

    public void updateCheckdStatus() {
        // Delete is enabled when at least one goods item is checked; select-all ends checked only
        // when none is unchecked, which includes a list with no goods.
        boolean hasChooseGoods = false;
        boolean hasFullChooseGoods = true;
        for (Object o : mShowList) {
            if (o instanceof MyTrackGoodsItem) {
                MyTrackGoodsItem item = (MyTrackGoodsItem) o;
                if (item.isChecked) {
                    hasChooseGoods = true;
                }
                if (!item.isChecked) {
                    hasFullChooseGoods = false;
                }
            }
        }
        btnDel.setEnabled(hasChooseGoods);
        ckAllGoods.setChecked(hasFullChooseGoods);
    }

    public void deleteChoosedGoods() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确认删除");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removal happens in the helper's list, not mShowList, so this loop is not
                // disturbed; goods are matched by goods id.
                for (Object o : mShowList) {
                    if (o instanceof MyTrackGoodsItem) {
                        MyTrackGoodsItem item = (MyTrackGoodsItem) o;
                        if (item.isChecked) {
                            MyTracksDataHelper.getInstance(MyTracksActivity.this).removeTrack(item);
                        }
                    }
                }
                // Rebuilding drops headers whose date has no goods left and clears all remaining
                // checks.
                mShowList = creationData();
                updateView();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        // Only the back view is bound to this handler.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
