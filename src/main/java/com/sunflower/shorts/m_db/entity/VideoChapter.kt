/*
 * A chapter that refers to its video by videoId and carries a sort position and a title.
 */
package com.sunflower.shorts.m_db.entity

data class VideoChapter(val id: Int, val videoId: Int, val sort: Int, val title: String)
