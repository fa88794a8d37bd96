/*
 * Exception whose message is always the fixed text "Config not found".
 */
package app.errors

class ConfigNotFoundException : Exception("Config not found")
