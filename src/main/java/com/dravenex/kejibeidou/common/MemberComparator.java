package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.xizue.thinkchatsdk.entity.TCUser;

import java.util.Comparator;

/**
 * Orders group members by the pinyin of their names, A to Z, with names under "#" last.
 */
public class MemberComparator implements Comparator<TCUser> {

    @Override
    public int compare(TCUser o1, TCUser o2) {
        return CharacterParserUtils.getInstance().comparePinyin(o1.getName(), o2.getName());
    }
}
