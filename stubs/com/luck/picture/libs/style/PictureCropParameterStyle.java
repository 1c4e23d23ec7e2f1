// Stand-in for PictureSelector's style.PictureCropParameterStyle (com.luck.picture.libs): the crop screen's colours.
package com.luck.picture.libs.style;

public class PictureCropParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
}
