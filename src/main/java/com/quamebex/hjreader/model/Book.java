/*
 * Book entity stored by ObjectBox; its id is assigned by the app, so a put with an existing
 * book_id overwrites that book.
 */
package com.quamebex.hjreader.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Book {
    @Id(assignable = true)
    public long book_id;
    public int is_read;
    public boolean isRecommend;
    public long current_chapter_id;
    public int current_chapter_displayOrder;
}
