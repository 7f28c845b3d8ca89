// Stand-in for the app's backend server: its in-memory state, filled from seed.json at each start.
package server

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Tables of rows (maps), ids from one counter, SMS codes and stored files. */
class Db(val seed: Map<String, Any?>) {
    val tables = HashMap<String, MutableList<Row>>()
    private var next = 10000L
    /** "mobile|type" -> the last code sent. */
    val sms = HashMap<String, String>()
    /** Mobiles whose SMS code passed registerOrLogin and that have no account yet. */
    val verified = HashSet<String>()
    /** id -> content type and bytes. */
    val files = HashMap<String, Pair<String, ByteArray>>()
    val started = now()

    fun t(name: String) = tables.getOrPut(name) { mutableListOf() }
    fun add(name: String, row: Row): Row {
        row.putIfAbsent("id", ++next)
        row.putIfAbsent("_at", now())
        t(name).add(row)
        return row
    }
    fun get(name: String, id: Any?): Row? = t(name).firstOrNull { it["id"].toString() == id.toString() }
    fun newId() = (++next).toString()

    // --- seed ---
    @Suppress("UNCHECKED_CAST")
    fun list(key: String) = (seed[key] as? List<Any?> ?: emptyList())
    @Suppress("UNCHECKED_CAST")
    fun obj(key: String) = seed[key] as? Map<String, Any?> ?: emptyMap()
    private fun hoursAgo(m: Map<*, *>) = started - ((m["hours"] as? Number)?.toLong() ?: 0L) * 3_600_000L

    /** Province -> city -> district tree with ids; cities carry lat/lon. */
    val areas: List<Row>
    /** City name -> lat, lon. */
    val cityPoint = HashMap<String, Pair<Double, Double>>()

    init {
        (obj("images")).forEach { (id, b64) -> files[id] = "image/png" to Base64.getDecoder().decode(b64 as String) }
        var areaId = 0
        fun tree(items: List<Any?>, pid: String): List<Row> = items.map { any ->
            val m = any as Map<*, *>
            val r: Row = linkedMapOf("id" to ++areaId, "areaCode" to m["areaCode"], "areaName" to m["areaName"], "pid" to pid,
                "sort" to areaId.toString(), "nameEn" to "", "regionId" to m["areaCode"])
            if (m["lat"] != null) cityPoint[m["areaName"] as String] = (m["lat"] as Number).toDouble() to (m["lon"] as Number).toDouble()
            r["list"] = tree(m["list"] as? List<Any?> ?: emptyList(), m["areaCode"] as String)
            r
        }
        areas = tree(list("areas"), "0")
        val shops = list("shops")
        list("goods").forEachIndexed { i, any ->
            val m = any as Map<*, *>
            val g: Row = LinkedHashMap()
            (shops[(m["shop"] as Number).toInt()] as Map<*, *>).forEach { (k, v) -> g[k as String] = v }
            m.forEach { (k, v) -> if (k != "start" && k != "end" && k != "hours" && k != "shop") g[k as String] = v }
            for (side in listOf("start", "end")) {
                val a = m[side] as List<*>
                g[side + "Province"] = a[0]; g[side + "City"] = a[1]; g[side + "County"] = a[2]; g[side + "Address"] = a[3]
                val p = cityPoint[a[1]]
                g[side + "Dimension"] = p?.first ?: 0.0
                g[side + "Longitude"] = p?.second ?: 0.0
            }
            g["uMobile"] = g["consignorTel"]
            g["operationCategoryName"] = dictName("categories", g["category"])
            g["vehicleTypeText"] = dictName("vehicleTypes", g["vehicleTypeId"])
            g["marketNo"] = "HY" + (1001 + i)
            for (k in listOf("isTop", "isHighQuality", "isUrgent")) g[k] = (g[k] as? Number)?.toInt() ?: 0
            g.putIfAbsent("vehicleAsk", "")
            g["otherDescribe"] = g["vehicleAsk"]
            g["settlementModeStr"] = if ((g["goodsPrice"] as String).isEmpty()) "电议" else "到付"
            g["goodsPrice"] = (g["goodsPrice"] as String).toDoubleOrNull()?.let { String.format(java.util.Locale.ROOT, "%.2f", it) } ?: "" // as the server sends it: "180.00"
            g["shopLogo"] = ""
            g["status"] = 1
            g["id"] = i + 1
            g["_at"] = hoursAgo(m)
            val days = (g["validDay"] as String).toInt()
            if (days > 0) g["_until"] = g["_at"] as Long + days * 86_400_000L
            t("goods").add(g)
        }
        list("news").forEachIndexed { i, any ->
            val m = any as Map<*, *>
            t("news").add(linkedMapOf("id" to i + 1, "newsType" to (m["newsType"] as Number).toInt(), "title" to m["title"],
                "titleImg" to (m["image"] as String).split(',').filter { it.isNotEmpty() }.joinToString(",") { image(it) },
                "content" to m["content"], "author" to m["author"], "status" to "1", "url" to "", "_at" to hoursAgo(m)))
        }
        list("messages").forEach { any ->
            val m = any as Map<*, *>
            add("message", linkedMapOf("uid" to "", "messageType" to (m["messageType"] as Number).toInt(), "title" to m["title"],
                "content" to m["content"], "_at" to hoursAgo(m)))
        }
        list("dots").forEach { any ->
            val m = any as Map<*, *>
            val d: Row = LinkedHashMap()
            m.forEach { (k, v) -> if (k != "hours") d[k as String] = v }
            d["uid"] = "0"
            d["_at"] = hoursAgo(m)
            add("zxg", d)
        }
    }

