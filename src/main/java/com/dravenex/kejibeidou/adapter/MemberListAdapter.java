package com.dravenex.kejibeidou.adapter;

import android.content.Context;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.xizue.thinkchatsdk.entity.TCUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Rows of a group's members sorted by MemberComparator. The first row of each initial letter
 * shows the letter above it, and the group's creator is marked.
 */
public class MemberListAdapter extends CommonAdapter<TCUser> {

    private final List<TCUser> datas;
    private final CharacterParserUtils characterParser = CharacterParserUtils.getInstance();
    private String creatorId = "";

    public MemberListAdapter(Context context, int layoutId, List<TCUser> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
    }

    /** The uid of the group's creator. */
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId == null ? "" : creatorId;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TCUser item, int position) {
        String letter = characterParser.getSortLetter(item.getName());
        boolean firstOfLetter = position == 0
                || !letter.equals(characterParser.getSortLetter(datas.get(position - 1).getName()));
        viewHolder.setVisible(R.id.tv_member_catalog, firstOfLetter);
        viewHolder.setText(R.id.tv_member_catalog, letter);
        viewHolder.setText(R.id.tv_member_name, item.getName());
        viewHolder.setVisible(R.id.tv_member_creator, creatorId.length() > 0 && creatorId.equals(item.getUid()));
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
