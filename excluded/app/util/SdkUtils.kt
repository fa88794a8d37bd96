package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.r0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.p0_2
import ch.a2_2
import ch.i0_2
import com.justmarkets.R
import com.onesignal.d3_2
import com.onesignal.f3_2
import i5.h0_2
import i5.n0_2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.PrintWriter
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q7.a4_2
import q7.b5_2
import q7.c5_2
import q7.d5_2
import q7.j9_2
import t4.e0
import v7.f2_2
import zh.d2
import zh.l0_2

class SdkUtils : i0_2, ii.k_2, kb.p_2<Any>, z7.a_2<Bundle, Bundle>, f2_2<Any?> {

    @Throws(IOException::class)
    override fun d(task: z7.i_2<Bundle>): Bundle? {
        return if (task.m()) {
            task.i() as Bundle?
        } else {
            // Operation failed.
            if (Log.isLoggable("Rpc", Log.DEBUG)) Log.d("Rpc", "Error making request: ${task.h()}")
            throw IOException("SERVICE_NOT_AVAILABLE", task.h())
        }
    }

    override fun k(): Any {
        return kb.o_2<Any, Any>()
    }

    override fun a(): Any? {
        return j9_2.s.a().j()
    }

    override fun b(url: ii.r, list: List<*>) {
    }

    override fun i(url: ii.r) {
    }

    override fun <T> c(reader: Reader, clazz: Class<T>): T? {
        return null
    }

    override fun e(stream: BufferedInputStream): a2_2? {
        return null
    }

    override fun f(map: Map<String, Any?>): String {
        return ""
    }

    override fun g(envelope: a2_2, stream: OutputStream) {
    }

    override fun <T> h(reader: BufferedReader, clazz: Class<T>, deserializer: ch.e_2.a_2?): T? {
        return null
    }

    override fun <T> j(value: T, writer: BufferedWriter) {
    }