    fun image(id: String) = StandIn.BASE + "file/getCertificateById?id=" + id
    /** Label of [id] in a seed list of [id, label] pairs ("" when absent). */
    fun dictName(key: String, id: Any?) = list(key).map { it as List<*> }.firstOrNull { it[0].toString() == id.toString() }?.get(1)?.toString() ?: ""

    // --- users ---
    fun user(uid: Any?): Row? = get("user", uid)
    fun byMobile(mobile: String): Row? = t("user").firstOrNull { it["mobile"] == mobile }
    fun audit(uid: Any?): Row? = t("audit").firstOrNull { it["uid"].toString() == uid.toString() }
}

fun now() = System.currentTimeMillis()
fun fmt(ms: Any?): String = if (ms is Long) SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms)) else ""
fun iso(ms: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(Date(ms))

/** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" (at [endOfDay] when asked) or milliseconds. */
fun parseTime(s: String, endOfDay: Boolean = false): Long? {
    if (s.isEmpty()) return null
    s.toLongOrNull()?.let { return it }
    for (f in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
        try {
            val t = SimpleDateFormat(f).apply { isLenient = false }.parse(s.take(if (f.length == 10) 10 else 19))!!.time
            return if (f.length == 10 && endOfDay) t + 86_399_999L else t
        } catch (e: Exception) {
        }
    }
    return null
}

/** Straight-line kilometres between two points (haversine), one decimal. */
fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = Math.PI / 180
    val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
    return Math.round(12742.0 * asin(sqrt(h)) * 10) / 10.0
}

/** The page the app asks for: page/pageNum from 1, rows/pageSize per page (all rows when it names no size). */
fun <T> List<T>.page(r: Req): List<T> {
    val size = r.int("rows", r.int("pageSize", Int.MAX_VALUE))
    val page = r.int("page", r.int("pageNum", 1)).coerceAtLeast(1)
    if (size <= 0) return emptyList()
    val from = (page - 1).toLong() * size
    return if (from >= this.size) emptyList() else subList(from.toInt(), minOf(this.size.toLong(), from + size).toInt())
}

/** A copy without the stand-in's own keys (those starting with '_'). */
fun Row.out(): Row = LinkedHashMap(filterKeys { !it.startsWith("_") })
