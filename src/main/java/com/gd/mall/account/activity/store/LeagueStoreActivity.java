/*
 * Shows two grids of store certificate images, one built from the "licenseImg" extra and one from
 * the "shopImg" extra, each a comma-separated string of image entries. start() puts both strings
 * into the intent. ContentView() inflates the layout, binds the grids, splits each string into a
 * list and gives that list to its own adapter. A tap on any cell opens the gallery on that same
 * list at the tapped position.
 */
package com.gd.mall.account.activity.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.adapter.ImageListAdapter;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.productdetail.ProductImgGalleyActivity;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.NoScrollGridView;

import java.util.List;

public class LeagueStoreActivity extends TitleBarBasicActivity {



    @BindView(R.id.gv_1)
    NoScrollGridView gv1;
    @BindView(R.id.gv_2)
    NoScrollGridView gv2;

    private String licenseImg;
    private String shopImg;

    /**
     * ContentView reads both strings back under these same extra keys, so the keys here and there
     * must match.
     */
    public static void start(Context context, String licenseImg, String shopImg) {
        Intent intent = new Intent(context, LeagueStoreActivity.class);
        intent.putExtra("licenseImg", licenseImg);
        intent.putExtra("shopImg", shopImg);
        context.startActivity(intent);
    }

    @Override
    public View ContentView() {
        View v = View.inflate(this, R.layout.activity_league_store, null);
        ButterKnife.bind(this,v);
        setTitle("证照信息");
        licenseImg = getIntent().getStringExtra("licenseImg");
        shopImg = getIntent().getStringExtra("shopImg");

        // split(",") turns "a,b,c" into three entries. Each list feeds both its adapter and its
        // click handler, so a grid cell and its gallery position always refer to the same image.
        final List<String> license = ListUtils.toList(licenseImg.split(","));
        final List<String>  shop = ListUtils.toList(shopImg.split(","));
        ImageListAdapter adapter1 = new ImageListAdapter(this, license);
        ImageListAdapter adapter2 = new ImageListAdapter(this, shop);
        gv1.setAdapter(adapter1);
        gv2.setAdapter(adapter2);


        gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the index of the tapped cell in the license list, so the gallery
                // opens on the image that was tapped.
                ProductImgGalleyActivity.goToGallery(mContext,license,position);
            }
        });

        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductImgGalleyActivity.goToGallery(mContext,shop,position);
            }
        });
        return v;
    }
}
