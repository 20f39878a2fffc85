package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;

import java.util.Comparator;

/**
 * Orders experts by the pinyin of their names, A to Z, with names under "#" last.
 */
public class ExpertComparator implements Comparator<ExpertEntity> {

    @Override
    public int compare(ExpertEntity o1, ExpertEntity o2) {
        return CharacterParserUtils.getInstance().comparePinyin(o1.getName(), o2.getName());
    }
}
