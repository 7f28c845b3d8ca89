// Stand-in for the app's backend server (not the real service): JDK HTTPS server on 127.0.0.1, in-memory data.
package server

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Provider
import java.security.Security
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

typealias Row = MutableMap<String, Any?>

/** A refusal the app shows: the answer carries success=false and this text as errorMsg. */
class Fail(message: String) : Exception(message)

/** One call: the path under /svc/ (or /why/), its query, form or multipart fields, and an uploaded file. */
class Req(val path: String, val params: Map<String, String>, val file: ByteArray? = null, val fileType: String = "") {
    operator fun get(key: String) = params[key]?.trim() ?: ""
    fun has(key: String) = params.containsKey(key)
    fun int(key: String, default: Int) = this[key].toIntOrNull() ?: default
}

/**
 * The stand-in: answers the app's hosts (see [HOSTS]; a run maps them to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/server/hosts) over TLS on 127.0.0.1:443. Its certificate goes to the trust
 * store named by javax.net.ssl.trustStore (target/stand-in/trust.jks when the run names none, and then
 * set as that property), so the run's HTTPS clients built after the first start() trust it.
 */
object StandIn {
    val HOSTS = listOf("wlapi.shipper.example", "api.freight.example", "api.example", "logistics-api.example")
    const val BASE = "https://wlapi.shipper.example/svc/"

    private val gson = GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private var server: HttpsServer? = null
    private lateinit var api: Api

    /** Everything the stand-in holds (requests are served under synchronized(StandIn); read it the same way). */
    @JvmStatic lateinit var db: Db
        private set

