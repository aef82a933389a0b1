/*
 * Orders version strings by packing x.y.z into one integer, major*1000000 + minor*1000 + patch,
 * and subtracting the two.
 */
package com.cydanix.feature.config

object VersionComparator {

    /**
     * @param version  版本号，格式 x.y.z
     * @param version2  版本号，可带 "-" 前缀，取 "-" 后的部分
     * @return 两个版本数值之差，0 表示相等，正数表示 version 更大；version2 为空时返回 1
     */
    fun compareVersions(version: String, version2: String?): Int {
        if(version2 == null) return 1
        var version1Value = 1
        var version2Value = 1

        try {
            val version1List = version.split(".")
            if (version1List.size == 3) {
                // Example: "2.10.3" packs to 2010003; any other part count keeps the default 1.
                version1Value = version1List[0].toInt() * 1000000 + version1List[1].toInt() * 1000 + version1List[2].toInt()
            }
            var newVersion = version2
            if (version2.contains("-")) {
                val version2List = version2.split("-")
                if (version2List.size > 1) {
                    // Keeps only the text after the first "-", up to any second one, so
                    // "beta-1.2.3" becomes "1.2.3".
                    newVersion = version2List[1]
                }
            }
            val versoin2List = newVersion.split(".")
            if (versoin2List.size == 3) {
                version2Value = versoin2List[0].toInt() * 1000000 + versoin2List[1].toInt() * 1000 + versoin2List[2].toInt()
            } else {
                // A version2 without three parts counts as 0, below any parsed version.
                version2Value = 0
            }
        } catch (e: Exception) {
        }

        return version1Value - version2Value

    }
}
