/*
 * Backend stand-in (see BackendServer): member info, in the shape of the app's Member bean
 * (com/torrato/core/member/repository/MemberApi, member/info/MemberInfoApi, app/api2/AppApi.getMemberInfo).
 */
package backend

object MemberEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        // member_id may be the plain id, the member_id or an encrypted form of them; blank means the caller's own account.
        routes.get("/members/v1/info") { req ->
            val session = state.session(req.token) ?: return@get failure(401, "not logged in")
            val id = req.params["member_id"].orEmpty()
            val account = if (id.isBlank()) session.account else state.findAccount(id) ?: return@get failure(404, "no member $id")
            ok(account.profile)
        }
    }
}
