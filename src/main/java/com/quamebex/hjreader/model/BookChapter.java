/*
 * A chapter's id, its order in the book, and the path of its local text.
 */
package com.quamebex.hjreader.model;

public class BookChapter {
    public long chapter_id;
    public int display_order;
    public String chapter_path;

    public String getChapter_path() {
        return chapter_path;
    }
}