    /** Starts serving on 127.0.0.1:[port] from the seed; does nothing when this copy is already serving. */
    @JvmStatic @JvmOverloads
    fun start(port: Int = 443): StandIn = synchronized(this) {
        if (server != null && System.getProperties()["standin.server"] === server) return this
        reset()
        val tls = tlsContext()
        // a copy of this class in another Robolectric sandbox may still hold the port: the latest start serves
        (System.getProperties()["standin.server"] as? HttpsServer)?.stop(0)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in").apply { isDaemon = true } }
            createContext("/") { serve(it) }
            start()
        }
        System.getProperties()["standin.server"] = server
        log("listening on https://127.0.0.1:$port for ${HOSTS.joinToString()}")
        return this
    }

    @JvmStatic
    fun stop() = synchronized(this) {
        server?.let { it.stop(0); System.getProperties().remove("standin.server", it) }
        server = null
    }

    /** Forgets everything stored and starts again from the seed (the server keeps running). */
    @JvmStatic
    fun reset() = synchronized(this) {
        db = Db(loadSeed())
        api = Api(db)
    }

    /** The last SMS code sent to [mobile] for [type] (why_mobile, why_password, why_modify_pwd, why_del_account). */
    @JvmStatic @JvmOverloads
    fun smsCode(mobile: String, type: String = "why_mobile"): String? = synchronized(this) { db.sms["$mobile|$type"] }

    fun log(line: String) = println("[stand-in] $line")

    private fun loadSeed(): Map<String, Any?> {
        val file = File(System.getProperty("standin.seed", "stubs/server/seed.json"))
        return gson.fromJson(file.readText(), object : TypeToken<Map<String, Any?>>() {}.type)
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.removePrefix("/").removePrefix("svc/").removePrefix("why/")
            val req = parse(path, ex)
            if (path == "file/getCertificateById") {
                val f = synchronized(this) { db.files[req["id"]] }
                log("GET ${ex.requestURI} -> ${if (f == null) 404 else 200}")
                if (f == null) reply(ex, 404, "text/plain", "no such file".toByteArray()) else reply(ex, 200, f.first, f.second)
                return
            }
            val answer: Map<String, Any?> = try {
                mapOf("success" to true, "errorMsg" to "", "data" to synchronized(this) { api.handle(req) })
            } catch (e: Fail) {
                mapOf("success" to false, "errorMsg" to e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                mapOf("success" to false, "errorMsg" to "服务器错误: $e")
            }
            log("${ex.requestMethod} ${ex.requestHeaders.getFirst("Host")}${ex.requestURI.path} ${req.params.keys} -> " +
                    (if (answer["success"] == true) "ok" else answer["errorMsg"]))
            reply(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            ex.close()
        }
    }

    private fun reply(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun parse(path: String, ex: HttpExchange): Req {
        val params = LinkedHashMap<String, String>()
        fun form(s: String?) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val kv = it.split('=', limit = 2)
            params[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (!type.startsWith("multipart/")) {
            form(String(body, Charsets.UTF_8))
            return Req(path, params)
        }
        // multipart/form-data: the fields, and the first part that carries a file name
        var file: ByteArray? = null
        var fileType = ""
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--" + type.substringAfter("boundary=").trim('"'))) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val content = part.substring(head.length + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            if (head.contains("filename=") && file == null) {
                file = content.toByteArray(Charsets.ISO_8859_1)
                fileType = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "application/octet-stream"
            } else {
                params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            }
        }
        return Req(path, params, file, fileType)
    }

    /**
     * A new key and self-signed certificate for each JVM, the certificate written to the trust store. A second
     * start in the same JVM (another Robolectric sandbox loads its own copy of this class) reads the key back from
     * stand-in.jks beside the trust store.
     */
    private fun tlsContext(): SSLContext {
        val trust = File(System.getProperty("javax.net.ssl.trustStore") ?: File("target/stand-in/trust.jks").absolutePath.also {
            System.setProperty("javax.net.ssl.trustStore", it)
            System.setProperty("javax.net.ssl.trustStoreType", "JKS")
        })
        val keyFile = File(trust.absoluteFile.parentFile.apply { mkdirs() }, "stand-in.jks")
        val pass = "stand-in".toCharArray()
        val store = KeyStore.getInstance("JKS")
        if (System.getProperty("standin.key") == keyFile.path) keyFile.inputStream().use { store.load(it, pass) } else {
            val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            val cert = certificate(keys, HOSTS + "localhost")
            store.load(null, null)
            store.setKeyEntry("stand-in", keys.private, pass, arrayOf(cert))
            keyFile.outputStream().use { store.store(it, pass) }
            val trusted = KeyStore.getInstance("JKS").apply { load(null, null); setCertificateEntry("stand-in", cert) }
            trust.outputStream().use { trusted.store(it, (System.getProperty("javax.net.ssl.trustStorePassword") ?: "changeit").toCharArray()) }
            System.setProperty("standin.key", keyFile.path)
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, pass) }
        // Conscrypt when the class path has it: Robolectric makes it the first security provider, and the JDK's own
        // TLS engine then fails (its EC groups break on Conscrypt's EC parameters). Else the JDK's.
        val conscrypt = try {
            Security.getProvider("Conscrypt") ?: Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null) as Provider
        } catch (e: Throwable) {
            null
        }
        val context = if (conscrypt != null) SSLContext.getInstance("TLS", conscrypt) else SSLContext.getInstance("TLS", "SunJSSE")
        return context.apply { init(kmf.keyManagers, null, null) }
    }

    // DER, written from X.509 (RFC 5280): version 3, sha256WithRSA, subjectAltName with the host names and 127.0.0.1
    private fun tlv(tag: Int, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { a, b -> a + b }
        val n = body.size
        val len = when {
            n < 0x80 -> byteArrayOf(n.toByte())
            n < 0x100 -> byteArrayOf(0x81.toByte(), n.toByte())
            else -> byteArrayOf(0x82.toByte(), (n shr 8).toByte(), n.toByte())
        }
        return byteArrayOf(tag.toByte()) + len + body
    }

    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun certificate(keys: KeyPair, names: List<String>): X509Certificate {
        val alg = tlv(0x30, hex("06092a864886f70d01010b0500"))
        val name = tlv(0x30, tlv(0x31, tlv(0x30, hex("0603550403"), tlv(0x0c, "stand-in".toByteArray()))))
        val utc = SimpleDateFormat("yyMMddHHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        val validity = tlv(0x30, tlv(0x17, utc.format(Date(now - 86_400_000L)).toByteArray()),
            tlv(0x17, utc.format(Date(now + 3650 * 86_400_000L)).toByteArray()))
        val alt = tlv(0x30, *(names.map { tlv(0x82, it.toByteArray()) } + tlv(0x87, byteArrayOf(127, 0, 0, 1))).toTypedArray())
        val ext = tlv(0xa3, tlv(0x30, tlv(0x30, hex("0603551d11"), tlv(0x04, alt))))
        val serial = tlv(0x02, byteArrayOf(1) + ByteArray(8).also { SecureRandom().nextBytes(it) })
        val tbs = tlv(0x30, hex("a003020102"), serial, alg, name, validity, name, keys.public.encoded, ext)
        val sig = Signature.getInstance("SHA256withRSA").run { initSign(keys.private); update(tbs); sign() }
        val der = tlv(0x30, tbs, alg, tlv(0x03, byteArrayOf(0) + sig))
        return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
    }
}

/** Starts the stand-in alone: `main [port]` (443 by default). */
fun main(args: Array<String>) {
    StandIn.start(args.firstOrNull()?.toInt() ?: 443)
    StandIn.log("trust store: ${System.getProperty("javax.net.ssl.trustStore")}; Ctrl-C stops")
    Thread.currentThread().join()
}
