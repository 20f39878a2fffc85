/*
 * Fills a detail page's layout with one inflated row per attachment: a file-type icon looked up in
 * FILE_TYPE_ICONS, the file name and the formatted size. The layout is hidden when there are no
 * attachments. of wraps the activity and the target layout, and setAttachData can be called
 * repeatedly because it rebuilds the rows each time.
 */
package com.dravenex.kejibeidou.ui.application.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.AttachEntity;
import com.dravenex.kejibeidou.utils.FileUtil;

import java.util.List;

/**
 * 详情页的附件: one row per attachment (type icon, name, size) in the given layout.
 */
public class DetailAttachHelper {

    /** Icons by FileUtil.getFileType + 1 (-1 unknown, 0 pdf ... 8 ppt). */
    public static final int[] FILE_TYPE_ICONS = {R.drawable.file_type_undefined, R.drawable.file_type_pdf,
            R.drawable.file_type_word, R.drawable.file_type_xlsx, R.drawable.file_type_txt, R.drawable.file_type_jpg,
            R.drawable.file_type_zip, R.drawable.file_type_rar, R.drawable.file_type_png, R.drawable.file_type_ppt};

    private Activity mActivity;
    private LinearLayout mLayout;

    private DetailAttachHelper(Activity activity, LinearLayout layout) {
        this.mActivity = activity;
        this.mLayout = layout;
    }

    public static DetailAttachHelper of(Activity activity, LinearLayout layout) {
        return new DetailAttachHelper(activity, layout);
    }

    public void setAttachData(List<AttachEntity> attachList) {
        // Clearing first lets a second call replace the rows instead of adding to them.
        mLayout.removeAllViews();
        // The null check in the loop condition makes a null list behave like an empty one.
        for (int i = 0; attachList != null && i < attachList.size(); i++) {
            AttachEntity attach = attachList.get(i);
            View row = mActivity.getLayoutInflater().inflate(R.layout.item_attachment, mLayout, false);
            ((ImageView) row.findViewById(R.id.img_attachment_type))
                    .setImageResource(FILE_TYPE_ICONS[FileUtil.getFileType(attach.getFileName()) + 1]);
            // The shared row layout's download button is hidden on detail pages.
            row.findViewById(R.id.img_attachment_download).setVisibility(View.GONE);
            ((TextView) row.findViewById(R.id.tv_attachment_name)).setText(attach.getFileName());
            ((TextView) row.findViewById(R.id.tv_attachment_size)).setText(FileUtil.formatFielSize(attach.getAttSize()));
            mLayout.addView(row);
        }
        // Example: an empty or null list adds no children, so the whole section becomes GONE.
        mLayout.setVisibility(mLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
