/*
 * Shows each banner record's image, loaded from the server through Glide.
 */
package com.home.use.common.adapter;

import com.bumptech.glide.Glide;
import com.home.use.R;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.ui.fragment.home.resp.HomeBannerResp;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages from the back end's banner records.
 */
public class ImageNetAdapter extends BannerImageAdapter<HomeBannerResp> {

    public ImageNetAdapter(List<HomeBannerResp> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeBannerResp data, int position, int size) {
        // getUrl is treated as a path under HttpConstant.HOST, so "img/a.png" loads from HOST +
        // "img/a.png". HOST is read at bind time, after MyApplication has set it; the launcher
        // icon shows until the image arrives.
        Glide.with(holder.itemView).load(HttpConstant.HOST + data.getUrl()).placeholder(R.mipmap.ic_launcher).into(holder.imageView);
    }
}
