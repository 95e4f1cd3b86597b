/*
 * News document type codes; the nonzero values are distinct bits, so Photo | Video gives 3.
 */
package com.syneren.lib.common.bean.type;

public interface NewsDocType {
    /**
     * 未知类型，（默认）
     */
    int Unknown = 0;

    /**
     * 照片类型
     */
    int Photo = 1;
    /**
     * 视频类型
     */
    int Video = 2;
    /**
     * 音频类型
     */
    int Audio = 4;

    /**
     * 文件类型
     */
    int File = 8;
}
