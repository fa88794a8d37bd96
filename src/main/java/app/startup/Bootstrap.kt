/*
 * Exposes a companion value set once from begin(), which returns 0.
 */
package app.startup

interface Bootstrap {
    companion object {
        val initialValue: Int = begin()

        fun begin(): Int = 0
    }
}
