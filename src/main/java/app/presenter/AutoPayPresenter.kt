/*
 * Drives the auto-pay management screen. Two methods page through purchased novels and purchased
 * clips, 20 per page. Two others send an auto-purchase setting for one book or one video. Every
 * request is built with RequestBuilder, and the matching ApiService call goes either to enqueue or
 * to enqueueSimple.
 */
package app.presenter

import app.callback.ResponseCallback
import app.callback.SimpleCallback

import com.android.baselib.network.protocol.BaseListInfo
import com.sunflower.shorts.m_entity.NovelInfo
import com.sunflower.shorts.m_entity.SimpleReturn
import com.sunflower.shorts.m_entity.VideoInfo
import com.sunflower.shorts.m_ui.m_autopay.MAutoPayManagerActivity

import app.network.ApiService
import app.network.RequestBuilder

class AutoPayPresenter() : BasePresenter<MAutoPayManagerActivity>() {
    fun loadPurchaseInfo(
        page: Int,
        notify: ResponseCallback<MAutoPayManagerActivity, BaseListInfo<NovelInfo>>
    ) {
        val s = RequestBuilder.builder("App.Identity.PurchaseInfo")
            .add("page", page.toString())
            .add("limit", "20")
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueue(api.getPurchaseInfo(s), notify)
    }

    fun loadClipPurchaseInfo(
        page: Int,
        notify: ResponseCallback<MAutoPayManagerActivity, BaseListInfo<VideoInfo>>
    ) {
        val s = RequestBuilder.builder("App.Identity.ClipPurchaseInfo")
            .add("page", page.toString())
            .add("limit", "20")
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueue(api.getClipPurchaseInfo(s), notify)
    }

    /**
     * This uses enqueueSimple with a SimpleCallback, which is not parameterized by the activity
     * type, unlike the list loaders above. Both ids and type are sent as decimal strings.
     */
    fun requestAutoPurchase(
        bookId: Int,
        type: Int,
        notify: SimpleCallback<SimpleReturn>
    ) {
        val s = RequestBuilder.builder("App.Identity.AutoPurchase")
            .add("book_id", bookId.toString())
            .add("type", type.toString())
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueueSimple(api.autoPurchase(s), notify)
    }

    /**
     * Mirrors requestAutoPurchase, but the id goes out under video_id and the
     * App.Identity.AutoClipPurchase action is used.
     */
    fun requestAutoClipPurchase(
        videoId: Int,
        type: Int,
        notify: SimpleCallback<SimpleReturn>
    ) {
        val s = RequestBuilder.builder("App.Identity.AutoClipPurchase")
            .add("video_id", videoId.toString())
            .add("type", type.toString())
            .build()
        val api: ApiService = getService(ApiService::class.java)
        enqueueSimple(api.autoClipPurchase(s), notify)
    }
}
