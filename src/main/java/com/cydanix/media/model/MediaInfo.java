/*
 * Serializable record of a media item's id, title, path, playback window in milliseconds and file
 * type, with a toString that prints every field.
 */
package com.cydanix.media.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public String id;// id
    public String title;//标题
    public String path;//路径

    public Long startMillisecond = -1L; //开始播放时间
    /**
     * Initialized from startMillisecond, so both default to -1 until set.
     */
    public Long endMillisecond = startMillisecond;  // 结束播放时间

    public int fileType = 0; // 文件类型

    @Override
    public String toString() {
        return "MediaInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", startMillisecond=" + startMillisecond +
                ", endMillisecond=" + endMillisecond +
                ", fileType=" + fileType +
                '}';
    }
}
