/*
 * Styles the picker's list and preview screens for the app's theme: white status and title bars,
 * orange arrows and checked dots, dark grey title text and orange confirm and preview text. Colors
 * that come from resources are resolved through the Context when the object is built.
 * MyPictureSelector creates a new instance for each launch.
 */
package com.drabero.artaiclass.picturelib;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.drabero.artaiclass.R;

public class PictureParameterStyle extends com.luck.picture.libs.style.PictureParameterStyle {

    public PictureParameterStyle(Context context) {
        // Turned on because the status bar below is white, so the library's status-bar font switch
        // is enabled.
        isChangeStatusBarFontColor = true;
        // Both numbered styles are off, so selected items use pictureCheckedStyle rather than
        // numbered badges, even though pictureCheckNumBgStyle is still set.
        isOpenCompletedNumStyle = false;
        isOpenCheckNumStyle = false;
        pictureStatusBarColor = Color.parseColor("#FFFFFF");// 状态栏背景色
        pictureTitleBarBackgroundColor =  Color.parseColor("#FFFFFF");// 标题栏背景色
        pictureTitleUpResId = R.mipmap.icon_orange_arrow_up;// 标题栏右侧向上箭头
        pictureTitleDownResId = R.mipmap.icon_orange_arrow_down;// 标题栏右侧向下箭头
        pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;// 相册文件夹列表选中后圆点图标
        pictureLeftBackIcon = R.mipmap.icon_back_arrow;// 标题栏返回箭头
        pictureTitleTextColor = ContextCompat.getColor(context, R.color.public_c_333333);// 标题栏文字颜色
        pictureCancelTextColor = ContextCompat.getColor(context, R.color.public_c_333333);// 标题栏取消按钮文字颜色
        pictureCheckedStyle = R.drawable.picture_checkbox_selector;// 图片选中效果样式
        pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_fa);// 图片列表底部背景色
        pictureCheckNumBgStyle = R.drawable.picture_num_oval;// 图片列表选中效果样式
        // The active and inactive text colors below form pairs. Orange applies while a selection
        // exists, grey (9b) while it does not; the two complete fields follow the same pattern.
        picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);// 图片预览文字颜色
        pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);// 不可预览文字颜色
        pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);// 图片列表确定
        pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);// 图片列表确定
        picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);// 预览界面底部背景色
        pictureOriginalControlStyle = R.drawable.picture_original_checkbox;// 原图按钮勾选样式
        pictureOriginalFontColor = ContextCompat.getColor(context, R.color.public_c_53575e);// 原图文字颜色
        // 预览图删除按钮
        pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // Set together with the delete icon above; the flag itself controls whether the delete
        // button on the external preview is hidden.
        pictureExternalPreviewGonePreviewDelete = true;
    }

}
