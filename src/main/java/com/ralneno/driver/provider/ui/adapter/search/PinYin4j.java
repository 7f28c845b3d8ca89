/*
 * Expands a string into every spelling its characters allow: getPinyin walks the string one char
 * at a time and multiplies the set of partial spellings by that char's readings. The output format
 * set in the constructor is shared by every call on the instance.
 */
package com.ralneno.driver.provider.ui.adapter.search;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 汉字转拼音（小写、不带声调），多音字的每种读法都组合成一种拼写；非汉字原样保留
 */
public class PinYin4j {

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinYin4j() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The set starts as one empty string so the first char's readings become the first prefixes,
     * and an empty src returns just that empty string. Readings {a, b} followed by {c} give {ac,
     * bc}; the size is the product of the reading counts.
     */
    public Set<String> getPinyin(String src) {
        Set<String> spells = new HashSet<>();
        spells.add("");
        for (char c : src.toCharArray()) {
            // A set, so readings that become identical once tones are dropped count only once.
            Set<String> readings = new HashSet<>();
            try {
                String[] array = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (array != null) {
                    Collections.addAll(readings, array);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings.clear();
            }
            // Chars with no reading, such as digits or Latin letters, stay as they are, so "A1"
            // yields only "A1".
            if (readings.isEmpty()) {
                readings.add(String.valueOf(c));
            }
            Set<String> next = new HashSet<>();
            for (String head : spells) {
                for (String reading : readings) {
                    next.add(head + reading);
                }
            }
            spells = next;
        }
        return spells;
    }
}
