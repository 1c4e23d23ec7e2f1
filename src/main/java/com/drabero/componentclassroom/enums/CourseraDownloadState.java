package com.drabero.componentclassroom.enums;

/**
 * Constant order fixes ordinal(), so reordering changes any ordinal-based comparison or storage.
 */
public enum CourseraDownloadState {
    DEFAUL, //默认状态

    DOWNLOADSTART, //开始下载

    DOWNLOADSUCCESS,  //下载成功

    DOWNLOADFAIL, //下载失败

    UNZIPSUCCESS, //下载并解压成功

    UNZIPFAIL //解压失败
}
