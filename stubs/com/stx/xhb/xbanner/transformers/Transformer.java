// Stand-in for XBanner's transformers.Transformer: the page animations a banner can use.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /** The pager's own sliding, with no extra animation. */
    Default
}
