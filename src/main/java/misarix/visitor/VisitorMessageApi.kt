package misarix.visitor

import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.Body as OooOo00_2
import retrofit2.http.POST as o0OO00O_2
import retrofit2.Call
import misarix.visitor.bean.VisitorMessageRequest

interface VisitorMessageApi {

    /**
     * Posts the message request as the body to this path.
     */
    @o0OO00O_2("/v1/home/message")
    fun postMessage(@OooOo00_2 req: VisitorMessageRequest): Call<ResponseBaseBean<Any?>>
}
