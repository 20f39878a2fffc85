/*
 * Supplies ConvenientBanner with one ImageView per holder and fills it with the entity's picture,
 * set to a placeholder first and then handed to ImageLoader with imgUrl.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.net.emcc.frame.image.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BannerEntity;

/**
 * The page of a ConvenientBanner for one BannerEntity: its picture (imgUrl), filling the page.
 */
public class EmccBannerHolderView implements Holder<BannerEntity> {

    private ImageView mImageView;

    public EmccBannerHolderView(Context context) {
    }

    @Override
    public View createView(Context context) {
        // createView stores the view that UpdateUI later fills, so it must run first.
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerEntity data) {
        // The placeholder is set first, so the page shows it and not an earlier picture until the
        // loader delivers; a null entity keeps only the placeholder.
        mImageView.setImageResource(R.drawable.view_image_placeholder);
        if (data != null) {
            ImageLoader.getInstance().display(context, data.getImgUrl(), mImageView);
        }
    }
}
