/*
 * Keeps a private list of API clients; clearClients empties it.
 */
package network.client

class ClientRegistry {

    private val tag = ClientRegistry::class.java.simpleName

    private val clients: ArrayList<ApiClientBase> = ArrayList()

    fun clearClients() {
        clients.clear()
    }
}
