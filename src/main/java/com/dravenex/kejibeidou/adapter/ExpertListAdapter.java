package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Rows of experts sorted by ExpertComparator. The first row of each initial letter shows the
 * letter above it, and getPositionForSection finds that row for the side bar.
 */
public class ExpertListAdapter extends CommonAdapter<ExpertEntity> {

    private final Context context;
    private final List<ExpertEntity> datas;
    private final CharacterParserUtils characterParser = CharacterParserUtils.getInstance();

    public ExpertListAdapter(Context context, int layoutId, List<ExpertEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ExpertEntity item, int position) {
        String letter = characterParser.getSortLetter(item.getName());
        boolean firstOfLetter = position == 0
                || !letter.equals(characterParser.getSortLetter(datas.get(position - 1).getName()));
        viewHolder.setVisible(R.id.tv_all_experts_catalog, firstOfLetter);
        viewHolder.setText(R.id.tv_all_experts_catalog, letter);
        viewHolder.setText(R.id.tv_all_experts_name, item.getName());
        viewHolder.setText(R.id.tv_all_experts_introduce, item.getIntroduction());
        ImageView header = viewHolder.getView(R.id.img_all_experts_header);
        ImageLoaderUtils.getInstance().loadHeadUserImage(context, item.getHead(), header);
    }

    /**
     * The position of the first row listed under the letter (e.g. 'A' or '#'), or -1 when there
     * is none.
     */
    public int getPositionForSection(int section) {
        char letter = Character.toUpperCase((char) section);
        for (int i = 0; i < datas.size(); i++) {
            if (characterParser.getSortLetter(datas.get(i).getName()).charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }
}
