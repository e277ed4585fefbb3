/*
 * Memoizes the Java binary name of each Kotlin class in a shared concurrent map.
 */
@file:JvmName("ClassNameCache")

package app.classcache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getJavaName(): String = cache.getOrPut(this) {
    java.name
}
