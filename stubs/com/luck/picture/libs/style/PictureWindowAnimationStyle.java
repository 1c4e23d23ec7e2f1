// Stand-in for PictureSelector's style.PictureWindowAnimationStyle (com.luck.picture.libs): the picker screen's enter and exit animations.
package com.luck.picture.libs.style;

public class PictureWindowAnimationStyle {

    public final int enterAnimation;
    public final int exitAnimation;

    /**
     * @param enterAnimation anim resource played as the picker opens
     * @param exitAnimation  anim resource played as it closes
     */
    public PictureWindowAnimationStyle(int enterAnimation, int exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }
}
