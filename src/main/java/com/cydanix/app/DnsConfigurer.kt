/*
 * Copies a fetched DNS section into the network library's DnsConfig and fills defaults for absent
 * fields.
 */
package com.cydanix.app

import com.cydanix.feature.config.bean.TTDnsConfig
import app.config2.DnsConfig
import app.config2.DnsServer

class DnsConfigurer(private val ttDnsConfig: TTDnsConfig) : (DnsConfig) -> Unit {
    override fun invoke(dnsConfig: DnsConfig) {
        dnsConfig.switchOn = ttDnsConfig.switch ?: false
        dnsConfig.dnsTimeout = ttDnsConfig.dnsTimeout ?: 1000L

        // A null or empty server list leaves the existing dnsServerList as it is. Otherwise the
        // list is replaced as a whole, and null type or server fields become empty strings.
        if (ttDnsConfig.dnsServerList.isNullOrEmpty().not()) {
            val list = arrayListOf<DnsServer>()
            ttDnsConfig.dnsServerList!!.forEach {
                list.add(
                    DnsServer(
                        it.type ?: "",
                        it.server ?: ""
                    )
                )
            }
            dnsConfig.dnsServerList = list
        }
    }
}
