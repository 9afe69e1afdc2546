/*
 * Shows one banner image per path string, loaded through Glide.
 */
package com.home.use.common.adapter;

import com.bumptech.glide.Glide;
import com.home.use.R;
import com.home.use.common.http.constant.HttpConstant;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages from a list of image paths.
 */
public class ImageNetStringAdapter extends BannerImageAdapter<String> {

    public ImageNetStringAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Each string is appended to HttpConstant.HOST, so the list must hold paths relative to
        // the server, not full addresses.
        Glide.with(holder.itemView).load(HttpConstant.HOST + url).placeholder(R.mipmap.ic_launcher).into(holder.imageView);
    }
}
