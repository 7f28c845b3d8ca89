// Stand-in for the app's backend server: one handler per endpoint family, paths and fields as the app's Retrofit interfaces send them.
package server

import com.google.gson.JsonParser
import java.util.UUID
import kotlin.random.Random

class Api(private val db: Db) {
    private val routes = HashMap<String, (Req) -> Any?>()
    private fun on(family: (Req) -> Any?, vararg paths: String) = paths.forEach { routes[it] = family }

    init {
        on(::account, "user/loginAPP", "user/registerOrLogin", "user/setPassword", "user/sendShortMessageCode", "user/sendFindPasswordCode",
            "user/findpassword", "user/updatePwd", "user/delAccount", "user/getUserInfoByUid", "user/submitUserInfoById",
            "user/getInviteCode", "user/problemFeedback")
        on(::linked, "user/getAssociateAccount", "user/addAssociateAccount", "user/deleteAssociateAccount", "user/associateAccountLogin")
        on(::audit, "user_auth/commitLogisticsAuthBaseInfo", "user_auth/commitLogisticsAuthIdentityCard", "user_auth/getLogisticsAuthData",
            "user_auth/commitAuth", "user_auth/fuzzyQueryEnterprise", "user_auth/getAuthCompany")
        on(::upload, "file/upload", "file/certificatesUpload")
        on(::dicts, "area/selectSysAreaInfo", "logistics/dic/getAllVehicleType", "logistics/dic/getOperationCategory", "sysDict/getSysDictByType",
            "service/selectType", "service/getBanner", "logistics/activity/getActivityList", "app/getRmsAppVersionInfo", "memberIntegral/taskType",
            "service/getIndustryNewsList", "service/getIndustryNewsById")
        on(::goods, "logistics/news/getLogisticsInfoList", "logistics/news/getLogisticsNewsById", "logistics/news/addLogisticsNewsColInfo",
            "logistics/news/delLogisticsNewsColInfo", "logistics/news/getLogisticsNewsColInfo", "logistics/news/bandYunXinMobile",
            "logistics/news/addLogisticsNewsContactLog", "logistics/news/getYunXinCallRecord", "logistics/news/updateEntrustTypeById",
            "userReport/insertLogisticsReport")
        on(::lines, "logistics/market/getLineLogisticsNewList", "logistics/market/getSubscribeListAllByUid", "logistics/market/addSubscribeLineById",
            "logistics/market/readSubscribeItem", "userSubLine/addUserSubLine", "userSubLine/selectSubLineList", "userSubLine/deleteSubLines")
        on(::fleet, "userCar/userCarAddOrUpdate", "userCar/insertCarChange", "userCar/getUserCarList", "userCar/deleteByIds",
            "userDriver/userDriverAddOrUpdate", "userDriver/insertDriverChange", "userDriver/getUserDriverList", "userDriver/deleteByIds",
            "userDriver/getUserDriverLikeName", "userDriver/addSuperCarGo")
        on(::carSource, "logisticsLine/insert", "logisticsLine/getLogisticsLineList", "logisticsLine/deleteLogisticsLines")
        on(::messages, "message/getMessagemenu", "message/getMessageListByUid", "message/batchDoMessage")
        on(::services, "service/selectDotList", "service/addServiceDotInfo", "service/deleteServiceDotInfo",
            "service/getServiceScInfo", "service/addServiceScInfo", "service/deleteServiceScInfo",
            "service/getServiceBcInfo", "service/addServiceBcInfo", "service/deleteServiceBcInfo",
            "service/getRecruitOrJobwantedList", "service/addRecruitOrJobwantedInfo", "service/deleteRecruitOrJobwantedInfo",
            "service/getServiceQuestionList", "service/getServiceQuestionInfo", "service/addServiceQuestion", "service/deleteServiceQuestion",
            "service/answerServiceQuestion", "service/answerServiceSupport", "service/cancelAnswerServiceSupport",
            "service/addCollectionInfo", "service/deleteCollectionInfo", "service/getCollectionInfo",
            "service/addContactInfo", "service/deleteContactInfo", "service/getContactInfo", "service/addReportInfo")
        on(::points, "memberIntegral/getByUid", "memberIntegral/integralRecord", "memberIntegral/integral")
    }

    fun handle(r: Req): Any? = (routes[r.path] ?: throw Fail("接口不存在: ${r.path}"))(r)

    // ---------------------------------------------------------------- common

    /** The calling user, named by [key]; a token that is not the user's latest means the account logged in elsewhere. */
    private fun me(r: Req, key: String = "uid"): Row {
        val uid = r[key]
        if (uid.isEmpty()) throw Fail("请先登录")
        val u = db.user(uid) ?: throw Fail("用户不存在")
        if (r.has("token") && r["token"] != u["token"]) throw Fail("登录已失效(timeout)，请重新登录")
        return u
    }

    private fun Req.ids() = this["ids"].split(',').map { it.trim() }.filter { it.isNotEmpty() }
    private fun Row.own(u: Row, key: String = "uid") = this[key].toString() == u["id"].toString()
    private fun pairs(key: String) = db.list(key).map { it as List<*> }
    private fun names(key: String, ids: Any?) = ids.toString().split(',').map { db.dictName(key, it.trim()) }.filter { it.isNotEmpty() }.joinToString(",")
    private fun num(v: Any?) = v?.toString()?.toDoubleOrNull() ?: 0.0
    private fun whole(v: Any?) = v?.toString()?.toDoubleOrNull()?.toInt() ?: 0
    @Suppress("UNCHECKED_CAST")
    private fun Row.set(key: String) = getOrPut(key) { HashSet<String>() } as MutableSet<String>
    private fun checkMobile(m: String) {
        if (!Regex("1\\d{10}").matches(m)) throw Fail("请输入正确的手机号")
    }

    // ---------------------------------------------------------------- account

    private fun userView(u: Row): Row {
        val a = db.audit(u["id"])
        val role = a?.get("authRole")?.toString() ?: ""
        return linkedMapOf("uid" to u["id"].toString(), "nickName" to u["nickName"], "trueName" to (a?.get("trueName") ?: ""), "password" to "",
            "userType" to role, "userTypeText" to mapOf("driver" to "个体司机", "logistics" to "物流企业")[role].orEmpty(), "logo" to u["logo"],
            "status" to "1", "email" to u["email"], "sex" to u["sex"], "sexText" to mapOf("1" to "男", "2" to "女")[u["sex"]].orEmpty(),
            "token" to u["token"], "mobile" to u["mobile"], "newUser" to false,
            "userAuthList" to listOfNotNull(a?.let {
                linkedMapOf("authStatus" to it["authStatus"], "authRole" to role, "companyName" to it["companyName"], "trueName" to it["trueName"],
                    // a driver's ID card is its own step; a company's goes in with its base info, so it follows the audit
                    "identityCardCert" to (if (role == "driver") it["identityCardCert"] else it["authStatus"]))
            }))
    }

    private fun login(u: Row): Row {
        u["token"] = UUID.randomUUID().toString().replace("-", "")
        return userView(u)
    }

    private fun newUser(r: Req): Row {
        checkMobile(r["mobile"])
        if (db.byMobile(r["mobile"]) != null) throw Fail("该手机号已注册")
        if (r["password"].isEmpty()) throw Fail("请设置密码")
        return db.add("user", linkedMapOf("mobile" to r["mobile"], "password" to r["password"], "company" to r["company"], "tradeId" to r["tradeId"],
            "nickName" to "", "logo" to "", "sex" to "", "email" to "", "token" to ""))
    }

