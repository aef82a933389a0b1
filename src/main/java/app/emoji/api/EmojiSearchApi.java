/*
 * Declares a Retrofit GET call that searches emoji GIFs by keyword, sending offset, limit and age
 * as query parameters and parsing the reply as EmojiGifModel.
 */
package app.emoji.api;

import com.torrato.core.uikit.emoji.bean.EmojiGifModel;

import retrofit2.http.Query;
import retrofit2.http.GET;

public interface EmojiSearchApi {
    @GET("v3/smallteams/images/search")
    retrofit2.Call<EmojiGifModel> searchEmojiGifs(
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("keyword") String keyword,
            @Query("age") int age);
}
