package app.avatar.repo

/**
 * Data side of the avatar screen, as AvatarPresenter calls it.
 */
interface AvatarRepository {

    /** The system avatars of list [index]. */
    fun getAvatars(index: Int, cb: (List<String>) -> Unit)

    /** Uploads the picture at [path] as the member's avatar; the callback gets success and the server's message. */
    fun uploadAvatar(path: String, cb: (Boolean, String?) -> Unit)

    /** Sets the system avatar [avatar] (a URL) as the member's avatar. */
    fun uploadSysAvatar(avatar: String, cb: (Boolean, String?) -> Unit)
}
