// Local replacement of the Measurement Protocol collect endpoint that the desktop analytics post to
// (https://www.google-analytics.com/mp/collect), which these machines cannot reach. It accepts
// POST /mp/collect?measurement_id=...&api_secret=... with a JSON body, answers 204 and prints each
// event on one line: its name, its params and the client_id.
package club.telsatec.mpcollect

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetSocketAddress

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8099
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/mp/collect") { exchange ->
        val status = try {
            val query = exchange.requestURI.query.orEmpty()
            require(exchange.requestMethod == "POST" && "measurement_id=" in query && "api_secret=" in query)
            val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            val clientId = body["client_id"]?.jsonPrimitive?.content
            for (event in body["events"]!!.jsonArray) {
                val name = event.jsonObject["name"]?.jsonPrimitive?.content
                println("event=$name params=${event.jsonObject["params"] ?: "{}"} client_id=$clientId")
            }
            204
        } catch (e: Exception) {
            println("rejected ${exchange.requestMethod} ${exchange.requestURI}: ${e.message}")
            400
        }
        exchange.sendResponseHeaders(status, -1)
        exchange.close()
    }
    server.start()
    println("Measurement Protocol endpoint on http://127.0.0.1:$port/mp/collect")
}