    private fun checkCode(mobile: String, type: String, code: String) {
        if (code.isEmpty() || db.sms["$mobile|$type"] != code) throw Fail("验证码错误")
    }

    private fun used(mobile: String, type: String) = db.sms.remove("$mobile|$type")

    private fun account(r: Req): Any? {
        val mobile = r["mobile"]
        when (r.path) {
            "user/sendShortMessageCode", "user/sendFindPasswordCode" -> {
                val type = r["type"].ifEmpty { if (r.path == "user/sendFindPasswordCode") "why_password" else "why_mobile" }
                checkMobile(mobile)
                if (type != "why_mobile" && db.byMobile(mobile) == null) throw Fail("用户不存在")
                val code = Random.nextInt(100000, 1000000).toString()
                db.sms["$mobile|$type"] = code
                // The code is only written to the log and no text message is sent, whereas a real
                // SMS send delivers it to the phone, so in this stub the code has to be read from
                // the log before a call to checkCode can pass.
                StandIn.log("SMS code $code to $mobile ($type)")
                return true
            }
            "user/loginAPP" -> {
                val u = db.byMobile(mobile) ?: throw Fail("用户不存在")
                if (r["password"].isEmpty() || r["password"] != u["password"]) throw Fail("密码错误")
                return login(u)
            }
            "user/registerOrLogin" -> {
                checkCode(mobile, "why_mobile", r["code"])
                val u = db.byMobile(mobile)
                val password = r["password"]
                if (u == null && password.isEmpty()) {
                    db.verified += mobile
                    return linkedMapOf("mobile" to mobile, "newUser" to true)
                }
                if (u != null && password.isNotEmpty()) throw Fail("该手机号已注册")
                val user = u ?: newUser(r)
                used(mobile, "why_mobile")
                db.verified -= mobile
                return login(user)
            }
            "user/setPassword" -> {
                if (mobile !in db.verified) throw Fail("请先验证手机号")
                val user = newUser(r)
                db.verified -= mobile
                return login(user)
            }
            "user/findpassword" -> {
                val u = db.byMobile(mobile) ?: throw Fail("用户不存在")
                checkCode(mobile, "why_password", r["code"])
                if (r["newPassword"].isEmpty()) throw Fail("请输入新密码")
                u["password"] = r["newPassword"]
                used(mobile, "why_password")
                return userView(u)
            }
        }
        val u = me(r)
        return when (r.path) {
            "user/updatePwd" -> {
                checkCode(u["mobile"] as String, "why_modify_pwd", r["code"])
                if (r["newPassword"].isEmpty()) throw Fail("请输入新密码")
                u["password"] = r["newPassword"]
                used(u["mobile"] as String, "why_modify_pwd")
                userView(u)
            }
            "user/delAccount" -> {
                if (mobile != u["mobile"]) throw Fail("手机号与当前账号不一致")
                checkCode(mobile, "why_del_account", r["code"])
                used(mobile, "why_del_account")
                db.t("user").removeAll { it === u }
                db.t("link").removeAll { it["a"] == u["id"] || it["b"] == u["id"] }
                true
            }
            "user/submitUserInfoById" -> {
                for (k in listOf("nickName", "logo", "sex", "email")) if (r.has(k)) u[k] = r[k]
                true
            }
            "user/getInviteCode" -> {
                val i = db.obj("invite")
                linkedMapOf("mobile" to u["mobile"], "url" to "${i["url"]}${u["mobile"]}", "subTitle" to i["subTitle"],
                    "logo" to db.image(i["logo"].toString()), "title" to i["title"])
            }
            "user/problemFeedback" -> {
                if (r["remark"].isEmpty()) throw Fail("请填写反馈内容")
                db.add("feedback", linkedMapOf("uid" to u["id"], "contacts" to r["contacts"], "mobile" to r["mobile"], "email" to r["email"],
                    "remark" to r["remark"]))
                true
            }
            else -> userView(u) // user/getUserInfoByUid
        }
    }

    /** Accounts linked on one device (deviceNumber), both ways: either side may switch to the other. */
    private fun linked(r: Req): Any? {
        val u = me(r)
        val device = r["deviceNumber"]
        fun links(o: Row?) = db.t("link").filter { l ->
            l["device"] == device && (l["a"] == u["id"] || l["b"] == u["id"]) && (o == null || l["a"] == o["id"] || l["b"] == o["id"])
        }
        if (r.path == "user/getAssociateAccount") return links(null).mapNotNull { l ->
            val o = db.user(if (l["a"] == u["id"]) l["b"] else l["a"]) ?: return@mapNotNull null
            linkedMapOf("id" to l["id"], "uid" to o["id"], "deviceNumber" to device, "mobile" to o["mobile"], "password" to o["password"],
                "associateTime" to fmt(l["_at"]), "nickName" to o["nickName"], "logo" to o["logo"])
        }
        val o = db.byMobile(r["mobile"]) ?: throw Fail("用户不存在")
        return when (r.path) {
            "user/addAssociateAccount" -> {
                if (o === u) throw Fail("不能关联当前登录的账号")
                if (links(o).isNotEmpty()) throw Fail("该账号已关联")
                db.add("link", linkedMapOf("a" to u["id"], "b" to o["id"], "device" to device))
                true
            }
            "user/deleteAssociateAccount" -> {
                if (!db.t("link").removeAll(links(o))) throw Fail("该账号未关联")
                listOf(true)
            }
            else -> { // user/associateAccountLogin
                if (links(o).isEmpty()) throw Fail("该账号未关联")
                if (r["password"] != o["password"]) throw Fail("密码错误")
                login(o)
            }
        }
    }

    // ---------------------------------------------------------------- qualification audit

    private fun enterprise(m: Map<*, *>): Row = linkedMapOf("regNumber" to m["regNumber"], "regStatus" to "存续", "creditCode" to m["creditCode"],
        "estiblishTime" to m["estiblishTime"], "regCapital" to m["regCapital"], "companyType" to "有限责任公司", "name" to m["name"],
        "id" to m["creditCode"], "orgNumber" to m["orgNumber"], "type" to "1", "base" to m["base"], "legalPersonName" to m["legalPersonName"])

    private fun enterprises() = db.list("enterprises").map { enterprise(it as Map<*, *>) }
    private fun statusText(s: Any?) = mapOf("1" to "审核中", "2" to "审核通过", "3" to "审核失败")[s.toString()].orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun certs(a: Row) = a.getOrPut("certificates") { mutableListOf<Row>() } as MutableList<Row>

    /** Adds the app's certificate list, [{"name":..,"id":..}], replacing images of the same name. */
    private fun mergeCerts(a: Row, json: String) {
        val list = try { JsonParser.parseString(json.ifEmpty { "[]" }).asJsonArray } catch (e: Exception) { throw Fail("证件信息格式错误") }
        for (e in list) {
            val name = e.asJsonObject.get("name")?.asString ?: continue
            val id = e.asJsonObject.get("id")?.asString ?: continue
            certs(a).removeAll { it["name"] == name }
            certs(a).add(linkedMapOf("name" to name, "file" to id))
        }
    }

