// Members of app/text/AppTextUtils.kt left out of the build: copies of SDK internals (a Data Matrix
// encoder step, Sentry hint, AndroidX navigation/card-view attribute arrays, a JSON reader, listener
// hooks) and two password checks whose types nothing else in the app has; no job calls any of them.
package app.text

import app.callback.ValueCallback2
import app.config.ConfigProvider
import app.encoder.ByteEncoder
import app.encoder.EncodingContext
import app.encoding.BooleanUtils
import app.json.JsonReader
import app.listener.ListenerBase
import app.password.PasswordCondition
import app.password.PasswordConditionUiModel
import app.provider.EmptyListHolder
import app.provider.ListProvider
import app.receiver.Receiver
import app.receiver.ReceiverWrapper
import io.sentry.hints.k_2
import zaltenia.PasswordPatterns
import com.justmarkets.R

open class AppTextUtils() : ByteEncoder, k_2, ListenerBase, ListProvider {

    override fun encodeChars(context: EncodingContext) {
        val msg = context.text
        var len = context.position
        val n = msg.length
        while (len < n) {
            if (msg[len].code !in 48..57) {
                break
            }
            len++
        }
        val numDigits = len - context.position
        if (numDigits >= 2) {
            // Two consecutive digits are packed into a single codeword.
            val c1 = context.text[context.position]
            val c2 = context.text[context.position + 1]
            if (c1.code in 48..57 && c2.code in 48..57) {
                val n1 = (c1.code - 48) * 10 + (c2.code - 48)
                context.write((n1 + 130).toChar())
                context.position += 2
                return
            } else {
                throw IllegalArgumentException("not digits: $c1$c2")
            }
        } else {
            val c = context.currentChar
            val newMode = BooleanUtils.lookAheadMode(context.text, context.position, 0)
            if (newMode != 0) {
                when (newMode) {
                    1 -> {
                        context.write(230.toChar())
                        context.mode = 1
                    }

                    2 -> {
                        context.write(239.toChar())
                        context.mode = 2
                    }

                    3 -> {
                        context.write(238.toChar())
                        context.mode = 3
                    }

                    4 -> {
                        context.write(240.toChar())
                        context.mode = 4
                    }

                    5 -> {
                        context.write(231.toChar())
                        context.mode = 5
                    }

                    else -> throw IllegalStateException("Illegal mode: $newMode")
                }
            } else if (BooleanUtils.isExtendedAscii(c.toChar())) {
                context.write(235.toChar())
                val subC = c - 128
                context.write((subC + 1).toChar())
                context.position += 1
            } else {
                context.write((c + 1).toChar())
                context.position += 1
            }
        }
    }

    override fun currentConfig(): Any {
        val items = EmptyListHolder.items
        return ConfigProvider.INSTANCE.get().value()
    }

    fun nowMillis(): Long = System.currentTimeMillis()

    fun process(width: Float, height: Float, callback: ValueCallback2) {
        throw NullPointerException()
    }

    fun onEnabledChanged(value: Boolean) {}

    fun onVisibilityChanged(visible: Boolean) {}

    companion object {
        @JvmField
        var current: AppTextUtils? = null

        @JvmField
        val INSTANCE = AppTextUtils()

        @JvmField
        val ACTIVITY_DESTINATION_ATTRS = intArrayOf(android.R.attr.name, com.justmarkets.R.attr.action, com.justmarkets.R.attr.data, com.justmarkets.R.attr.dataPattern, com.justmarkets.R.attr.targetPackage)

        @JvmField
        val NAV_HOST_ATTRS = intArrayOf(com.justmarkets.R.attr.navGraph)

        @JvmField
        val NAV_INCLUDE_ATTRS = intArrayOf(com.justmarkets.R.attr.graph)

        @JvmField
        val CARD_VIEW_ATTRS = intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight, com.justmarkets.R.attr.cardBackgroundColor, com.justmarkets.R.attr.cardCornerRadius, com.justmarkets.R.attr.cardElevation, com.justmarkets.R.attr.cardMaxElevation, com.justmarkets.R.attr.cardPreventCornerOverlap, com.justmarkets.R.attr.cardUseCompatPadding, com.justmarkets.R.attr.contentPadding, com.justmarkets.R.attr.contentPaddingBottom, com.justmarkets.R.attr.contentPaddingLeft, com.justmarkets.R.attr.contentPaddingRight, com.justmarkets.R.attr.contentPaddingTop)

