// Stand-in for the Sobot SDK's repackaged zxing common.BitMatrix (com.sobot.chat.widget.zxing): wraps com.google.zxing's BitMatrix.
package com.sobot.chat.widget.zxing.common;

public class BitMatrix {

    private final com.google.zxing.common.BitMatrix mMatrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        mMatrix = matrix;
    }

    /** True where the module at column x, row y is dark. */
    public boolean get(int x, int y) {
        return mMatrix.get(x, y);
    }
}
