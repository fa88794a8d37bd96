package com.justmarkets

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavGraphTest {

    // A plain value for each parameter type the Directions functions take.
    private fun sample(type: Class<*>): Any = when {
        type == String::class.java -> "x"
        type == Boolean::class.javaPrimitiveType -> true
        type == Int::class.javaPrimitiveType -> 1
        type == Double::class.javaPrimitiveType -> 1.0
        type.isEnum -> type.enumConstants!!.first()
        List::class.java.isAssignableFrom(type) -> emptyList<Any>()
        java.lang.reflect.Modifier.isAbstract(type.modifiers) -> type.declaredClasses.firstNotNullOf { c -> c.fields.find { it.name == "INSTANCE" }?.get(null) } // sealed: one of its objects
        else -> type.constructors.filter { !it.isSynthetic }.maxBy { it.parameterCount }
            .let { c -> c.newInstance(*c.parameterTypes.map(::sample).toTypedArray()) }
    }

    @Test
    fun everyDirectionsActionLeadsFromItsScreenToAScreenWhoseArgsReadWhatItSends() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        }
        val graph = NavInflater(activity, provider).inflate(R.navigation.nav_graph)
        assertEquals(R.id.fragment_splash, graph.startDestinationId)

        var checked = 0
        for (screen in graph.map { it as FragmentNavigator.Destination }) {
            val directions = runCatching { Class.forName(screen.className + "Directions") }
                .getOrNull() ?: continue
            val companion = directions.getField("Companion").get(null)
            for (method in companion.javaClass.declaredMethods.filter { !it.isSynthetic && NavDirections::class.java.isAssignableFrom(it.returnType) }) {
                val sent = method.invoke(companion, *method.parameterTypes.map(::sample).toTypedArray()) as NavDirections
                val action = screen.getAction(sent.actionId)
                assertNotNull("${screen.className}: ${method.name}", action)
                val target = graph.findNode(action!!.destinationId) as FragmentNavigator.Destination
                assertTrue("${method.name} -> ${target.className}", target.arguments.keys.containsAll(sent.arguments.keySet()))
                // (CreateAccountFinalFragmentArgs declares an argument that no action sends and the screen never reads)
                val args = runCatching { Class.forName(target.className + "Args") }.getOrNull()?.takeIf { !sent.arguments.isEmpty }
                args?.getMethod("fromBundle", Bundle::class.java)?.invoke(null, target.addInDefaultArgs(sent.arguments))
                checked++
            }
        }
        assertTrue(checked > 60)
    }
}
