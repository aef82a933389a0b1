/*
 * Turns a finished query into text for monitoring: the values bound to a Room query, and the table
 * names found in its SQL. getParameters reads the private binding arrays of RoomSQLiteQuery by
 * reflection. getTableName sorts lowercased SQL by kind using whole-string regular expressions,
 * picks one extractor that strips the keywords and clauses around the table names, and then
 * removes all whitespace and parentheses. A non-Room query, a null SQL or an unrecognised
 * statement yields an empty string.
 */
package com.torrato.apm.core.tools.monitor.jobs.db

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.apm.ApmLog

object SqlUtil {
    private const val TAG = "SqlUtil"
    /**
     * Binding type codes compared with each entry of mBindingTypes; a code matched by no branch
     * adds no entry.
     */
    private const val NULL = 1
    private const val LONG = 2
    private const val DOUBLE = 3
    private const val STRING = 4
    private const val BLOB = 5

    /**
     * Returns the bound values as list text of index:value pairs, e.g. types [2, 4] with long
     * binding 7 at position 0 and string binding "a" at position 1 give "[0:7, 1:a]".
     */
    fun getParameters(sqLiteQuery: SupportSQLiteQuery): String {
        val parametersBuild = StringBuffer("")
        if (sqLiteQuery is RoomSQLiteQuery) {
            val roomSQLiteQuery = sqLiteQuery as RoomSQLiteQuery
            // Fields are looked up by name on RoomSQLiteQuery itself, so these names must match
            // the private fields of the Room class on the classpath.
            var bingTypesF = RoomSQLiteQuery::class.java.getDeclaredField("mArgCount")
            var bingTypesValue: Any?

            var count: Int?
            var index = 0


            bingTypesF.isAccessible = true
            bingTypesValue = bingTypesF.get(roomSQLiteQuery)

            // A missing or zero argument count skips all the reflection below and leaves the
            // result empty.
            count = bingTypesValue as? Int
            var bindingTypeValues: ArrayList<String>
            if (count != null && count > 0) {
                bindingTypeValues = ArrayList()




                //以下为获取对象的类型参数
                bingTypesF = RoomSQLiteQuery::class.java.getDeclaredField("mBindingTypes")
                bingTypesF.isAccessible = true


                val bindingsF = RoomSQLiteQuery::class.java.getDeclaredField("mStringBindings")
                bindingsF.isAccessible = true

                val longValueF = RoomSQLiteQuery::class.java.getDeclaredField("mLongBindings")
                longValueF.isAccessible = true

                val doubleValueF = RoomSQLiteQuery::class.java.getDeclaredField("mDoubleBindings")
                doubleValueF.isAccessible = true

                val blobValueF = RoomSQLiteQuery::class.java.getDeclaredField("mBlobBindings")
                blobValueF.isAccessible = true

                var bindingValue: Any

                var bindingValue2: Any

                var doubleValue: Any

                // Each array is cast with as?, so a field holding another type becomes null and
                // its entries print as "null" instead of failing the cast.
                bingTypesValue = bingTypesF.get(roomSQLiteQuery)
                val mBindingTypes = bingTypesValue as? IntArray

                bindingValue2 = bindingsF.get(roomSQLiteQuery)
                val bindings = bindingValue2 as? Array<String>

                bindingValue = longValueF.get(roomSQLiteQuery)
                val longValue2 = bindingValue as? LongArray

                doubleValue = doubleValueF.get(roomSQLiteQuery)
                val doubleValue2 = doubleValue as? DoubleArray

                if (mBindingTypes != null) {
                    // One index walks all the arrays, starting at 0 for the first type entry; it
                    // advances on every entry, so a type with no branch, such as BLOB, leaves a
                    // gap in the numbering.
                    for (value in mBindingTypes) {
                        when (value) {
                            NULL -> bindingTypeValues.add("$index:NULL")
                            LONG -> bindingTypeValues.add(index.toString() + ":" + longValue2?.get(index))
                            DOUBLE -> bindingTypeValues.add(index.toString() + ":" + doubleValue2?.get(index))
                            STRING -> bindingTypeValues.add(index.toString() + ":" + bindings?.get(index))
                        }
                        index++
                    }
                }

                parametersBuild.append(bindingTypeValues.toString())
            }
        }
        return parametersBuild.toString()
    }