    companion object {

        @JvmField
        var pendingHandler: kb.c_2? = null

        @JvmField
        val instance: SdkUtils = SdkUtils()

        @JvmField
        val orientationAttrs: IntArray = intArrayOf(
            android.R.attr.orientation
        )

        @JvmField
        val closedState = ch.d_2("CLOSED", 1)

        @JvmField
        val secondInstance: SdkUtils = SdkUtils()

        @JvmField
        val fallbackInstance: SdkUtils = SdkUtils()

        @JvmField
        val artvRatioAttrs = intArrayOf(
            R.attr.ucrop_artv_ratio_title,
            R.attr.ucrop_artv_ratio_x,
            R.attr.ucrop_artv_ratio_y
        )

        @JvmField
        val cropViewAttrs = intArrayOf(
            R.attr.ucrop_aspect_ratio_x,
            R.attr.ucrop_aspect_ratio_y,
            R.attr.ucrop_circle_dimmed_layer,
            R.attr.ucrop_dimmed_color,
            R.attr.ucrop_frame_color,
            R.attr.ucrop_frame_stroke_size,
            R.attr.ucrop_grid_color,
            R.attr.ucrop_grid_column_count,
            R.attr.ucrop_grid_row_count,
            R.attr.ucrop_grid_stroke_size,
            R.attr.ucrop_show_frame,
            R.attr.ucrop_show_grid,
            R.attr.ucrop_show_oval_crop_frame
        )

        /** Returns the Java class of [kClass], boxed when it is a primitive. */
        @JvmStatic
        fun toBoxedJavaClass(kClass: KClass<*>): Class<*> {
            val javaClass: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
            if (!javaClass.isPrimitive) return javaClass
            return when (javaClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> javaClass
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> toJavaClass(kClass: KClass<T>): Class<T> {
            return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
        }

        @JvmStatic
        fun createViewModelFactory(
            owner: p0_2,
            viewModelClass: e_2,
            qualifier: mj.a_2?,
            parameters: (() -> Any?)?,
            scope: oj.h_2
        ): m0_2.b_2 {
            val viewModelParameter = bj.a_2(viewModelClass, qualifier, parameters, owner, null)
            return cj.a_2(scope, viewModelParameter)
        }

        @JvmStatic
        fun createViewModelLazy(
            fragment: Fragment,
            viewModelClass: e_2,
            storeProducer: () -> Any?,
            factoryProducer: () -> Any?
        ): k0_2<*> {
            val extrasProducer = r0_2(fragment)
            return k0_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        fun matchesAny(str: String, needles: List<String>): Boolean {
            if (needles.isEmpty()) return false
            for (needle in needles) {
                if (str.contains(needle)) return true
                try {
                    if (str.matches(needle.toRegex())) return true
                } catch (e: Exception) {
                    // Not a valid pattern.
                }
            }
            return false
        }

        @JvmStatic
        fun callObjectFunction(
            context: q7.k_2,
            functionName: q7.s_2,
            interpreter: k6.n_2,
            args: ArrayList<q7.o_2>
        ): q7.o_2 {
            if (context.a(functionName.r)) {
                val candidateFunct = context.m(functionName.r)
                if (candidateFunct !is q7.i_2) {
                    throw IllegalArgumentException(
                        String.format(
                            "%s is not a function",
                            functionName.r
                        )
                    )
                }
                return candidateFunct.b(
                    interpreter,
                    args
                )
            } else if ("hasOwnProperty" == functionName.r) {
                a4_2.h(1, "hasOwnProperty", args)
                return if (context.a(interpreter.b(args[0]).g())) {
                    q7.o_2.m
                } else q7.o_2.n
            }
            throw IllegalArgumentException(
                String.format(
                    "Object has no function %s",
                    functionName.r
                )
            )
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            a6.f_2.J("The application context is required.", context)
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            return context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun newHashSet(vararg elements: Any?): HashSet<Any?> {
            val set = HashSet<Any?>(mapCapacity(elements.size))
            elements.toCollection(set)
            return set
        }

        @JvmStatic
        fun getInAppPreviewId(message: JSONObject): String? {
            var inAppPreview: String? = null
            val msg: JSONObject

            try {
                msg = JSONObject(message.optString("custom"))
            } catch (ex: JSONException) {
                return null
            }

            if (msg.has("a")) {
                val a = msg.optJSONObject("a")
                if (a != null && a.has("os_in_app_message_preview_id")) {
                    inAppPreview = a.optString("os_in_app_message_preview_id")
                }
                return inAppPreview
            }

            return null
        }


        /**
         * Test whether [color] is light.
         *
         * @return True if the relative luminance of [color] is above 0.5
         */
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            if (color != Color.TRANSPARENT) {
                val threadLocal = j0.a_2.a
                var colorXyz = threadLocal.get() as DoubleArray?
                if (colorXyz == null) {
                    colorXyz = DoubleArray(3)
                    threadLocal.set(colorXyz)
                }

                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)

                require(colorXyz.size == 3) { "outXyz must have a length of 3." }

                var r = red / 255.0
                r = if (r < 0.04045) (r / 12.92) else Math.pow((r + 0.055) / 1.055, 2.4)
                var g = green / 255.0
                g = if (g < 0.04045) (g / 12.92) else Math.pow((g + 0.055) / 1.055, 2.4)
                var b = blue / 255.0
                b = if (b < 0.04045) (b / 12.92) else Math.pow((b + 0.055) / 1.055, 2.4)

                colorXyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
                colorXyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
                colorXyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0

                if (colorXyz[1] / 100.0 > 0.5) return true
            }
            return false
        }

        @JvmStatic
        fun isFacebookFrame(frame: StackTraceElement): Boolean =
                frame.className.startsWith("com.facebook") || frame.className.startsWith("com.meta")

        /**
         * True when the thread's stack holds an SDK frame other than a codeless or
         * suggested-events click handler.
         */
        @JvmStatic
        fun isFacebookSdkThread(thread: Thread): Boolean {
            val stackTrace = thread.stackTrace
            if (stackTrace != null) {
                for (frame in stackTrace) {
                    if (isFacebookFrame(frame)) {
                        if (!frame.className.startsWith("com.facebook.appevents.codeless") &&
                                !frame.className.startsWith("com.facebook.appevents.suggestedevents")) {
                            return true
                        }
                        if (frame.methodName.startsWith("onClick") ||
                                frame.methodName.startsWith("onItemClick") ||
                                frame.methodName.startsWith("onTouch")) {
                            continue
                        }
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Composites [overlay], with its alpha scaled by [alphaFactor], over [background].
         */
        @JvmStatic
        fun scaleColorAlpha(background: Int, alphaFactor: Float, overlay: Int): Int {
            val alpha = Math.round(Color.alpha(overlay) * alphaFactor)
            return j0.a_2.b(j0.a_2.d(overlay, alpha), background)
        }

        /**
         * Returns [color] with its alpha multiplied by [opacity] / 255.
         */
        @JvmStatic
        fun scaleAlpha(color: Int, opacity: Int): Int {
            val alpha = (Color.alpha(color) * opacity) / 255
            return j0.a_2.d(color, alpha)
        }

        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun singletonMapOf(pair: Pair<*, *>): Map<*, *> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun toSingletonMap(map: Map<*, *>): Map<*, *> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun setOfElements(vararg elements: Any?): Set<Any?> {
            return if (elements.size > 0) elements.toSet() else emptySet()
        }

        @JvmStatic
        fun stackTraceToString(exception: Exception): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            exception.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        /**
         * Walks the segment list from [startSegment] to the segment with [id], appending new
         * segments made by [createSegment]; returns [closedState] once the list is closed.
         */
        @JvmStatic
        fun findSegment(startSegment: ei.t_2<*>, id: Long, createSegment: (Long, ei.t_2<*>) -> Any?): Any {
            var current: ei.t_2<*> = startSegment
            while (current.t < id || current.c()) {
                @Suppress("UNCHECKED_CAST")
                val nextUpdater = ei.c_2.r as AtomicReferenceFieldUpdater<Any, Any?>
                val next = nextUpdater.get(current)
                val closed = closedState
                if (next === closed) {
                    return closed
                }
                var nextSegment = next as ei.t_2<*>?
                if (nextSegment == null) {
                    nextSegment = createSegment(current.t + 1L, current) as ei.t_2<*>
                    var installed = false
                    while (true) {
                        if (nextUpdater.compareAndSet(current, null, nextSegment)) {
                            installed = true
                            break
                        }
                        if (nextUpdater.get(current) != null) {
                            break
                        }
                    }
                    if (!installed) {
                        continue
                    }
                    if (current.c()) {
                        current.d()
                    }
                }
                current = nextSegment
            }
            return current
        }

        @JvmStatic
        fun rectToCorners(rectF: RectF): FloatArray =
                floatArrayOf(
                        rectF.left, // top left
                        rectF.top,
                        rectF.right, // top right
                        rectF.top,
                        rectF.right, // bottom right
                        rectF.bottom,
                        rectF.left, // bottom left
                        rectF.bottom)

        /**
         * Computes the bounds of the given x/y pairs, rounding each coordinate to one decimal.
         */
        @JvmStatic
        fun boundsOfPoints(points: FloatArray): RectF {
            val bounds =
                    RectF(
                            Float.POSITIVE_INFINITY,
                            Float.POSITIVE_INFINITY,
                            Float.NEGATIVE_INFINITY,
                            Float.NEGATIVE_INFINITY)
            for (i in 1 until points.size step 2) {
                val x = points[i - 1]
                val x2 = Math.round(x * 10.0f) / 10.0f
                val y = points[i]
                val y2 = Math.round(y * 10.0f) / 10.0f
                bounds.left = if (x2 < bounds.left) x2 else bounds.left
                bounds.top = if (y2 < bounds.top) y2 else bounds.top
                bounds.right = if (x2 > bounds.right) x2 else bounds.right
                bounds.bottom = if (y2 > bounds.bottom) y2 else bounds.bottom
            }
            bounds.sort()

            return bounds
        }

        @JvmStatic
        fun encodeReservedChars(input: String): String {
            val out = StringBuilder()
            for (item in input) {
                if ("!#\$&'\"()*+,/:;=?@[]{}".contains(item)) {
                    out.append("%" + Integer.toString(item.code, 0x10).uppercase(Locale.ROOT))
                } else {
                    out.append(item)
                }
            }
            return out.toString()
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Resumes [delegate] with the outcome of [task]; when [undispatched] is set, the
         * continuation's thread context is installed for the duration of the call.
         */
        @JvmStatic
        fun resumeCoroutine(task: l0_2<*>, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = task.j()
            val exception = task.g(state)
            val result: Result<Any?> = if (exception != null) Result.failure(exception) else Result.success(task.h(state))
            if (undispatched) {
                @Suppress("UNCHECKED_CAST")
                val continuation = delegate as ei.g<Any?>
                val inner = continuation.v
                val countOrElement = continuation.x
                val context = inner.context
                val oldValue = ei.w_2.c(context, countOrElement)
                val undispatchedCompletion: d2<*>? = if (oldValue !== ei.w_2.a_5) {
                    zh.v_2.c(inner, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.v.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.d0()) {
                        ei.w_2.a(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: ei.s_2<*>,
            receiver: ei.s_2<*>,
            block: (Any?, Any?) -> Any?
        ): Any? {
            val result: Any? = try {
                block(receiver, coroutine)
            } catch (e: Throwable) {
                zh.r(e, false)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.H(result)
            if (state === j_2.K) {
                return COROUTINE_SUSPENDED
            }
            if (state is zh.r) {
                throw state.a
            }
            return j_2.Q(state)
        }

        @JvmStatic
        fun withContextUndispatched(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: (Any?, Any?) -> Any?,
            continuation: Continuation<Any?>
        ): Any? {
            val oldValue = ei.w_2.c(context, countOrElement)
            val result: Any?
            try {
                val frame = di.s_2(continuation, context)
                result = block(value, frame)
            } finally {
                ei.w_2.a(context, oldValue)
            }
            if (result === COROUTINE_SUSPENDED) {
                probeCoroutineSuspended(continuation)
            }
            return result
        }

        // Intentionally empty.
        @JvmStatic
        fun probeCoroutineSuspended(frame: Continuation<*>) {
        }

        @JvmStatic
        fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var value: String? = null
            try {
                value = System.getProperty(propertyName)
            } catch (e: SecurityException) {
            }
            if (value == null) {
                return defaultValue
            }
            val parsed = value.toLongOrNull()
                ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
            if (!(minValue <= parsed && parsed <= maxValue)) {
                throw IllegalStateException(
                    "System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'"
                )
            }
            return parsed
        }

        /** Bit 4 of [defaultsMask] selects 1 as the minimum, bit 8 selects Int.MAX_VALUE as the maximum. */
        @JvmStatic
        fun systemPropInt(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int, defaultsMask: Int): Int {
            return systemProp(
                propertyName,
                defaultValue.toLong(),
                (if ((defaultsMask and 4) != 0) 1 else minValue).toLong(),
                (if ((defaultsMask and 8) != 0) Int.MAX_VALUE else maxValue).toLong()
            ).toInt()
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            val text = when {
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                ns < 999_500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            return android.support.v4.media.d_2.n(arrayOf<Any?>(text), 1, "%6s", "format(format, *args)")
        }

        @JvmStatic
        fun logTask(task: li.a_2, queue: li.c_2, message: String) {
            val logger = li.d_2.i
            val formatted = String.format("%-22s", message)
            logger.fine(queue.b + " " + formatted + ": " + task.a)
        }

        @JvmStatic
        fun addSuppressedException(exception: Throwable, other: Throwable) {
            if (exception !== other) {
                kh.b_2.a.a(exception, other)
            }
        }

        @JvmStatic
        fun cancelConsumed(channel: bi.r<*>, cause: Throwable?) {
            var exception: CancellationException? = null
            if (cause != null) {
                exception = cause as? CancellationException
                if (exception == null) {
                    exception = CancellationException("Channel was consumed, consumer had failed")
                    exception.initCause(cause)
                }
            }
            channel.j(exception)
        }

        /** Maps an ordinal to its stored enum value (ordinal + 1), defaulting to 1. */
        @JvmStatic
        fun enumFromOrdinal(ordinal: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (index in 0 until 3) {
                val value = values[index]
                val valueOrdinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (valueOrdinal == ordinal) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun memoize(supplier: b5_2): b5_2 {
            if (supplier !is d5_2 && supplier !is c5_2) {
                return if (supplier is Serializable) c5_2(supplier) else d5_2(supplier)
            }
            return supplier
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            if (first !== second) {
                if (first == null) {
                    return false
                }
                if (first != second) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun readCachedFile(filename: String?): JSONObject? {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && filename != null) {
                val file = File(cacheDir, filename)
                try {
                    val jsonString = h0_2.J(io.sentry.instrumentation.file.d_2.a_2.a(FileInputStream(file), file))
                    return JSONObject(jsonString)
                } catch (ex: Exception) {
                    // Drop the unreadable entry from the cache.
                    deleteCachedFile(filename)
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun writeCachedFile(filename: String?, fileContents: String?) {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && filename != null && fileContents != null) {
                val file = File(cacheDir, filename)
                try {
                    val fis = io.sentry.instrumentation.file.g.a_2.a(FileOutputStream(file), file)
                    val byteArray = fileContents.toByteArray(xh.a_2.b)
                    fis.write(byteArray)
                    fis.close()
                } catch (ex: Exception) {
                    // Write failures are ignored.
                }
            }
        }

        @JvmStatic
        fun deleteCachedFile(filename: String?) {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && filename != null) {
                val file = File(cacheDir, filename)
                file.delete()
            }
        }

        // The "instrument" directory inside the application cache directory
        @JvmStatic
        fun getInstrumentCacheDir(): File? {
            val cacheDir = File(t4.v_2.a().cacheDir, "instrument")
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return null
                }
            }
            return cacheDir
        }

        @JvmStatic
        fun postInstruments(instruments: String, instrumentsAsJSONArray: JSONArray, callback: t4.y_2.b_2) {
            if (instrumentsAsJSONArray.length() == 0) {
                return
            }

            val instrumentDeviceMetadata = JSONObject()

            try {
                instrumentDeviceMetadata.put(instruments, instrumentsAsJSONArray.toString())

                val extraInfo = h0_2.o()
                if (extraInfo != null) {
                    val iterator = extraInfo.keys()
                    while (iterator.hasNext()) {
                        val currentKey = iterator.next()
                        instrumentDeviceMetadata.put(currentKey, extraInfo[currentKey])
                    }
                }
            } catch (e: JSONException) {
                return
            }

            val url = String.format("%s/instruments", t4.v_2.b())

            val builder = t4.y_2.c_2.h(null, url, instrumentDeviceMetadata, callback)
            builder.d()
        }


        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(
            accessToken: t4.a_2,
            imageUri: Uri,
            callback: n0_2
        ): t4.y_2 {
            val parameters = Bundle(1)
            val imagePath = imageUri.path
            when {
                xh.m_2.P("file", imageUri.scheme) && imagePath != null -> {
                    val file = File(imagePath)
                    val descriptor =
                        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    parameters.putParcelable("file", t4.y_2.g(descriptor))
                }
                xh.m_2.P("content", imageUri.scheme) -> {
                    parameters.putParcelable("file", t4.y_2.g(imageUri))
                }
                else -> {
                    throw t4.p_2("The image Uri must be either a file:// or content:// Uri")
                }
            }

            // Create the request for the staging resource
            return t4.y_2(
                accessToken,
                "me/staging_resources",
                parameters,
                e0.POST,
                callback,
                0x20
            )
        }

        @JvmStatic
        fun handleInAppPreview(activity: Activity, message: JSONObject): Boolean {
            getInAppPreviewId(message)?.let { receivedInAppPreview ->
                // make an array that contains the one message
                val messageWrapper = JSONArray()
                messageWrapper.put(message)

                f3_2.H(activity, messageWrapper)

                f3_2.p().j(receivedInAppPreview)

                return true
            } ?: return false
        }

        @JvmStatic
        fun readGraphQlErrors(reader: i4.d_2): List<e4.m_2> {
            if (reader.s0() == 10) { // null token
                reader.n0()
                return emptyList()
            }

            reader.k()
            val errors = ArrayList<e4.m_2>()
            while (reader.hasNext()) {
                reader.h()

                var message = ""
                var extensions: Map<String, Any?>? = null
                var locations: MutableList<e4.m_2.a_2>? = null
                var path: MutableList<Any>? = null
                var errorExtensions: MutableMap<String, Any?>? = null

                while (reader.hasNext()) {
                    when (val name = reader.h0()) {
                        "message" -> message = reader.q() ?: ""
                        "locations" -> {
                            if (reader.s0() == 10) {
                                reader.n0()
                                locations = null
                            } else {
                                val locationList = ArrayList<e4.m_2.a_2>()
                                locations = locationList
                                reader.k()
                                while (reader.hasNext()) {
                                    reader.h()
                                    var line = -1
                                    var column = -1
                                    while (reader.hasNext()) {
                                        val locationsName = reader.h0()
                                        if (locationsName == "line") {
                                            line = reader.nextInt()
                                        } else if (locationsName == "column") {
                                            column = reader.nextInt()
                                        } else {
                                            reader.z()
                                        }
                                    }
                                    reader.f()
                                    locationList.add(e4.m_2.a_2(line, column))
                                }
                                reader.i()
                            }
                        }

                        "path" -> {
                            if (reader.s0() == 10) {
                                reader.n0()
                                path = null
                            } else {
                                val pathList = ArrayList<Any>()
                                path = pathList
                                reader.k()
                                while (reader.hasNext()) {
                                    // Numeric segments are read as indices, everything else as names
                                    val kind = v.f_2.c(reader.s0())
                                    if (kind != 6 && kind != 7) {
                                        pathList.add(reader.q()!!)
                                    } else {
                                        pathList.add(reader.nextInt())
                                    }
                                }
                                reader.i()
                            }
                        }

                        "extensions" -> {
                            @Suppress("UNCHECKED_CAST")
                            extensions = va.b_2.q(reader) as? Map<String, Any?>
                        }

                        else -> {
                            if (errorExtensions == null) {
                                errorExtensions = LinkedHashMap<String, Any?>()
                            }
                            errorExtensions[name] = va.b_2.q(reader)
                        }
                    }
                }
                reader.f()

                errors.add(
                    e4.m_2(message, locations, path, extensions, errorExtensions)
                )
            }
            reader.i()

            return errors
        }

        @JvmStatic
        fun resolveThemeInt(
            context: Context, attrResId: Int, fallbackValue: Int): Int {
            return x8.b_2.a(context, attrResId)?.data ?: fallbackValue
        }

        @JvmStatic
        fun resolveViewStyleAttr(v: View, attrRes: Int): Int {
            return x8.b_2.b(attrRes, v.context, v.javaClass.canonicalName)
        }

        @JvmStatic
        fun Parcel.finishVariableHeader(position: Int) {
            val after = dataPosition()
            setDataPosition(position - Integer.BYTES)
            writeInt(after - position) // this is the diff
            setDataPosition(after)
        }

        @JvmStatic
        fun Parcel.StartVarHeader(topLevelFieldIndex: Int): Int {
            val size_loc = topLevelFieldIndex or -0x10000
            writeInt(size_loc)
            writeInt(0) // placeholder for the size
            return dataPosition()
        }

        @JvmStatic
        fun Parcel.writeParcelableWithLength(value: Parcelable, flags: Int) {
            val beforeLength = dataPosition()
            writeInt(1)
            val beforeValue = dataPosition()
            value.writeToParcel(this, flags)
            val afterValue = dataPosition()
            // Go back and write the size of the value
            setDataPosition(beforeLength)
            writeInt(afterValue - beforeValue)
            setDataPosition(afterValue)
        }

        @JvmStatic
        fun Parcel.writeBinder(topLevelFieldInt: Int, binder: IBinder?) {
            if (binder == null) return
            val position_hdr_val = StartVarHeader(topLevelFieldInt)
            writeStrongBinder(binder)
            finishVariableHeader(position_hdr_val)
        }

        @JvmStatic
        fun Parcel.writeInt(topLevelFieldIndex: Int, parcelInt: Int) {
            val flagInt = topLevelFieldIndex or 0x040000
            writeInt(flagInt)
            writeInt(parcelInt)
        }

        @JvmStatic
        fun Parcel.writeBoolean(topLevelFieldIndex: Int, parcelValue: Boolean) {

            val flagInt = topLevelFieldIndex or 0x040000
            if (parcelValue) {
                writeInt(flagInt)
                writeInt(1)
            } else {
                writeInt(flagInt)
                writeInt(0)
            }
        }

        @JvmStatic
        fun Parcel.writeLong(topLevelFieldIndex: Int, parcelLong: Long) {
            val flagInt = topLevelFieldIndex or 0x080000
            writeInt(flagInt)
            writeLong(parcelLong)
        }

        @JvmStatic
        fun Parcel.writeBundle(topLevelFieldIndex: Int, bundle: Bundle?) {
            if (bundle == null) return
            val position_hdr_val = StartVarHeader(topLevelFieldIndex)
            writeBundle(bundle)
            finishVariableHeader(position_hdr_val)

        }

        @JvmStatic
        fun Parcel.writeString(topLevelFieldIndex: Int, string: String?) {
            if (string == null) return
            val position_hdr_val = StartVarHeader(topLevelFieldIndex)
            writeString(string)
            finishVariableHeader(position_hdr_val)
        }

        @JvmStatic
        fun Parcel.writeParcelable(topLevelFieldIndex: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) return
            val position_hdr_val = StartVarHeader(topLevelFieldIndex)
            parcelable.writeToParcel(this, flags)
            finishVariableHeader(position_hdr_val)
        }

        @JvmStatic
        fun Parcel.writeParcelableList(topLevelFieldIndex: Int, parcelables: List<Parcelable?>?) {
            if (parcelables == null) return
            val position_hdr_val = StartVarHeader(topLevelFieldIndex)
            val length = parcelables.size
            writeInt(length)
            for (item in parcelables) {
                if (item == null) {
                    writeInt(0)
                    continue
                }
                writeParcelableWithLength(item, 0)
            }
            finishVariableHeader(position_hdr_val)
        }

        @JvmStatic
        fun Parcel.writeParcelableArray(topLevelFieldIndex: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
            if (parcelables == null) return
            val position_hdr_val = StartVarHeader(topLevelFieldIndex)
            val length = parcelables.size
            writeInt(length)
            for (item in parcelables) {
                if (item == null) {
                    writeInt(0)
                    continue
                }
                writeParcelableWithLength(item, flags)
            }
            finishVariableHeader(position_hdr_val)
        }
    }
}