    private fun authView(a: Row): Row {
        val role = a["authRole"].toString()
        val info: Row = linkedMapOf("id" to a["id"], "uid" to a["uid"], "authStatus" to whole(a["authStatus"]), "idCard" to (a["creditCode"] ?: "")) // the app reads idCard as the company's credit code
        for (k in listOf("identityCard", "organizationalCode", "companyName", "businessScope", "authRole", "changeAuditStatus", "vehicleNumber",
                "trueName", "carId", "creditCode", "remarks")) info[k] = a[k] ?: ""
        info["createTime"] = fmt(a["_at"])
        val out: Row = linkedMapOf("userAuthInfo" to info, "certificates" to certs(a).map { c ->
            linkedMapOf("id" to c["file"], "uid" to a["uid"].toString(), "licenceType" to c["name"], "licenceFile" to c["file"], "name" to c["name"],
                "certificates" to c["file"], "type" to role, "status" to a["authStatus"], "statusText" to statusText(a["authStatus"]),
                "createTime" to fmt(a["_at"]), "company_id" to "", "exampleLog" to "")
        })
        if (role == "driver") out["userCarInfo"] = linkedMapOf("id" to a["carId"].toString(), "pUid" to a["uid"].toString(),
            "numberPlates" to a["vehicleNumber"], "loads" to a["loads"], "vehicleType" to a["vehicleType"], "type" to a["vehicleType"],
            "vehicleTypeStr" to db.dictName("vehicleTypes", a["vehicleType"]), "businessScope" to a["businessScope"],
            "businessScopeStr" to names("categories", a["businessScope"]), "status" to a["authStatus"],
            "ractorLicencePositive" to (certs(a).firstOrNull { it["name"] == "tractor_license" }?.get("file") ?: ""))
        return out
    }

    private fun audit(r: Req): Any? {
        when (r.path) {
            "user_auth/fuzzyQueryEnterprise" -> {
                val w = r["word"]
                val items = enterprises().filter { w.isNotEmpty() && (it["name"].toString().contains(w) || it["creditCode"] == w) }
                    .sortedBy { if (it["name"] == w) 0 else 1 }
                return linkedMapOf("total" to items.size, "items" to items)
            }
            "user_auth/getAuthCompany" -> return db.t("audit").filter { it["authRole"] == "logistics" }.map {
                linkedMapOf("uid" to it["uid"], "idCard" to it["identityCard"], "companyName" to it["companyName"].toString(),
                    "authStatus" to whole(it["authStatus"]), "authStatusStr" to statusText(it["authStatus"]))
            }
        }
        val u = me(r)
        val a = db.audit(u["id"])
        when (r.path) {
            "user_auth/getLogisticsAuthData" -> return if (a == null) linkedMapOf("certificates" to emptyList<Any>()) else authView(a)
            "user_auth/commitLogisticsAuthIdentityCard" -> {
                if (a == null || a["authRole"] != "driver") throw Fail("请先提交司机认证资料")
                mergeCerts(a, r["certificates"])
                for (k in listOf("trueName", "identityCard", "carId")) if (r[k].isNotEmpty()) a[k] = r[k]
                a["identityCardCert"] = "1"
                return "提交成功"
            }
        }
        val role = r["role"].ifEmpty { r["type"] }.ifEmpty { "logistics" }
        val e = enterprises().firstOrNull { it["creditCode"] == r["creditCode"] }
        if (r.path == "user_auth/commitLogisticsAuthBaseInfo") {
            if (r["trueName"].isEmpty() || r["identityCard"].isEmpty()) throw Fail("请填写姓名和身份证号")
            if (role == "logistics" && e == null) throw Fail("未查询到企业信息，请核对企业名称")
        }
        val row = a ?: db.add("audit", linkedMapOf("uid" to u["id"]))
        row["authRole"] = role
        row["authStatus"] = "1"
        row["changeAuditStatus"] = "0"
        if (r.path == "user_auth/commitAuth") return true
        for (k in listOf("trueName", "identityCard", "creditCode", "vehicleNumber", "loads", "vehicleType", "businessScope")) row[k] = r[k]
        row["companyName"] = e?.get("name") ?: ""
        row["organizationalCode"] = e?.get("orgNumber") ?: ""
        row["identityCardCert"] = if (role == "driver") row["identityCardCert"] ?: "0" else ""
        certs(row).clear()
        mergeCerts(row, r["certificates"])
        val out: Row = linkedMapOf("uid" to u["id"].toString(), "authStatus" to "1", "authRole" to role, "idCard" to r["identityCard"],
            "companyName" to row["companyName"], "orgNumber" to row["organizationalCode"], "organizationalCode" to row["organizationalCode"],
            "trueName" to r["trueName"], "identityCard" to r["identityCard"], "vehicleNumber" to r["vehicleNumber"],
            "businessScope" to r["businessScope"], "createTime" to fmt(row["_at"]), "updateTime" to fmt(now()), "changeAuditStatus" to "0")
        ("identificationNumber socialSecurityRegistrationNumber statisticalCertificateNumber type address legalPerson compositionForm " +
            "registeredCapital startDate endDate createDate companyTel openBank openAccount province city remarks county establishDate " +
            "contacts contactsTel vehicleSize vehilceSizeStr carId").split(' ').forEach { out.putIfAbsent(it, "") }
        return out
    }

    // ---------------------------------------------------------------- files, dictionaries, news

    private fun upload(r: Req): Any? {
        val bytes = r.file ?: throw Fail("请选择要上传的文件")
        if (bytes.size > 1 shl 20) throw Fail("上传文件不能超过1M") // the server's upload limit (1 MB, as a Spring server's default)
        val type = when {
            !r.fileType.contains('*') -> r.fileType
            bytes.size > 3 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte() -> "image/png"
            bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
            else -> "application/octet-stream"
        }
        val id = db.newId()
        db.files[id] = type to bytes
        return if (r.path == "file/upload") db.image(id) else id
    }

    private fun serviceTypes(ids: Any? = null) = pairs("serviceTypes").filter { ids == null || it[0].toString() in ids.toString().split(',') }

    private fun newsView(n: Row) = n.out().apply {
        this["createTime"] = fmt(n["_at"])
        this["newsTypeStr"] = (db.obj("dicts")["whyNewsType"] as List<*>).map { it as List<*> }
            .firstOrNull { it[0].toString() == n["newsType"].toString() }?.get(1) ?: ""
    }

