/*
 * Stand-in for the banner library (no registry serves it), written from its callers in this app.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Stand-in for the convenientbanner library, written from its callers in this app: a ViewPager
 * banner over a List the caller keeps (refill it, then notifyDataSetChanged), with page dots,
 * optional endless looping (on by default) and optional automatic turning.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** pages of the endless pager per data item */
    private static final int LOOP_FACTOR = 200;

    private final ViewPager viewPager;
    private final LinearLayout pointBox;
    private final BannerAdapter adapter = new BannerAdapter();
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private List<T> datas;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || adapter.getCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointBox = new LinearLayout(context);
        pointBox.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams boxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        boxParams.bottomMargin = dp(8);
        addView(pointBox, boxParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.datas = datas;
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Rebuilds the pages and dots from the list and shows its first item.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        buildPoints();
        viewPager.setCurrentItem(firstItem(), false);
        updatePoints();
    }

    /**
     * Endless paging (both ways, and automatic turning wraps to the first item); off, the
     * pages end at the last item.
     */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            if (viewPager.getAdapter() != null) {
                notifyDataSetChanged();
            }
        }
        return this;
    }

    /**
     * Turns to the next page every autoTurningTime milliseconds.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // no turning under the user's finger
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int size() {
        return datas == null ? 0 : datas.size();
    }

    private boolean looping() {
        return canLoop && size() > 1;
    }

    /** the pager position of the first item: the middle of the endless pager */
    private int firstItem() {
        return looping() ? size() * (LOOP_FACTOR / 2) : 0;
    }

    /**
     * This stub draws its own dots, white for the shown page and half-transparent for the others,
     * for any list of two or more items. In the convenientbanner library, the dots come from
     * drawables the caller passes to setPageIndicator, and none are shown until that call.
     */
    private void buildPoints() {
        pointBox.removeAllViews();
        int count = size();
        if (count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            point.setBackground(dot);
            pointBox.addView(point, params);
        }
    }

    private void updatePoints() {
        int count = pointBox.getChildCount();
        if (count == 0) {
            return;
        }
        int selected = viewPager.getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = (GradientDrawable) pointBox.getChildAt(i).getBackground();
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? size() * LOOP_FACTOR : size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % size();
            Holder<T> holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, datas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // the list may have changed in place: rebuild every page
            return POSITION_NONE;
        }
    }
}
