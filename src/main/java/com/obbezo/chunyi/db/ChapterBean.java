/*
 * Holds one chapter's data: its identity, price and purchase flag, word count, text, reading
 * position and the ids of neighbouring chapters, plus a mutable list of text lines.
 * GreenDaoManager stores these beans through ChapterBeanDao, finds them by chapterId, and filters
 * and sorts them by bookId and chapterId. HistoryBookBean gathers a book's chapters by matching
 * bookId.
 */
package com.obbezo.chunyi.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter record keyed by chapterId and linked to its book through bookId; every field is set
 * from constructor or setter arguments with no checks.
 */
public class ChapterBean {

    /**
     * Primary key for GreenDaoManager.getChapter, deleteChapterData and isHaveChapter, and the
     * sort key for both of its getChapterList queries.
     */
    private long chapterId;


    private String chapterName;  //章节名称
    private int chapterPrice;  //章节价格
    private int isBuy; //是否已购买
    private long wordCount;//字数
    private String content;  //章节内容
    private String isVip;

    private int durChapterIndex;  //当前章节下标
    private float lineSize;

    private long lastChapterId;   //上一章id
    private long nextChapterId;   //下一章id

    /**
     * Boxed, so it can be null; GreenDaoManager.getChapterList filters on it and
     * HistoryBookBean.getChapterBeanList passes its own bookId to collect matching chapters.
     */
    private Long bookId;

    /**
     * Starts as an empty list rather than null and is not a parameter of the twelve-argument
     * constructor, so a bean built either way has an empty list until setLineContent replaces it.
     */
    private List<String> lineContent = new ArrayList<>();


    public Long getBookId() {
        return this.bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public long getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterPrice() {
        return this.chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDurChapterIndex() {
        return this.durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public int getIsBuy() {
        return this.isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getIsVip() {
        return this.isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public long getLastChapterId() {
        return this.lastChapterId;
    }

    public void setLastChapterId(long lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    /**
     * Returns the held list itself, so a caller that adds lines changes this bean's state.
     */
    public List<String> getLineContent() {
        return lineContent;
    }

    /**
     * Only swaps the reference; passing null makes later getLineContent calls return null.
     */
    public void setLineContent(List<String> lineContent) {
        this.lineContent = lineContent;
    }

    public float getLineSize() {
        return this.lineSize;
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }

    public long getNextChapterId() {
        return this.nextChapterId;
    }

    public void setNextChapterId(long nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public long getWordCount() {
        return this.wordCount;
    }

    public void setWordCount(long wordCount) {
        this.wordCount = wordCount;
    }


    /**
     * Takes every field except lineContent, in declaration order, and assigns each without checks;
     * lineContent keeps its empty initial list.
     */
    public ChapterBean(long chapterId, String chapterName, int chapterPrice, int isBuy,
            long wordCount, String content, String isVip, int durChapterIndex,
            float lineSize, long lastChapterId, long nextChapterId, Long bookId) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterPrice = chapterPrice;
        this.isBuy = isBuy;
        this.wordCount = wordCount;
        this.content = content;
        this.isVip = isVip;
        this.durChapterIndex = durChapterIndex;
        this.lineSize = lineSize;
        this.lastChapterId = lastChapterId;
        this.nextChapterId = nextChapterId;
        this.bookId = bookId;
    }

    /**
     * Leaves the numeric fields at zero, the strings and bookId null, and lineContent empty.
     */
    public ChapterBean() {
    }
}
