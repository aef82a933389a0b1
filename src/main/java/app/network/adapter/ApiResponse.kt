/*
 * Holds one decoded API reply: the HTTP status, the code, error and data read from the response
 * wrapper, and the raw Retrofit response. Equality and hashing cover all five fields, while
 * toString shows only whether data is present.
 */
package app.network.adapter

import com.torrato.base.network.legacy.bean.ResponseWrapper
import retrofit2.Response

class ApiResponse<T>(
    val httpCode: Int,
    val code: Int,
    val error: String?,
    val data: T?,

    val raw: Response<ResponseWrapper<T>>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is ApiResponse<*>)
            return false

        val that: ApiResponse<*> = other
        if (
            this.httpCode != that.httpCode
            || this.code != that.code
            || this.error != that.error
            || this.data != that.data
            || this.raw != that.raw
        )
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = httpCode
        result = 31 * result + code
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + raw.hashCode()
        return result
    }

    override fun toString(): String {
        // The data itself stays out of the text; only its presence is printed.
        return "{ httpCode: $httpCode, code: $code, error: $error, hasData: ${data != null} }"
    }
}
