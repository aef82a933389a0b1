/*
 * Builds JavaScript snippets that ask the Cocos nativeCall object to open a UI, one snippet per
 * path.
 */
package com.altaza.cocos

object CocosScriptBuilder {

    fun buildOpenUiScript(path: String): String {
        return "cc[\"nativeCall\"].openCocosUI('cocos/openui?$path');"
    }

    fun buildOpenUiScripts(vararg paths: String): Array<String> {
        return Array(paths.size) { buildOpenUiScript(paths[it]) }
    }
}
