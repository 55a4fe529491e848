/*
 * Requests a page of clip spending records for one year and passes the ApiService call, with the
 * caller's callback, to enqueue.
 */
package app.presenter

import app.callback.ResponseCallback

import com.android.baselib.network.protocol.BaseListInfo
import com.sunflower.shorts.m_entity.VideoConsumeRecordInfo

import app.record.ClipView

import app.network.ApiService
import app.network.RequestBuilder

class ClipSpendPresenter() : BasePresenter<ClipView>() {
    fun loadClipSpendHistory(
        year: String,
        page: Int,
        limit: Int,
        notify: ResponseCallback<ClipView, BaseListInfo<VideoConsumeRecordInfo>>
    ) {
        // Unlike the other list loaders, the page size comes from the caller. The year is
        // forwarded exactly as given.
        val s = RequestBuilder.builder("App.Identity.ClipSpendHistory")
            .add("year", year)
            .add("page", page.toString())
            .add("limit", limit.toString())
            .build()
        val api = getService(ApiService::class.java)
        enqueue(api.getClipSpendHistory(s), notify)
    }
}
