/*
 * Type with no methods; PageLoader only stores an instance of it.
 */
package com.quamebex.hjreader.ui.read.page;

public interface PageLordInterFace {
}
