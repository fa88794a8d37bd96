/*
 * A shared zero-argument lambda that does nothing and returns Unit.
 */
package app.extensions

import kotlin.jvm.internal.Lambda

object UnitLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
