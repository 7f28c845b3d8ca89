/*
 * Converts objects to and from Base64 text through Java serialization, so the output of obj2Str is
 * what str2Obj expects back.
 */
package com.ralneno.driver.base.utils

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ConvertObjUtils {

    /**
     * 进行object 与 String 互相转换
     */
    @Throws(IOException::class)
    fun obj2Str(obj: Any?): String {
        // Null becomes an empty string, which str2Obj maps back to null; an object that is not
        // Serializable makes writeObject throw.
        if (obj == null) {
            return ""
        }
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(obj)
        val strObj = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
        oos.close()
        return strObj
    }

    @Throws(IOException::class)
    fun str2Obj(str: String?): Any? {
        if (str == null || str == "") {
            return null
        }
        // Base64.DEFAULT decoding skips the line breaks the DEFAULT encoding inserts; a
        // ClassNotFoundException below is printed and yields null, while other IOExceptions
        // propagate.
        val bytes = Base64.decode(str.toByteArray(), Base64.DEFAULT)
        val bais = ByteArrayInputStream(bytes)
        val ois = ObjectInputStream(bais)
        var obj: Any? = null
        try {
            obj = ois.readObject()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return obj
    }
}
