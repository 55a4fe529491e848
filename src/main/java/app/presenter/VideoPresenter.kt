/*
 * Loads a video's detail record and pages of its chapters. Each builds a request for an App.Stream
 * action and passes the ApiService call, with a callback typed for VideoView, to enqueue.
 */
package app.presenter

import app.callback.ResponseCallback

import com.android.baselib.network.protocol.BaseListInfo
import com.sunflower.shorts.m_db.entity.VideoChapter
import com.sunflower.shorts.m_entity.VideoDetailInfo

import app.video.VideoView

import app.network.ApiService
import app.network.RequestBuilder

class VideoPresenter() : BasePresenter<VideoView>() {
    fun loadVideoDetail(id: Int, notify: ResponseCallback<VideoView, VideoDetailInfo>) {
        // The id is sent as a decimal string.
        val s = RequestBuilder.builder("App.Stream.Inquiries")
            .add("id", id.toString())
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueue(api.getVideoDetail(s), notify)
    }

    /**
     * limit has a default but comes before notify. A call that leaves out limit must therefore
     * pass notify by name, or the callback would fill the limit slot and fail type checking.
     * sortType is sent as a decimal string.
     */
    fun loadVideoChapters(
        id: Int,
        page: Int,
        sortType: Int,
        limit: Int = 20,
        notify: ResponseCallback<VideoView, BaseListInfo<VideoChapter>>
    ) {
        val s = RequestBuilder.builder("App.Stream.Adventures")
            .add("video_id", id.toString())
            .add("page", page.toString())
            .add("sort_type", sortType.toString())
            .add("limit", limit.toString())
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueue(api.getVideoChapters(s), notify)
    }
}
