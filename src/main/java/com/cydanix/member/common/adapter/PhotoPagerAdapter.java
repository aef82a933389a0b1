/*
 * Shows one ImageView page per URL in a ViewPager, loading each with GlideImageLoader. URLs marked
 * as under review are shown as a blurred variant instead. removePhoto changes the same list that
 * getCount and instantiateItem read, then notifies the pager. Because getItemPosition returns
 * POSITION_NONE, the pager then rebuilds every page.
 */
package com.cydanix.member.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.image.GlideImageLoader;

/**
 * 照片翻页adapter
 */

public class PhotoPagerAdapter extends PagerAdapter {
    public Context context;

    /**
     * Holds the caller's list itself, not a copy, so removePhoto also changes the caller's list.
     */
    public List<String> urls;

    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes notifyDataSetChanged drop and recreate all pages, so
        // page indices stay matched to the list after a removal.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String url = urls.get(position);
        // 审核中的图片改为显示模糊图
        if (url.contains("@!checking")) {
            // Only the text before the first '@' is kept, e.g. "a.jpg@!checking" becomes
            // "a.jpg@!blur40".
            url = url.split("@")[0] + "@!blur40";
        }
        GlideImageLoader.load(imageView, url);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 删除照片
     */
    public void removePhoto(int position){
        // A position at or past the end of the list is ignored.
        if(position >= urls.size()){
            return;
        }
        urls.remove(position);
        notifyDataSetChanged();
    }

}
