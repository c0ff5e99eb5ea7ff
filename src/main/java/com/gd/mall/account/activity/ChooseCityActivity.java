/*
 * Each column is filled from an event that answers an ApiUtils request. onCreate asks for
 * provinces, a province click asks for its cities, and a city click asks for its districts. Each
 * click also empties the columns below it. mProvince and mCity hold the current choices between
 * clicks. A wait indicator is started before each request and ended by the matching answer event
 * or a network-error event.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.bean.RegionResult;
import com.gd.mall.event.CityInfoEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.ProvinceInfoEvent;
import com.gd.mall.event.RegionInfoEvent;
import com.gd.mall.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择省/市/区：三列依次加载，选中区县后把三级 RegionInfo（"province"、"city"、"region"）和拼好的
 * "address" 文字返回给调用方。带 "have_all" 时省列表最前面多一项"全国"（regionId、pRegionId 都为 -1），
 * 选中它直接返回，只带 "province"。
 */
public class ChooseCityActivity extends BasicActivity {

    @BindView(R.id.lv_provice)
    ListView mProviceListView;
    @BindView(R.id.lv_city)
    ListView mCityListView;
    @BindView(R.id.lv_district)
    ListView mDistrictListView;

    /**
     * One adapter per column, each with its own list and selected row.
     */
    private RegionAdapter mProvinceAdapter;
    private RegionAdapter mCityAdapter;
    private RegionAdapter mDistrictAdapter;

    /**
     * Set by a province click and read when a district is picked; mCity is reset to null whenever
     * a new province is chosen.
     */
    private RegionInfo mProvince;
    private RegionInfo mCity;

    /**
     * Read once from the intent; when true, the province list gets the extra country-wide entry at
     * position 0.
     */
    private boolean mHaveAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the province request so the answer event finds a subscriber; onDestroy
        // unregisters it to match.
        EventBus.getDefault().register(this);
        startWait();
        ApiUtils.getInstance().requestProvinceInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_city;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mHaveAll = getIntent().getBooleanExtra("have_all", false);
        // 篮子里打开时标题栏用篮子的绿色
        if (getIntent().getBooleanExtra("from_basket", false)) {
            findViewById(R.id.title_layout).setBackgroundColor(getResources().getColor(R.color.basket_action_bar_color));
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mProvinceAdapter = new RegionAdapter();
        mCityAdapter = new RegionAdapter();
        mDistrictAdapter = new RegionAdapter();
        mProviceListView.setAdapter(mProvinceAdapter);
        mCityListView.setAdapter(mCityAdapter);
        mDistrictListView.setAdapter(mDistrictAdapter);

        mProviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegionInfo province = mProvinceAdapter.getItem(position);
                mProvinceAdapter.setSelected(position);
                mProvince = province;
                // Clearing the city choice and the lower columns first keeps an old city from
                // pairing with the new province; setData(null) leaves an empty list with no
                // selection.
                mCity = null;
                mCityAdapter.setData(null);
                mDistrictAdapter.setData(null);
                // -1 is the id given to the country-wide entry in onEvent(ProvinceInfoEvent), so
                // the result then carries no city or region extra.
                if (province.getRegionId() == -1) {
                    // 全国：不再往下选
                    Intent data = new Intent();
                    data.putExtra("province", province);
                    data.putExtra("address", province.getLocalName());
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                // The wait started here is ended by CityInfoEvent or NetWorkErrorEvent.
                startWait();
                ApiUtils.getInstance().requestCityInfo(province.getRegionId());
            }
        });
        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCity = mCityAdapter.getItem(position);
                mCityAdapter.setSelected(position);
                // Only the district column is cleared; the province choice and the city list stay.
                mDistrictAdapter.setData(null);
                startWait();
                ApiUtils.getInstance().requestRegionInfo(mCity.getRegionId());
            }
        });
        mDistrictListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // District rows appear only after a city click has set mCity, and a new province
                // empties them, so this guard covers taps without both upper choices.
                if (mProvince == null || mCity == null) {
                    return;
                }
                RegionInfo region = mDistrictAdapter.getItem(position);
                mDistrictAdapter.setSelected(position);
                Intent data = new Intent();
                data.putExtra("province", mProvince);
                data.putExtra("city", mCity);
                data.putExtra("region", region);
                // Example: names A, B and C give the address ABC, with no separator.
                data.putExtra("address", mProvince.getLocalName() + mCity.getLocalName() + region.getLocalName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProvinceInfoEvent event) {
        endWait();
        // regions returns a new list, so inserting the extra entry leaves the event's data
        // unchanged.
        List<RegionInfo> list = regions(event.getResult(), event.getError());
        if (list == null) {
            return;
        }
        if (mHaveAll) {
            // pRegionId is -1 as well, but only regionId is checked by the province click handler.
            RegionInfo all = new RegionInfo();
            all.setRegionId(-1);
            all.setpRegionId(-1);
            all.setLocalName("全国");
            list.add(0, all);
        }
        mProvinceAdapter.setData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityInfoEvent event) {
        endWait();
        List<RegionInfo> list = regions(event.getResult(), event.getError());
        // On failure the column keeps its previous rows; regions has already shown the message.
        if (list != null) {
            mCityAdapter.setData(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionInfoEvent event) {
        endWait();
        List<RegionInfo> list = regions(event.getResult(), event.getError());
        if (list != null) {
            mDistrictAdapter.setData(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Only the indicator is ended; the columns keep what they show.
        endWait();
    }

    /**
     * A copy of the answer's list, or null (with a message shown) when the request failed.
     */
    private List<RegionInfo> regions(RegionResult result, String error) {
        // A null result means no answer came back; the event's error text is shown, or the fixed
        // fallback when that is null.
        if (result == null) {
            showMessage(error == null ? "获取地区失败" : error);
            return null;
        }
        // Any resCode other than 1 counts as failure and shows the server's description.
        if (result.getResCode() != 1) {
            showMessage(result.getResDesc());
            return null;
        }
        List<RegionInfo> list = new ArrayList<>();
        // Null data gives an empty, non-null list, so the column is emptied rather than left
        // unchanged.
        if (result.getData() != null) {
            list.addAll(result.getData());
        }
        return list;
    }

    /**
     * One column of region names; the chosen row is highlighted.
     */
    private class RegionAdapter extends BaseAdapter {
        /**
         * Never null, because setData replaces null with an empty list, so getCount needs no null
         * check.
         */
        private List<RegionInfo> data = new ArrayList<>();
        /**
         * -1 means no highlighted row, since no position equals it.
         */
        private int selected = -1;

        void setData(List<RegionInfo> list) {
            // Every new list drops the selection, since the old position may now point at a
            // different region; the list passed in is kept, not copied.
            data = list == null ? new ArrayList<RegionInfo>() : list;
            selected = -1;
            notifyDataSetChanged();
        }

        void setSelected(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public RegionInfo getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position serves as the id; the click handlers here do not read ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both branches below must set background and text color, or a
            // reused row would keep an old highlight.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                // Text size is set only when a row is inflated; recycled rows already carry it.
                view.setTextSize(14);
            }
            view.setText(getItem(position).getLocalName());
            if (position == selected) {
                view.setBackgroundColor(Color.WHITE);
                view.setTextColor(0xFFE53935);
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setTextColor(0xFF333333);
            }
            return view;
        }
    }
}
