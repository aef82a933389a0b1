package app.config2

/** The custom DNS settings the remote config hands the network layer (`DnsConfigurer` fills them). */
data class DnsConfig(
    var switchOn: Boolean = false,
    var dnsTimeout: Long = 1000L,
    var dnsServerList: List<DnsServer> = emptyList()
)

/** One DNS server: its kind and the address requests go to. */
data class DnsServer(val type: String, val server: String)