        @JvmField
        val SHARED = AppTextUtils()

        @JvmStatic
        fun String.matchesInputPattern(): Boolean {
            return if (isEmpty()) false else PasswordPatterns.INPUT_PATTERN.matcher(this).matches()
        }

        @JvmStatic
        fun String.checkPasswordConditions(showErrors: Boolean): PasswordConditionUiModel {
            val lengthMet = length in 8 until 16
            val secondMet = if (isEmpty()) false else PasswordPatterns.SECOND_CONDITION.matcher(this).matches()
            val thirdMet = if (isEmpty()) false else PasswordPatterns.THIRD_CONDITION.matcher(this).matches()
            val fourthMet = isNotEmpty() && !contains(" ") &&
                PasswordPatterns.FOURTH_CONDITION.matcher(this).matches() &&
                PasswordPatterns.FOURTH_CONDITION_EXTRA.matcher(this).matches()
            // At least three distinct characters and no spaces.
            val distinctMet = isNotEmpty() && !contains(" ") && toSet().size >= 3
            val lengthIndicator = indicatorColor(lengthMet, showErrors)
            val lengthLabel = labelColor(lengthMet, showErrors)
            val secondIndicator = indicatorColor(secondMet, showErrors)
            val secondLabel = labelColor(secondMet, showErrors)
            val thirdIndicator = indicatorColor(thirdMet, showErrors)
            val thirdLabel = labelColor(thirdMet, showErrors)
            val fourthIndicator = indicatorColor(fourthMet, showErrors)
            val fourthLabel = labelColor(fourthMet, showErrors)
            val distinctIndicator = indicatorColor(distinctMet, showErrors)
            val distinctLabel = labelColor(distinctMet, showErrors)
            val showConditions = showErrors || length > 0
            return PasswordConditionUiModel(
                PasswordCondition(lengthMet, lengthIndicator, lengthLabel, 2),
                PasswordCondition(secondMet, secondIndicator, secondLabel, 2),
                PasswordCondition(thirdMet, thirdIndicator, thirdLabel, 2),
                PasswordCondition(fourthMet, fourthIndicator, fourthLabel, 2),
                PasswordCondition(distinctMet, distinctIndicator, distinctLabel, 2),
                showConditions
            )
        }

        @JvmStatic
        fun JsonReader.readAny(): Any? {
            return when (val token = peek()) {
                JsonReader.Token.BEGIN_ARRAY -> {
                    beginArray()
                    val list = ArrayList<Any?>()
                    while (hasNext()) {
                        list.add(readAny())
                    }
                    endArray()
                    list
                }

                JsonReader.Token.BEGIN_OBJECT -> {
                    beginObject()
                    val map = LinkedHashMap<String, Any?>()
                    while (hasNext()) {
                        map[nextName()] = readAny()
                    }
                    endObject()
                    map
                }

                JsonReader.Token.STRING -> nextString()

                // The narrowest numeric type that can be read wins.
                JsonReader.Token.NUMBER, JsonReader.Token.LONG -> try {
                    nextInt()
                } catch (e: Exception) {
                    try {
                        nextLong()
                    } catch (e1: Exception) {
                        try {
                            nextDouble()
                        } catch (e2: Exception) {
                            nextNumber()
                        }
                    }
                }

                JsonReader.Token.BOOLEAN -> nextBoolean()

                JsonReader.Token.NULL -> {
                    nextNull()
                    null
                }

                else -> error("unknown token $token")
            }
        }

        @JvmStatic
        fun Receiver.wrap(): ReceiverWrapper = ReceiverWrapper(this)
    }
}
