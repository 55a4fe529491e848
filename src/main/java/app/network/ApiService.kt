/*
 * Declares the Retrofit calls for the app's services. Every method requests the base URL itself,
 * because @GET(".") resolves to it, and sends all parameters in the query map. That includes the
 * service name, which RequestBuilder places under "s". Bodies are parsed into the entity classes
 * by whichever converter the Retrofit instance was built with; BasePresenter installs Gson.
 */
package app.network

import com.android.baselib.network.protocol.BaseListInfo
import com.sunflower.shorts.m_db.entity.VideoChapter
import com.sunflower.shorts.m_entity.*

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ApiService {
    @GET(".") fun getAuthor(@QueryMap s: Map<String, String>): Call<AuthorInfo>
    @GET(".") fun getAuthorWorks(@QueryMap s: Map<String, String>): Call<BaseListInfo<NovelInfo>>
    @GET(".") fun getPurchaseInfo(@QueryMap s: Map<String, String>): Call<BaseListInfo<NovelInfo>>
    @GET(".") fun getClipPurchaseInfo(@QueryMap s: Map<String, String>): Call<BaseListInfo<VideoInfo>>
    @GET(".") fun autoPurchase(@QueryMap s: Map<String, String>): Call<SimpleReturn>
    @GET(".") fun autoClipPurchase(@QueryMap s: Map<String, String>): Call<SimpleReturn>
    @GET(".") fun getClipSpendHistory(@QueryMap s: Map<String, String>): Call<BaseListInfo<VideoConsumeRecordInfo>>
    @GET(".") fun getVideoDetail(@QueryMap s: Map<String, String>): Call<VideoDetailInfo>
    @GET(".") fun getVideoChapters(@QueryMap s: Map<String, String>): Call<BaseListInfo<VideoChapter>>
}
