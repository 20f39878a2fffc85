/*
 * Checks the pinyin conversion and sort letters that CharacterParserUtils gives, then sorts
 * ExpertEntity objects with ExpertComparator and compares the resulting name order.
 */
package com.dravenex.kejibeidou.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pinyin order the list comparators sort by: A to Z by the pinyin of the name, "#" last.
 */
public class ComparatorOrderTest {

    private final CharacterParserUtils parser = CharacterParserUtils.getInstance();

    @Test
    public void pinyinOfChineseNames() {
        assertEquals("zhangsan", parser.getSelling("张三"));
        // ü comes out as "v" in the pinyin.
        assertEquals("lvxiaoming", parser.getSelling("吕小明"));
        // Only the prefix is asserted here.
        assertTrue(parser.getSelling("诸葛亮").startsWith("zhug"));
        assertEquals("tom", parser.getSelling("Tom"));
        assertEquals("Z", parser.getSortLetter("赵六"));
        assertEquals("A", parser.getSortLetter("阿明"));
        assertEquals("#", parser.getSortLetter("123"));
        // An empty name falls under "#", the same as digits.
        assertEquals("#", parser.getSortLetter(""));
    }

    @Test
    public void expertsSortByPinyinWithOthersLast() {
        List<String> names = Arrays.asList("王五", "123", "张三", "Bob", "赵六", "李四", "阿明", "alice", "张伟");
        List<ExpertEntity> experts = new ArrayList<>();
        Gson gson = new Gson();
        for (String name : names) {
            // Built from JSON, as the server's experts are.
            experts.add(gson.fromJson("{\"name\":\"" + name + "\"}", ExpertEntity.class));
        }

        Collections.sort(experts, new ExpertComparator());

        List<String> sorted = new ArrayList<>();
        for (ExpertEntity expert : experts) {
            sorted.add(expert.getName());
        }
        // Within one letter the order follows the full pinyin, as with alice < aming and zhangsan
        // < zhangwei. Names under "#" come last.
        assertEquals(Arrays.asList("alice", "阿明", "Bob", "李四", "王五", "张三", "张伟", "赵六", "123"), sorted);
    }
}
