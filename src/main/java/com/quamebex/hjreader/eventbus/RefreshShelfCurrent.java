/*
 * Event pairing a type code with the book it concerns, posted to refresh the shelf.
 */
package com.quamebex.hjreader.eventbus;

import com.quamebex.hjreader.model.Book;

public class RefreshShelfCurrent {
    public int type;
    public Book book;

    public RefreshShelfCurrent(int type, Book book) {
        this.type = type;
        this.book = book;
    }
}
