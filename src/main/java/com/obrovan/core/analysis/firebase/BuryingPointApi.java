/*
 * Retrofit endpoint that POSTs one multipart part to /v1/burying_point/upload and returns the
 * response as an untyped Object.
 */
package com.obrovan.core.analysis.firebase;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

interface BuryingPointApi {

  @POST("/v1/burying_point/upload")
  @Multipart
  Call<Object> upload(@Part MultipartBody.Part part);
}