    /**
     * Each matcher lowercases the SQL and needs the whole string to match; since . does not cross
     * line breaks, multi-line SQL matches none of them.
     */
    private fun isInsert(sql: String?): Boolean {
        val pattern = "insert into .* values .*"
        val reg = Regex(pattern)
        return reg.matches(sql?.lowercase() ?: "")
    }

    private fun isDelete(sql: String?): Boolean {
        val pattern = "delete from .*"
        val reg = Regex(pattern)
        return reg.matches(sql?.lowercase() ?: "")
    }

    private fun isUpdate(sql: String?): Boolean {
        val pattern = "update .* set .*"
        val reg = Regex(pattern)
        return reg.matches(sql?.lowercase() ?: "")
    }

    private fun isSelect(sql: String?): Boolean {
        val pattern = "select .* from .*"
        val reg = Regex(pattern)
        return reg.matches(sql?.lowercase() ?: "")
    }

    /**
     * Any SQL matching a join form also matches isSelect, so getTableName checks the join forms
     * inside the select branch before falling back to the plain extractor.
     */
    private fun isSelectLeftJoin(sql: String?): Boolean {
        val pattern = "select .* from .* left join .* on .*"
        val reg = Regex(pattern)
        return reg.matches(sql?.lowercase() ?: "")
    }

    private fun isSelectInnerJoin(sql: String?): Boolean {
        val pattern = "select .* from .* inner join .* on .*"
        val reg = Regex(pattern)
        return reg.matches(sql?.lowercase() ?: "")
    }

    /**
     * The greedy "select .* from" removes everything up to the last " from"; e.g. "select * from
     * user where id = ?" leaves " user ".
     */
    private fun getTableNameFromSelect(sql: String?): String {
        return sql?.lowercase()?.replace("select .* from".toRegex(), "")
            ?.replace("where .*".toRegex(), "")
            ?.replace("limit .*".toRegex(), "") ?: ""
    }

    private fun getTableNameFromInsert(sql: String?): String {
        return sql?.lowercase()?.replace("insert into".toRegex(), "")
            ?.replace("values .*".toRegex(), "") ?: ""
    }

    private fun getTableNameFromDelete(sql: String?): String {
        return sql?.lowercase()?.replace("delete from".toRegex(), "")
            ?.replace("where .*".toRegex(), "") ?: ""
    }

    private fun getTableNameFromUpdate(sql: String?): String {
        return sql?.lowercase()?.replace("update".toRegex(), "")?.replace("set .*".toRegex(), "")
            ?: ""
    }

    /**
     * "select a.x from a left join b on a.id = b.id" becomes " a , b ", which getTableName turns
     * into "a,b".
     */
    private fun getTableNameFromSelectLeftJoin(sql: String?): String {
        return sql?.lowercase()?.replace("select .* from".toRegex(), "")
            ?.replace("left join".toRegex(), ",")?.replace("on [\\w].*".toRegex(), "")
            ?.replace("limit .*".toRegex(), "") ?: ""
    }

    private fun getTableNameFromSelectInnerJoin(sql: String?): String {
        return sql?.lowercase()?.replace("select .* from".toRegex(), "")
            ?.replace("inner join".toRegex(), ",")?.replace("on [\\w].*".toRegex(), "")
            ?.replace("limit .*".toRegex(), "") ?: ""
    }

    /**
     * A null SQL or an unrecognised statement (only logged) gives an empty string; the final
     * replace drops every whitespace and parenthesis character, so " user " becomes "user".
     */
    fun getTableName(sql: String?): String {
        val builder = StringBuilder(sql?.length ?: 16)

        if (null != sql) {

            if (isSelect(sql)) {
                if (isSelectLeftJoin(sql)) {
                    builder.append(getTableNameFromSelectLeftJoin(sql))
                } else if (isSelectInnerJoin(sql)) {
                    builder.append(getTableNameFromSelectInnerJoin(sql))
                } else {
                    builder.append(getTableNameFromSelect(sql))
                }
            } else if (isDelete(sql)) {
                builder.append(getTableNameFromDelete(sql))
            } else if (isInsert(sql)) {
                builder.append(getTableNameFromInsert(sql))
            } else if (isDelete(sql)) {
                builder.append(getTableNameFromDelete(sql))
            } else if (isUpdate(sql)) {
                builder.append(getTableNameFromUpdate(sql))
            } else {
                ApmLog.logger.d(TAG, "getTableName:: $sql")
            }
        }

        return builder.replace("[\\s]*[(]*[)]*".toRegex(), "")
    }
}
