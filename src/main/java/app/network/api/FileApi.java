/*
 * Fetches a caller-given URL with GET, returning the raw body streamed rather than buffered in
 * memory.
 */
package app.network.api;

import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.http.GET;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FileApi {
    @Streaming
    @GET
    Call<ResponseBody> fetchUrl(@Url String fileUrl);
}
