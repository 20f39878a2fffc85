/*
 * Callers start this screen through showImagePreview, which packs the picture addresses, the start
 * index and the counter flag into the intent. initData reads them back and feeds a ViewPager. Its
 * adapter makes one PhotoView per page when the pager asks for it and loads the picture into it. A
 * page-change listener keeps the "n/total" counter current, and initData also writes the counter
 * for the start page itself, so it shows before any swipe.
 */
package com.dravenex.kejibeidou.ui.common.imageshow;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;

import cn.net.emcc.frame.image.ImageLoader;
import uk.co.senab.photoview.PhotoView;

/**
 * Shows pictures full screen, one page each, zoomable, starting at the given one.
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Intent keys shared by showImagePreview and initData; both must use the same names.
     */
    private static final String BUNDLE_KEY_IMAGES = "bundle_key_images";
    private static final String BUNDLE_KEY_INDEX = "bundle_key_index";
    private static final String BUNDLE_KEY_SHOW_INDEX = "bundle_key_show_index";

    private String[] images;
    private TextView tvIndex;

    /**
     * @param showIndex whether "n/total" shows over the pictures
     */
    public static void showImagePreview(Context context, int index, String[] images, boolean showIndex) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(BUNDLE_KEY_IMAGES, images);
        intent.putExtra(BUNDLE_KEY_INDEX, index);
        intent.putExtra(BUNDLE_KEY_SHOW_INDEX, showIndex);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_image_preview);
        tvIndex = (TextView) findViewById(R.id.tv_image_index);
    }

    @Override
    protected void initData() {
        images = getIntent().getStringArrayExtra(BUNDLE_KEY_IMAGES);
        tvIndex.setVisibility(getIntent().getBooleanExtra(BUNDLE_KEY_SHOW_INDEX, false) ? View.VISIBLE : View.GONE);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_preview);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its PhotoView itself, which instantiateItem returns,
                // so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page is built fresh each time the pager asks for it, and destroyItem removes
                // the views the pager drops, so pages beyond the pager's off-screen limit hold no
                // view.
                PhotoView photoView = new PhotoView(container.getContext());
                ImageLoader.getInstance().display(BaseApplication.getBaseApplication(), images[position], photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so the counter adds 1: the second of five pictures is
                // position 1, shown as "2/5".
                tvIndex.setText((position + 1) + "/" + images.length);
            }
        });
        // Defaults to the first picture when no index is given.
        int index = getIntent().getIntExtra(BUNDLE_KEY_INDEX, 0);
        pager.setCurrentItem(index);
        tvIndex.setText((index + 1) + "/" + images.length);
    }

    @Override
    protected void setMoreAction() {
    }
}
