/*
 * Backs a ListView with one image per path string. getView reuses rows, keeping each row's
 * ImageView in a tag holder, then hands that row's path to ImageLoader2 for display. The list is
 * stored as given, so the count and items follow whatever the caller's list holds at the time.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * @Description: 显示图片列表的ListView的Adapter.
 */

public class ImageListAdapter extends BaseAdapter {

    private Context context;

    private List<String> paths;

    public ImageListAdapter(Context context,List<String> paths){
        this.paths = paths;
        this.context=context;
    }


    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return getPath(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id follows the position rather than the path if the list
        // is reordered.
        return i;
    }

    public String getPath(int position){
        return paths.get(position);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater=LayoutInflater.from(context);
        ImageHolder holder;
        // Only a new row is inflated and searched for its ImageView; a reused row takes the holder
        // stored in its tag, which skips the lookup.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_image,null);
            holder=new ImageHolder();
            holder.imageView=(ImageView)convertView.findViewById(R.id.img_logo);
            convertView.setTag(holder);
        }
        else {
            holder=(ImageHolder) convertView.getTag();
        }

        String path=getPath(i);
        ImageLoader2.load(context,path,holder.imageView);



        return convertView;
    }

    class ImageHolder{
        ImageView imageView;
    }
}
