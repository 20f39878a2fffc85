package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;

import java.util.Comparator;

/**
 * Orders group users by the pinyin of their names, A to Z, with names under "#" last.
 */
public class BookGroupUserComparator implements Comparator<BookGroupUserEntity> {

    @Override
    public int compare(BookGroupUserEntity o1, BookGroupUserEntity o2) {
        return CharacterParserUtils.getInstance().comparePinyin(o1.getName(), o2.getName());
    }
}
