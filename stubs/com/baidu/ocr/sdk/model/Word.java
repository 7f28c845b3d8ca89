// Stand-in for Baidu OCR's recognised field (Word): the text read for one field of a card.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
