package report.api;

import com.torrato.core.common.api.ApiResult;
import com.torrato.core.common.api.ResponseBaseBean;
import com.cydanix.feature.report.bean.ReportData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

import retrofit2.Call;

public interface ReportApi {
    /**
     * Every report field goes in the query string, and the multipart body carries only the
     * attached parts. A multipart body needs at least one part, so a report without images passes
     * one empty form-data part.
     */
    @Multipart
    @POST("v1/reports/member")
    Call<ResponseBaseBean<ApiResult>> reportMember(@Query("target_id") String targetId, @Query("report[reason]") String reason, @Query("report[report_type]") String reportType, @Query("report[report_money]") String reportMoney, @Query("report[report_category]") String reportCategory, @Query("report[report_sub_category]") String reportSubCategory, @Query("report[big_account_id]") String bigAccountId, @Query("report[is_block]") String isBlock, @Query("report[report_source]") String reportSource, @Query("report[report_source_id]") String reportSourceId, @Query("report[report_content_category]") String reportContentCategory, @Query("report[report_meta_id]") String reportMetaId, @Query("wish_id") int wishId, @Part ArrayList<MultipartBody.Part> parts);

    /**
     * This query key is camelCase, unlike the snake_case keys used by reportMember.
     */
    @GET("v1/reports/categories")
    Call<ResponseBaseBean<List<ReportData>>> getReportCategories(@Query("targetId") String targetId, @Query("source") int source);
}