    private fun dicts(r: Req): Any? = when (r.path) {
        "area/selectSysAreaInfo" -> db.areas
        "logistics/dic/getAllVehicleType" -> pairs("vehicleTypes").map { linkedMapOf("id" to it[0], "nameCh" to it[1]) }
        "logistics/dic/getOperationCategory" -> pairs("categories").map {
            linkedMapOf("id" to it[0], "nameCh" to it[1], "category" to it[0], "status" to "1", "remark" to "")
        }
        "sysDict/getSysDictByType" -> ((db.obj("dicts")[r["type"]] as? List<*>) ?: emptyList<Any>()).mapIndexed { i, any ->
            val p = any as List<*>
            linkedMapOf("id" to i + 1, "value" to p[0], "label" to p[1], "type" to r["type"], "description" to p[1], "sort" to (i + 1).toString(),
                "parentId" to "0", "createBy" to "", "createDate" to "", "updateBy" to "", "updateDate" to "", "remarks" to "", "delFlag" to "0")
        }
        "service/selectType" -> serviceTypes().map {
            linkedMapOf("id" to whole(it[0]), "name" to it[1], "icon" to "", "status" to 1, "createTime" to "", "sort" to whole(it[0]), "indexShowFlag" to 1)
        }
        "service/getBanner" -> db.list("banners").map { it as Map<*, *> }.withIndex().filter { it.value["position"].toString() == r["position"] }.map { (i, b) ->
            linkedMapOf("createTime" to fmt(db.started), "id" to i + 1, "imageUrl" to db.image(b["image"].toString()), "position" to r.int("position", 0),
                "href" to b["href"], "status" to 1, "detailImgUrl" to db.image(b["image"].toString()), "sort" to i + 1)
        }
        "logistics/activity/getActivityList" -> db.list("activities").mapIndexed { i, any ->
            val a = any as Map<*, *>
            val start = db.started + whole(a["startDays"]) * 86_400_000L
            val end = db.started + whole(a["endDays"]) * 86_400_000L
            val status = if (now() < start) "0" else if (now() > end) "2" else "1"
            linkedMapOf("id" to (i + 1).toString(), "type" to a["type"], "title" to a["title"], "url" to a["url"], "startTime" to fmt(start),
                "endTime" to fmt(end), "status" to status, "createTime" to fmt(start),
                "updateTime" to fmt(start), "joinActivity" to (status == "1"))
        }
        "app/getRmsAppVersionInfo" -> {
            val v = db.obj("appVersion")
            val latest = v["version"].toString()
            val mine = r["version"].split('.').map { it.toIntOrNull() ?: 0 }
            val newer = latest.split('.').map { it.toIntOrNull() ?: 0 }.let { l ->
                (0 until maxOf(l.size, mine.size)).map { (l.getOrNull(it) ?: 0) - (mine.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } ?: 0
            } > 0
            linkedMapOf("update" to (if (!newer) 0 else if (v["isForceUpdate"] == "1") 2 else 1), "version" to latest,
                "updateUrl" to db.image("app-$latest.apk"), "updateContent" to v["updateContent"], "isForceUpdate" to v["isForceUpdate"])
        }
        "memberIntegral/taskType" -> pairs("tasks").map { linkedMapOf("id" to whole(it[0]), "taskName" to it[1], "taskNameCh" to it[2], "point" to whole(it[3])) }
        "service/getIndustryNewsList" -> db.t("news").filter { r["newsType"].isEmpty() || it["newsType"].toString() == r["newsType"] }
            .sortedByDescending { it["_at"] as Long }.page(r).map { newsView(it) }
        else -> newsView(db.get("news", r["id"]) ?: throw Fail("资讯不存在")) // service/getIndustryNewsById
    }

    // ---------------------------------------------------------------- goods

    private fun status(g: Row) = if ((g["_until"] as? Long ?: Long.MAX_VALUE) < now()) 2 else 1
    private fun find(id: String) = db.get("goods", id) ?: throw Fail("货源不存在")
    private fun collected(uid: Any?, g: Row) = db.t("goodsCollect").firstOrNull { it["uid"].toString() == uid.toString() && it["goodsId"] == g["id"] }
    private fun distance(g: Row, r: Req): Double {
        val lat = r["lat"].toDoubleOrNull() ?: return 0.0
        val lon = r["lon"].toDoubleOrNull() ?: return 0.0
        return km(lat, lon, num(g["startDimension"]), num(g["startLongitude"]))
    }

    private fun goodsView(g: Row, uid: Any?, r: Req): Row = g.out().apply {
        this["createTime"] = fmt(g["_at"])
        this["createTimeStr"] = fmt(g["_at"])
        (g["_until"] as? Long)?.let { this["effectiveTime"] = iso(it) }
        this["status"] = status(g)
        this["distance"] = distance(g, r)
        this["collected"] = collected(uid, g) != null
        this["isWarning"] = if (db.t("goodsReport").any { it["goodsId"] == g["id"] }) 1 else 0
        this["entrustType"] = db.t("entrust").firstOrNull { it["goodsId"] == g["id"] }?.get("entrustType") ?: "0"
        remove("entrustMobile")
    }

    private fun goods(r: Req): Any? = when (r.path) {
        "logistics/news/getLogisticsInfoList" -> {
            // type=3 with entrustUid: the goods consignors entrusted to that user (委托货源)
            val owner = if (r["type"] == "3") db.user(r["entrustUid"]) ?: throw Fail("请先登录") else null
            val uid = owner?.get("id") ?: r["uid"]
            val cats = r["category"].split(',').filter { it.isNotEmpty() }
            val types = r["vehicleTypeId"].split(',').filter { it.isNotEmpty() }
            val q = r["queryByIdOrName"]
            val place = mapOf("startProvince" to r["startProvince"], "startCity" to r["startCity"], "startCounty" to r["startCountry"].ifEmpty { r["startCounty"] },
                "endProvince" to r["endProvince"], "endCity" to r["endCity"], "endCounty" to r["endCountry"].ifEmpty { r["endCounty"] })
            val list = db.t("goods").filter { g ->
                (owner == null || g["entrustMobile"] == owner["mobile"]) && (r["status"].isEmpty() || status(g).toString() == r["status"]) &&
                    place.all { (k, v) -> v.isEmpty() || g[k] == v } &&
                    (cats.isEmpty() || g["category"] in cats) && (types.isEmpty() || g["vehicleTypeId"] in types) &&
                    (q.isEmpty() || g["id"].toString() == q || g["marketNo"] == q || g["goodsName"].toString().contains(q))
            }
            when (r["sortOrder"]) {
                "2" -> list.sortedBy { distance(it, r) }
                "3" -> list.sortedByDescending { it["_at"] as Long }
                else -> list.sortedWith(compareByDescending<Row> { it["isTop"] as Int }.thenByDescending { it["_at"] as Long })
            }.page(r).map { goodsView(it, uid, r) }
        }
        "logistics/news/getLogisticsNewsById" -> goodsView(find(r["id"]), r["uid"], r)
        "logistics/news/addLogisticsNewsContactLog" -> {
            // also posted by the app's AsyncHttpHelper to the other hosts, with userId in place of uid
            val g = find(r["logisticsNewsId"])
            val u = db.user(r["uid"].ifEmpty { r["userId"] })
            db.add("contactLog", linkedMapOf("uid" to u?.get("id"), "goodsId" to g["id"], "type" to r["type"]))
            if (r["type"] == "2" && u != null) {
                val b = db.t("bind").lastOrNull { it["uid"] == u["id"] && it["goodsId"] == g["id"] }
                db.add("call", linkedMapOf("uid" to u["id"], "goodsId" to g["id"], "bindId" to b?.get("id"), "number" to (b?.get("number") ?: ""),
                    "caller" to u["mobile"], "callee" to (b?.get("a") ?: g["consignorTel"])))
            }
            true
        }
        else -> goodsOfUser(r, me(r))
    }

    private fun goodsOfUser(r: Req, u: Row): Any? = when (r.path) {
        "logistics/news/addLogisticsNewsColInfo" -> {
            val g = find(r["logisticsNewsId"])
            if (collected(u["id"], g) == null) db.add("goodsCollect", linkedMapOf("uid" to u["id"], "goodsId" to g["id"]))
            "收藏成功"
        }
        "logistics/news/delLogisticsNewsColInfo" -> {
            val c = collected(u["id"], find(r["logisticsNewsId"])) ?: throw Fail("未收藏该货源")
            db.t("goodsCollect").remove(c)
            "已取消收藏"
        }
        "logistics/news/getLogisticsNewsColInfo" -> db.t("goodsCollect").filter { it.own(u) }.reversed()
            .mapNotNull { db.get("goods", it["goodsId"]) }.page(r).map { goodsView(it, u["id"], r) }
        "logistics/news/bandYunXinMobile" -> {
            // a privacy number made up for this call, bound to the consignor's number (bindNumberA) and the caller
            val g = find(r["logisticsNewsId"])
            if (r["bindNumberA"].isEmpty()) throw Fail("货主联系方式为空")
            val number = "170" + (1..8).map { Random.nextInt(10) }.joinToString("")
            db.add("bind", linkedMapOf("uid" to u["id"], "goodsId" to g["id"], "number" to number, "a" to r["bindNumberA"], "b" to u["mobile"]))
            number
        }
        "logistics/news/getYunXinCallRecord" -> db.t("call").filter { it.own(u) && r["type"] != "1" }.reversed().page(r).map { c ->
            // no call is ever connected here (there is no telephone network), so every record reads 未接通
            val g = db.get("goods", c["goodsId"])!!
            linkedMapOf("id" to c["id"].toString(), "accountId" to "", "bindId" to (c["bindId"]?.toString() ?: ""), "callId" to c["id"].toString(),
                "displayNumber" to c["number"], "callerNumber" to c["caller"], "calleeNumber" to c["callee"], "startCallTime" to fmt(c["_at"]),
                "callerAnsweredTime" to "", "calleeAnsweredTime" to "", "endTime" to fmt(c["_at"]), "callerState" to "", "calleeState" to "",
                "callerDuration" to "0", "calleeDuration" to "0", "duration" to "0", "durationStr" to "0秒", "recUrl" to "", "createTime" to fmt(c["_at"]),
                "customerData" to "", "source" to "android", "logisticsNewsId" to g["id"].toString(), "callerUid" to u["id"].toString(),
                "nickName" to g["shopNickName"].toString().ifEmpty { g["consignor"].toString() }, "connected" to false,
                "effectiveLogisticsNews" to (status(g) == 1))
        }
        "logistics/news/updateEntrustTypeById" -> {
            val g = find(r["id"])
            if (g["entrustMobile"] != u["mobile"]) throw Fail("该货源未委托给您")
            if (r["entrustType"] != "1" && r["entrustType"] != "2") throw Fail("操作类型错误")
            if (db.t("entrust").any { it["goodsId"] == g["id"] }) throw Fail("该委托已处理")
            db.add("entrust", linkedMapOf("uid" to u["id"], "goodsId" to g["id"], "entrustType" to r["entrustType"]))
            true
        }
        else -> { // userReport/insertLogisticsReport
            val g = find(r["logisticsId"])
            db.add("goodsReport", linkedMapOf("uid" to u["id"], "goodsId" to g["id"], "mobile" to r["mobile"], "bizType" to r["bizType"],
                "bizContent" to r["bizContent"], "bizProblem" to r["bizProblem"]))
            true
        }
    }

    // ---------------------------------------------------------------- line subscriptions

    private val place = listOf("startProvince", "startCity", "startCounty", "endProvince", "endCity", "endCounty")

    private fun onLine(g: Row, s: Row) = status(g) == 1 && place.all { s[it].toString().isEmpty() || g[it] == s[it] } &&
        (s["vehicleTypeId"].toString().isEmpty() || g["vehicleTypeId"] == s["vehicleTypeId"])

    private fun lineKm(s: Row): Double {
        val a = db.cityPoint[s["startCity"]] ?: return 0.0
        val b = db.cityPoint[s["endCity"]] ?: return 0.0
        return km(a.first, a.second, b.first, b.second)
    }

    /** Routes (province and city at both ends) of the goods, in seed order; a route's id is its place in this list. */
    private fun routes() = db.t("goods").map { g -> linkedMapOf<String, Any?>("startProvince" to g["startProvince"], "startCity" to g["startCity"],
        "startCounty" to "", "endProvince" to g["endProvince"], "endCity" to g["endCity"], "endCounty" to "", "vehicleTypeId" to "") }.distinct()

    private fun subView(s: Row, subscribed: List<Row>): Row {
        val on = db.t("goods").filter { onLine(it, s) }
        val type = db.dictName("vehicleTypes", s["vehicleTypeId"])
        return linkedMapOf("id" to s["id"], "uid" to whole(s["uid"]), "startProvince" to s["startProvince"], "startCity" to s["startCity"],
            "startCounty" to s["startCounty"], "endProvince" to s["endProvince"], "endCity" to s["endCity"], "endCounty" to s["endCounty"],
            "subCount" to on.size, "nameCh" to type, "typeName" to type, "vehicleTypeId" to s["vehicleTypeId"], "distance" to lineKm(s),
            "addNum" to (if (subscribed.any { m -> place.all { m[it] == s[it] } }) "1" else "0"),
            "renewNum" to on.count { (it["_at"] as Long) > (s["_read"] as? Long ?: 0L) })
    }

    private fun lines(r: Req): Any? {
        if (r.path == "logistics/market/getLineLogisticsNewList") {
            val u = if (r["uid"].isEmpty()) null else me(r)
            val mine = db.t("subLine").filter { u != null && it.own(u) }
            return routes().withIndex().filter { r["startProvince"].isEmpty() || it.value["startProvince"] == r["startProvince"] }
                .map { (i, s) -> subView(s.apply { put("id", i + 1); put("uid", 0) }, mine) }.filter { whole(it["subCount"]) > 0 }
                .sortedByDescending { whole(it["subCount"]) }
        }
        val u = me(r)
        val mine = db.t("subLine").filter { it.own(u) }
        return when (r.path) {
            "userSubLine/addUserSubLine", "logistics/market/addSubscribeLineById" -> {
                val s: Row = if (r.path == "userSubLine/addUserSubLine") (place + "vehicleTypeId").associateWithTo(LinkedHashMap<String, Any?>()) { r[it] }
                else routes().getOrNull(r.int("id", 0) - 1) ?: throw Fail("线路不存在")
                if (s["startProvince"].toString().isEmpty() || s["endProvince"].toString().isEmpty()) throw Fail("请选择出发地和目的地")
                if (mine.any { m -> (place + "vehicleTypeId").all { m[it] == s[it] } }) throw Fail("已订阅该线路")
                s.remove("id")
                s["uid"] = u["id"]
                db.add("subLine", s)
                true
            }
            "logistics/market/readSubscribeItem" -> {
                val at = mapOf("startProvince" to r["startProvince"], "startCity" to r["startCity"], "startCounty" to r["startCountry"],
                    "endProvince" to r["endProvince"], "endCity" to r["endCity"], "endCounty" to r["endCountry"])
                mine.filter { s -> at.all { (k, v) -> s[k] == v } }.forEach { it["_read"] = now() }
                true
            }
            "userSubLine/deleteSubLines" -> {
                val gone = mine.filter { it["id"].toString() in r.ids() }
                if (gone.isEmpty()) throw Fail("线路不存在")
                db.t("subLine").removeAll(gone)
                true
            }
            else -> mine.reversed().page(r).map { subView(it, mine) } // getSubscribeListAllByUid, selectSubLineList
        }
    }

    // ---------------------------------------------------------------- cars, drivers, car sources

    private fun carView(c: Row): Row = linkedMapOf("id" to c["id"], "pUid" to c["pUid"], "uid" to whole(c["uid"]), "numberPlates" to c["numberPlates"],
        "mountNumber" to (c["mountNumber"] ?: ""), "loads" to num(c["loads"]), "vehicleType" to whole(c["vehicleType"]),
        "type" to (if ((c["ractorLicencePositive"] ?: "").toString().isEmpty()) -1 else whole(c["status"])), // audit state: -1 no licence yet, else status
        "remarks" to "", "ractorLicencePositive" to (c["ractorLicencePositive"] ?: ""), "ractorLicenceBack" to "",
        "trailerLicencePositive" to (c["trailerLicencePositive"] ?: ""), "trailerLicenceBack" to "", "status" to c["status"], "taskStatus" to 0,
        "createTime" to fmt(c["_at"]), "updateTime" to fmt(c["_updated"]), "reason" to "", "vehicleTypeStr" to db.dictName("vehicleTypes", c["vehicleType"]),
        "gTreportimgs" to "", "createTimeStr" to fmt(c["_at"]), "updateTimeStr" to fmt(c["_updated"]), "businessScope" to (c["businessScope"] ?: ""),
        "businessScopeStr" to names("categories", c["businessScope"] ?: ""), "isReport" to "0", "lastDispatchDate" to "", "lastDispatchDateStr" to "",
        "typeStr" to "主车", "userAuthTip" to "", "authBindCar" to "", "userCarDispatchs" to "")

    private fun driverView(d: Row): Row = linkedMapOf("id" to d["id"], "pUid" to d["pUid"], "uid" to d["uid"].toString(), "name" to d["name"],
        "mobile" to d["mobile"], "type" to 1, "idCardPositive" to "", "idCardBack" to "", "driverLicensePositive" to "", "driverLicenseBack" to "",
        "qualification" to (if (d["qualificationOne"].toString().isEmpty()) 0 else 1), "qualificationOne" to d["qualificationOne"],
        "qualificationTwo" to "",
        "status" to d["status"], "taskStatus" to 0, "createTime" to fmt(d["_at"]), "reason" to "", "createTimeStr" to fmt(d["_at"]),
        "typeStr" to "", "lastDispatchDate" to "", "lastDispatchDateStr" to "", "userCarDispatchs" to "")

    private fun fleet(r: Req): Any? {
        val car = r.path.startsWith("userCar/")
        val table = if (car) "car" else "driver"
        val what = if (car) "车辆" else "司机"
        // cars and drivers belong to pUid when the app sends it (the uid field then names the driver)
        val u = me(r, if (r.has("pUid")) "pUid" else "uid")
        val own = db.t(table).filter { it.own(u, "pUid") }
        when (r.path.substringAfter('/')) {
            "getUserCarList", "getUserDriverList" -> return own.filter { r["type"].isEmpty() || r["type"] == "1" }.reversed().page(r)
                .map { if (car) carView(it) else driverView(it) }
            "getUserDriverLikeName" -> return own.filter { it["name"].toString().contains(r["driverName"]) }.map { driverView(it) }
            "deleteByIds" -> {
                val gone = own.filter { it["id"].toString() in r.ids() }
                if (gone.isEmpty()) throw Fail("${what}不存在")
                db.t(table).removeAll(gone)
                return true
            }
        }
        val key = if (car) "numberPlates" else "mobile"
        val value = if (car) r["numberPlates"] else r["mobile"]
        if (car && value.isEmpty()) throw Fail("请输入车牌号")
        if (!car) {
            if (r["name"].ifEmpty { r["driveName"] }.isEmpty()) throw Fail("请输入司机姓名")
            checkMobile(value)
        }
        val id = r["id"].takeIf { it.isNotEmpty() && it != "0" }
        if (own.any { it[key] == value && it["id"].toString() != id }) throw Fail("该${what}已添加")
        val row = if (id != null) own.firstOrNull { it["id"].toString() == id } ?: throw Fail("${what}不存在")
        else if (r.path.endsWith("Change")) throw Fail("${what}不存在")
        else db.add(table, linkedMapOf("pUid" to u["id"], "uid" to "", "qualificationOne" to ""))
        val keys = if (car) listOf("numberPlates", "mountNumber", "loads", "vehicleType", "businessScope", "ractorLicencePositive", "trailerLicencePositive")
        else listOf("mobile", "qualificationOne")
        for (k in keys) if (r.has(k)) row[k] = r[k]
        if (!car) row["name"] = r["name"].ifEmpty { r["driveName"] }
        if (r.has("pUid") && r["uid"].isNotEmpty()) row["uid"] = r["uid"]
        row["status"] = 0 // (re-)audit pending
        row["_updated"] = now()
        return if (r.path == "userDriver/addSuperCarGo") "添加成功" else if (car) carView(row) else driverView(row)
    }

    private fun carSource(r: Req): Any? {
        val u = me(r)
        val own = db.t("line").filter { it.own(u) }
        when (r.path) {
            "logisticsLine/getLogisticsLineList" -> return own.reversed().page(r).map { l ->
                val cars = l["userCarIds"].toString().split(',').mapNotNull { id -> db.t("car").firstOrNull { it["id"].toString() == id } }
                val type = cars.firstOrNull()?.get("vehicleType")
                val until = l["_until"] as? Long
                val valid = until == null || until > now()
                linkedMapOf("id" to l["id"], "uid" to l["uid"], "replaceName" to "", "startProvince" to l["startProvince"], "startCity" to l["startCity"],
                    "startCounty" to l["startCounty"], "endProvince" to l["endProvince"], "endCity" to l["endCity"], "endCounty" to l["endCounty"],
                    "vehicleType" to whole(type), "vehicleTypeId" to whole(type), "vehicleNumber" to cars.size.toDouble(), "contacts" to l["contacts"],
                    "contactsTel" to l["contactsTel"], "effectiveTime" to until?.let { iso(it) }, "updateTimeStr" to fmt(l["_updated"]),
                    "status" to (if (valid) 1 else 2), "createTime" to fmt(l["_at"]), "dispatchIds" to "", "effectiveTimeStr" to (until?.let { fmt(it) } ?: "长期有效"),
                    "vehicleTypeStr" to db.dictName("vehicleTypes", type), "distance" to lineKm(l), "vehicleTypeName" to db.dictName("vehicleTypes", type),
                    "statusStr" to (if (valid) "有效" else "已过期"),
                    "validDay" to (if (until == null) "长期有效" else "${maxOf(0L, (until - now() + 86_399_999L) / 86_400_000L)}天"),
                    "qqNumber" to "", "userCarId" to l["userCarIds"], "isHighQuality" to "0", "expectedFee" to l["expectedFee"], "remark" to l["remark"],
                    "isTop" to "0", "isUrgent" to l["isUrgent"],
                    "userCar" to cars.firstOrNull()?.let { carView(it).apply { put("id", it["id"].toString()); put("loads", it["loads"].toString()) } })
            }
            "logisticsLine/deleteLogisticsLines" -> {
                val gone = own.filter { it["id"].toString() in r.ids() }
                if (gone.isEmpty()) throw Fail("车源不存在")
                db.t("line").removeAll(gone)
                return true
            }
        }
        // logisticsLine/insert: a new car source, or an edit when id is sent
        val cars = r["userCarIds"].split(',').filter { it.isNotEmpty() }
        if (cars.isEmpty()) throw Fail("请选择车辆")
        if (cars.any { id -> db.t("car").none { it["id"].toString() == id && it.own(u, "pUid") } }) throw Fail("车辆不存在")
        if (r["startProvince"].isEmpty() || r["endProvince"].isEmpty()) throw Fail("请选择出发地和目的地")
        val id = r["id"].takeIf { it.isNotEmpty() && it != "0" }
        val l = if (id == null) db.add("line", linkedMapOf("uid" to u["id"])) else own.firstOrNull { it["id"].toString() == id } ?: throw Fail("车源不存在")
        for (k in place + listOf("userCarIds", "contacts", "contactsTel", "expectedFee", "remark")) l[k] = r[k]
        l["isUrgent"] = num(r["isUrgent"])
        l["_until"] = parseTime(r["effectiveTime"], true)
        l["_updated"] = now()
        return linkedMapOf("id" to l["id"], "price" to num(r["expectedFee"]), "startProvince" to r["startProvince"], "startCity" to r["startCity"],
            "startCounty" to r["startCounty"], "endProvince" to r["endProvince"], "endCity" to r["endCity"], "endCounty" to r["endCounty"])
    }

    // ---------------------------------------------------------------- messages

    private fun messages(r: Req): Any? {
        val u = me(r)
        val uid = u["id"].toString()
        val mine = db.t("message").filter { (it["uid"] == "" || it["uid"] == uid) && uid !in it.set("_deleted") }
        fun unread(type: Int) = mine.count { it["messageType"] == type && uid !in it.set("_read") }
        fun view(m: Row?, type: Int, title: String) = linkedMapOf("id" to (m?.get("id") ?: type), "uid" to whole(uid), "title" to title,
            "content" to (m?.get("content") ?: "暂无消息"), "status" to (if (m == null || uid in m.set("_read")) 1 else 0), "deleteFalg" to 0,
            "bizType" to "", "bizValue" to "", "createTime" to fmt(m?.get("_at")), "createTimeStr" to fmt(m?.get("_at")), "messageType" to type,
            "messageTypeStr" to db.dictName("messageTypes", type), "systemMessageCount" to unread(1), "subscribeToCount" to unread(2),
            "ssiCount" to unread(type), "bizTypeText" to "", "integralReminderCount" to unread(3), "isSelected" to false, "expanded" to false)
        return when (r.path) {
            "message/getMessagemenu" -> pairs("messageTypes").map { p ->
                val type = whole(p[0])
                view(mine.filter { it["messageType"] == type }.maxByOrNull { it["_at"] as Long }, type, p[1].toString())
            }
            "message/getMessageListByUid" -> mine.filter { it["messageType"].toString() == r["messageType"] }.sortedByDescending { it["_at"] as Long }
                .map { view(it, whole(it["messageType"]), it["title"].toString()).apply { put("ssiCount", 0) } }
            else -> { // batchDoMessage: type 1 deletes, type 2 marks read; by ids, else by messageType
                val chosen = if (r.ids().isNotEmpty()) mine.filter { it["id"].toString() in r.ids() }
                else mine.filter { r["messageType"].isNotEmpty() && it["messageType"].toString() == r["messageType"] }
                if (chosen.isEmpty() && r.ids().isNotEmpty()) throw Fail("消息不存在")
                chosen.forEach { it.set(if (r["type"] == "1") "_deleted" else "_read") += uid }
                true
            }
        }
    }

    // ---------------------------------------------------------------- services tab

    /** App type code -> table: zxg steam-wash points, sc/bc trucks for sale/wanted, zp/qz hiring/job seeking, wywd questions. */
    private val tables = mapOf("zxg" to "zxg", "sc" to "sc", "bc" to "bc", "zp" to "recruit", "qz" to "recruit", "wywd" to "wywd")
    private val fields = mapOf(
        "zxg" to listOf("company", "province", "city", "country", "address", "contacts", "contactsTel", "serviceType"),
        "sc" to listOf("title", "content", "picture", "mileage", "emissionStandard", "licensePlateDate", "expectFee", "province", "city", "county", "contactTel"),
        "bc" to listOf("title", "content", "expectFee", "province", "city", "county", "contactTel"),
        "recruit" to listOf("title", "type", "content", "province", "city", "county", "salary", "positionType", "jobType", "contactTel"),
        "wywd" to listOf("title", "content"))

    private fun kindOf(r: Req) = r["serviceType"].ifEmpty { r["type"] }.takeIf { it in tables } ?: throw Fail("类型错误")
    private fun item(kind: String, id: Any?) = db.get(tables.getValue(kind), id)
        ?.takeIf { kind != "zp" && kind != "qz" || it["type"].toString() == (if (kind == "zp") "1" else "2") }

    private fun answerView(a: Row, uid: String): Row {
        val poster = db.user(a["uid"])
        val likes = db.t("like").filter { it["answerId"] == a["id"] }
        return linkedMapOf("id" to a["id"], "uid" to a["uid"], "questionId" to a["questionId"].toString(), "answer" to a["answer"],
            "createTime" to fmt(a["_at"]), "createTimeStr" to fmt(a["_at"]), "status" to 1, "totalSupportCount" to likes.size,
            "nickName" to (poster?.get("nickName") ?: ""), "logo" to (poster?.get("logo") ?: ""), "mobile" to (poster?.get("mobile") ?: ""),
            "supported" to likes.any { it["uid"].toString() == uid })
    }

    private fun postView(kind: String, p: Row, uid: String, r: Req? = null): Row {
        val poster = db.user(p["uid"])
        val v = p.out()
        val collected = db.t("collect").any { it["uid"].toString() == uid && it["kind"] == kind && it["itemId"] == p["id"] }
        val warned = db.t("report").any { it["kind"] == kind && it["itemId"] == p["id"] }
        v["uid"] = whole(p["uid"])
        v["createTime"] = fmt(p["_at"])
        v["createTimeStr"] = fmt(p["_at"])
        v["status"] = 1
        v["nickName"] = poster?.get("nickName") ?: ""
        v["logo"] = poster?.get("logo") ?: ""
        v["mobile"] = p["contactTel"]?.toString()?.ifEmpty { null } ?: poster?.get("mobile") ?: ""
        v["auth"] = poster != null && db.audit(poster["id"])?.get("authStatus") == "2"
        v["collected"] = collected
        v["warning"] = warned
        when (tables[kind]) {
            "zxg" -> {
                v["types"] = serviceTypes(p["serviceType"]).map {
                    linkedMapOf("dotId" to p["id"], "indexShowFlag" to "1", "createTime" to "", "name" to it[1], "icon" to "", "id" to whole(it[0]),
                        "sort" to it[0].toString(), "status" to "1")
                }
                v["isOfficialConfirm"] = if (poster == null) 1 else 0
                v["longitude"] = p["lon"]?.toString() ?: ""
                v["dimension"] = p["lat"]?.toString() ?: ""
                v["consignorTel"] = p["contactsTel"]
                v["updateTime"] = fmt(p["_at"])
                for (k in listOf("remark", "geoCode", "qqNumber")) v[k] = ""
                v["updater"] = 0
            }
            "sc" -> v["licensePlateDateStr"] = p["licensePlateDate"].toString().take(10)
            "recruit" -> {
                v["type"] = whole(p["type"])
                v["titleImg"] = ""
            }
            "wywd" -> {
                val answers = db.t("answer").filter { it["questionId"] == p["id"] }.map { answerView(it, uid) }
                    .sortedWith(if (r?.get("sortOrder") == "2") compareByDescending { it["createTime"].toString() }
                    else compareByDescending<Row> { it["totalSupportCount"] as Int }.thenByDescending { it["createTime"].toString() })
                v["serviceAnswerList"] = if (r == null) answers.take(1) else answers.page(r)
                v["serviceAnswerCount"] = answers.size.toString()
                v["collected"] = collected.toString()
                v["isWarning"] = if (warned) 1 else 0
            }
        }
        return v
    }

    private fun services(r: Req): Any? {
        val uid = r["uid"]
        val path = r.path.removePrefix("service/")
        val kind = when {
            path.contains("Dot") -> "zxg"
            path.contains("Sc") -> "sc"
            path.contains("Bc") -> "bc"
            path.contains("Recruit") -> if (r["type"] == "2") "qz" else "zp"
            path.contains("Question") -> "wywd"
            else -> ""
        }
        when (path) {
            "selectDotList", "getServiceScInfo", "getServiceBcInfo", "getRecruitOrJobwantedList", "getServiceQuestionList" -> {
                if (r["isPersonalCenter"] == "true" && uid.isEmpty()) throw Fail("请先登录")
                val days = r.int("timeDay", 0)
                val low = r["lowFee"].toDoubleOrNull()
                val high = r["highFee"].toDoubleOrNull()
                val list = db.t(tables.getValue(kind)).filter { p ->
                    (r["isPersonalCenter"] != "true" || p["uid"].toString() == uid) &&
                        listOf("province", "city").all { r[it].isEmpty() || p[it] == r[it] } &&
                        r["county"].ifEmpty { r["country"] }.let { it.isEmpty() || p["county"] == it || p["country"] == it } &&
                        (days <= 0 || (p["_at"] as Long) >= now() - days * 86_400_000L) &&
                        (low == null || num(p["expectFee"]) >= low) && (high == null || num(p["expectFee"]) <= high) &&
                        (kind != "zp" && kind != "qz" || p["type"].toString() == r["type"]) &&
                        listOf("salary", "positionType").all { r[it].isEmpty() || kind == "zxg" || p[it] == r[it] } &&
                        (r["company"].isEmpty() || p["company"].toString().contains(r["company"])) &&
                        (r["typeId"].isEmpty() || r["typeId"] in p["serviceType"].toString().split(',')) &&
                        (r["searchKey"].isEmpty() || "${p["title"]} ${p["content"]}".contains(r["searchKey"]))
                }.sortedByDescending { it["_at"] as Long }
                return when (r["feeOrder"]) {
                    "asc" -> list.sortedBy { num(it["expectFee"]) }
                    "desc" -> list.sortedByDescending { num(it["expectFee"]) }
                    else -> list
                }.page(r).map { postView(kind, it, uid) }
            }
            "getServiceQuestionInfo" -> return postView("wywd", item("wywd", r["id"]) ?: throw Fail("问题不存在"), uid, r)
            "deleteServiceDotInfo", "deleteServiceScInfo", "deleteServiceBcInfo", "deleteRecruitOrJobwantedInfo", "deleteServiceQuestion" -> {
                // the app sends the id alone
                val p = db.get(tables.getValue(kind), r["id"]) ?: throw Fail("信息不存在")
                db.t(tables.getValue(kind)).remove(p)
                if (kind == "wywd") db.t("answer").removeAll { it["questionId"] == p["id"] }
                return "删除成功"
            }
        }
        val u = me(r)
        when (path) {
            "addServiceDotInfo", "addServiceScInfo", "addServiceBcInfo", "addRecruitOrJobwantedInfo", "addServiceQuestion" -> {
                val keys = fields.getValue(tables.getValue(kind))
                if (r[keys[0]].isEmpty()) throw Fail(if (kind == "zxg") "请填写企业名称" else "请填写标题")
                val id = r["id"].takeIf { it.isNotEmpty() && it != "0" }
                val p = if (id == null) db.add(tables.getValue(kind), linkedMapOf("uid" to u["id"]))
                else db.get(tables.getValue(kind), id)?.takeIf { it.own(u) } ?: throw Fail("信息不存在")
                for (k in keys) p[k] = r[k]
                return if (id == null) "发布成功" else "修改成功"
            }
            "answerServiceQuestion" -> {
                val q = item("wywd", r["questionId"]) ?: throw Fail("问题不存在")
                if (r["answer"].isEmpty()) throw Fail("请填写回答内容")
                db.add("answer", linkedMapOf("uid" to u["id"], "questionId" to q["id"], "answer" to r["answer"]))
                return "回答成功"
            }
            "answerServiceSupport", "cancelAnswerServiceSupport" -> {
                val a = db.get("answer", r["answerId"]) ?: throw Fail("回答不存在")
                val like = db.t("like").firstOrNull { it["answerId"] == a["id"] && it.own(u) }
                if (path == "answerServiceSupport") {
                    if (like != null) throw Fail("已点赞")
                    db.add("like", linkedMapOf("uid" to u["id"], "answerId" to a["id"]))
                    return "点赞成功"
                }
                db.t("like").remove(like ?: throw Fail("未点赞"))
                return "已取消点赞"
            }
        }
        // collections, contacts and reports of any post
        val k = kindOf(r)
        val table = if (path.contains("Collection")) "collect" else "contact"
        if (path.startsWith("get")) return db.t(table).filter { it.own(u) && it["kind"] == k }.reversed()
            .mapNotNull { item(k, it["itemId"]) }.page(r).map { postView(k, it, u["id"].toString()) }
        val p = item(k, r["id"]) ?: throw Fail("信息不存在")
        val mark = db.t(table).firstOrNull { it.own(u) && it["kind"] == k && it["itemId"] == p["id"] }
        return when (path) {
            "addReportInfo" -> {
                if (r["problem"].isEmpty()) throw Fail("请填写举报内容")
                db.add("report", linkedMapOf("uid" to u["id"], "kind" to k, "itemId" to p["id"], "problem" to r["problem"]))
                "举报成功"
            }
            "addCollectionInfo" -> {
                if (mark == null) db.add(table, linkedMapOf("uid" to u["id"], "kind" to k, "itemId" to p["id"]))
                "收藏成功"
            }
            "addContactInfo" -> { // the latest contact comes first
                if (mark != null) db.t(table).remove(mark)
                db.add(table, linkedMapOf("uid" to u["id"], "kind" to k, "itemId" to p["id"]))
                "ok"
            }
            else -> { // deleteCollectionInfo, deleteContactInfo
                db.t(table).remove(mark ?: throw Fail("记录不存在"))
                "删除成功"
            }
        }
    }

    // ---------------------------------------------------------------- points

    private fun points(r: Req): Any? {
        val u = me(r)
        val mine = db.t("point").filter { it.own(u) }
        val earned = mine.filter { it["type"] == 1 }.sumOf { it["point"] as Int }
        val spent = mine.filter { it["type"] != 1 }.sumOf { it["point"] as Int }
        return when (r.path) {
            "memberIntegral/getByUid" -> linkedMapOf("uid" to u["id"].toString(), "pointValue" to (earned - spent).toString(),
                "experienceValue" to earned.toString(), "levelId" to "1", "identityId" to "", "consumePoint" to spent.toString(),
                "totalPoint" to earned.toString(), "point" to (earned - spent).toString(), "status" to 1, "mobile" to u["mobile"],
                "createTime" to fmt(u["_at"]), "updateTime" to fmt(mine.lastOrNull()?.get("_at")), "createTimeStr" to fmt(u["_at"]),
                "updateTimeStr" to fmt(mine.lastOrNull()?.get("_at")))
            "memberIntegral/integralRecord" -> {
                val from = parseTime(r["startTime"]) ?: 0L
                val to = parseTime(r["endTime"], true) ?: Long.MAX_VALUE
                mine.filter { (r["type"].isEmpty() || r["type"] == "0" || it["taskId"].toString() == r["type"]) && (it["_at"] as Long) in from..to }
                    .reversed().page(r).map {
                        linkedMapOf("id" to it["id"], "uid" to it["uid"], "taskId" to it["taskId"], "type" to it["type"], "point" to it["point"].toString(),
                            "sources" to it["name"], "remarks" to it["remarks"], "createTime" to fmt(it["_at"]), "bizType" to "share", "bizName" to it["name"],
                            "bizValue" to "", "currentPoint" to it["balance"].toString(), "createTimeStr" to fmt(it["_at"]), "href" to "")
                    }
            }
            else -> { // memberIntegral/integral: the reward of the task named taskName
                val task = pairs("tasks").firstOrNull { it[1] == r["taskName"] && r["taskName"].isNotEmpty() } ?: throw Fail("任务不存在")
                val point = whole(task[3])
                db.add("point", linkedMapOf("uid" to u["id"], "taskId" to whole(task[0]), "type" to 1, "point" to point, "name" to task[2],
                    "remarks" to "${task[2]}奖励", "balance" to earned - spent + point))
                db.add("message", linkedMapOf("uid" to u["id"].toString(), "messageType" to 3, "title" to "积分到账",
                    "content" to "${task[2]}获得${point}积分"))
                true
            }
        }
    }
}
