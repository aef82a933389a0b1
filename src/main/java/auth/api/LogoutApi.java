/*
 * Declares Retrofit POST calls for two logout endpoints: one returns a generic ApiResult and the
 * other an AuditResult.
 */
package auth.api;

import com.torrato.core.common.api.ApiResult;
import com.cydanix.feature.member.delete.bean.AuditResult;

import retrofit2.http.POST;

import retrofit2.Call;

public interface LogoutApi {
    @POST("auth/v1/logouts")
    Call<ApiResult> logout();

    @POST("auth/v1/logouts/request")
    Call<AuditResult> requestLogout();
}
