/*
 * Binds each admin of a group to a row with name and avatar, and passes a tap on the row's delete
 * view to an ItemButtonClickListener. The tap carries the row position, so the owner can find the
 * admin in its own list. setListener may be called before or after binding, because the listener
 * is read only when a tap happens.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Rows of a group's admins, each with a delete button reported to the listener with the row's
 * position.
 */
public class GroupAdminListAdapter extends CommonAdapter<BookGroupUserEntity> {

    private final Context context;
    /**
     * Null until setListener; a tap while it is null does nothing.
     */
    private ItemButtonClickListener listener;

    public GroupAdminListAdapter(Context context, int layoutId, List<BookGroupUserEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public void setListener(ItemButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, BookGroupUserEntity item, final int position) {
        viewHolder.setText(R.id.tv_admin_name, item.getName());
        ImageView header = viewHolder.getView(R.id.img_admin_header);
        ImageLoaderUtils.getInstance().loadHeadUserImage(context, item.getGraphicUrl(), header);
        // A new click listener is set on each bind and replaces the one on the recycled row, so
        // the captured position matches the row's current item.
        viewHolder.setOnClickListener(R.id.tv_admin_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemBtnClick(v, position);
                }
            }
        });
    }
}
