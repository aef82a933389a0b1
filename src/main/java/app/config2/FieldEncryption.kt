package app.config2

/**
 * Which request paths and fields FieldEncryptionInterceptor encrypts.
 */
data class FieldEncryption(
    var supportApi: List<String> = emptyList(),
    var fields: List<String> = emptyList(),
    var enablePlainTextField: Boolean = false,
    var enable: Boolean = false
)
