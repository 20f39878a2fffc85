/*
 * Binds each enterprise to a row of the expert-row layout. The row shows the name as it is, the
 * description through StringUtils.getNoHTMLString with 30, and the logo loaded through
 * ImageLoaderUtils. The letter header of that layout is hidden. The list base class calls convert
 * for each row it shows.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Rows of enterprises (logo, name, description), in the row layout of the expert list, whose
 * letter header stays hidden: enterprises come in the server's order.
 */
public class EnterpriseListAdapter extends CommonAdapter<EnterpriseEntity> {

    /**
     * Kept for the image loader, which takes a Context with each load.
     */
    private final Context context;

    public EnterpriseListAdapter(Context context, int layoutId, List<EnterpriseEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, EnterpriseEntity item, int position) {
        // Set on every bind, so the layout's letter header never shows here and enterprises get no
        // letter grouping.
        viewHolder.setVisible(R.id.tv_all_experts_catalog, false);
        viewHolder.setText(R.id.tv_all_experts_name, item.getName());
        viewHolder.setText(R.id.tv_all_experts_introduce, StringUtils.getNoHTMLString(item.getDescription(), 30));
        ImageView logo = viewHolder.getView(R.id.img_all_experts_header);
        ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(context, item.getHead(), logo);
    }
}
