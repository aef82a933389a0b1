package qualifier

/**
 * Help to create String Qualifier
 * Syntax sugar
 */
fun named(name: String): StringQualifier = StringQualifier(name)
