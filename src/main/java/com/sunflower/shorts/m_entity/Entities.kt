/*
 * Plain response models that Gson fills from service JSON. autoPurchase is an integer flag, and
 * SimpleReturn echoes an id with its new autoPurchase value.
 */
package com.sunflower.shorts.m_entity

data class AuthorInfo(val id: Int, val name: String)

data class NovelInfo(val id: Int, val title: String, val authorId: Int, val autoPurchase: Int)

data class VideoInfo(val id: Int, val title: String, val autoPurchase: Int)

data class VideoDetailInfo(val id: Int, val title: String, val chapterCount: Int)

data class VideoConsumeRecordInfo(val videoId: Int, val chapter: Int, val coins: Int, val time: String)

data class SimpleReturn(val id: Int, val autoPurchase: Int)
