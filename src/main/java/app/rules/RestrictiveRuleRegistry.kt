/*
 * Keeps restrictive parameter rules parsed from remote settings JSON and answers which restriction
 * type applies to an event and parameter pair. loadRules clears and rebuilds the shared rule list
 * and the processing-event set. findRuleType scans a copy of the list and returns null when
 * nothing matches. Both skip their work while CrashGuard shields this object.
 */
package app.rules

import app.crash.CrashGuard
import app.extensions.logWarningWithError
import app.platform.AppSettingsManager
import app.platform.JsonUtils
import app.sdk.SdkConfig
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveRuleRegistry {
    var initialized = false
    val TAG: String? = RestrictiveRuleRegistry::class.java.canonicalName
    /**
     * Shared by both methods: loadRules clears and refills it, and findRuleType iterates a copy.
     */
    val rules = ArrayList<Rule?>()
    /**
     * Names of events that have a process_event_name key, added even when they have no restrictive
     * params.
     */
    val processEventNames: CopyOnWriteArraySet<String?> = CopyOnWriteArraySet<String?>()

    // 根据事件名 + 参数名，查找对应的限制规则类型
    fun findRuleType(eventName: String?, paramName: String?): String? {
        if (CrashGuard.isShielded(this)) return null

        try {
            try {
                val rulesCopy = ArrayList(rules)
                for (rule in rulesCopy) {
                    // The first match wins: a rule "buy" with {"price": "mask"} gives "mask" for
                    // ("buy", "price").
                    if (rule != null && eventName == rule.name) {
                        for (pName in rule.params.keys) {
                            if (paramName == pName) {
                                return rule.params[pName]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logWarningWithError(TAG, "getMatchedRuleType failed", e)
            }

            return null
        } catch (t: Throwable) {
            CrashGuard.report(this, t)

            return null
        }
    }

    fun loadRules() {
        if (CrashGuard.isShielded(this)) return

        try {
            val config = SdkConfig.getAppId();

            // 从远程配置获取限制参数规则
            val remoteConfig = AppSettingsManager.querySettings(config, false) ?: return

            val rulesMw = remoteConfig.restrictiveRulesJson
            // Null or empty JSON returns before the clear, so earlier rules stay in place.
            if (rulesMw == null || rulesMw.isEmpty()) return

            val json = JSONObject(rulesMw)

            rules.clear()
            processEventNames.clear()
            for (eventName in json.keys()) {
                // A non-object value throws here, ending the load with only the rules added so
                // far.
                val event = json.getJSONObject(eventName) ?: continue

                val paramsJson = event.optJSONObject("restrictive_param")

                val params: MutableMap<String?, String?> = HashMap<String?, String?>()
                val rule = Rule(eventName, params)
                // Events lacking restrictive_param are never added to rules.
                if (paramsJson != null) {
                    // 转换为 Map<参数名, 限制类型>
                    val restrictiveParams: MutableMap<String?, String?> =
                        JsonUtils.toStringMap(paramsJson)
                    rule.params = restrictiveParams
                    rules.add(rule)
                }

                if (event.has("process_event_name")) {
                    processEventNames.add(rule.name)
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }

    class Rule(var name: String?, var params: MutableMap<String?, String?>)
}
