// Part of the stand-in for firebase-firestore (not the vendor's code): turns the app's objects into
// stored field maps and back, and orders stored values.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

@Suppress("UNCHECKED_CAST")
internal fun encodeFields(data: Any): Map<String, Any?> =
    encode(data) as? Map<String, Any?>
        ?: throw IllegalArgumentException("Data must be a Map or a custom object, but it was: $data")

/**
 * Whole numbers are stored as Long and fractions as Double, like Firestore; enums by name; other
 * objects as maps of their instance fields, named as the properties are.
 */
internal fun encode(value: Any?): Any? = when (value) {
    // Dates stay Date here; Firestore reads them back as Timestamp.
    null, is String, is Boolean, is Long, is Double, is Date, is FieldValue -> value
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    is Enum<*> -> value.name
    is Map<*, *> -> value.entries.associate { (key, item) -> key.toString() to encode(item) }
    is Collection<*> -> value.map { encode(it) }
    is Array<*> -> value.map { encode(it) }
    else -> instanceFields(value.javaClass).associate { it.name to encode(it.get(value)) }
}

/**
 * Builds the class with its no-argument constructor and sets the fields the document holds;
 * fields the class lacks are ignored.
 */
internal fun <T> decode(data: Map<String, Any?>, type: Class<T>): T {
    val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for (field in instanceFields(type)) {
        if (!data.containsKey(field.name)) continue
        val value = convert(data[field.name], field.genericType)
        if (value != null || !field.type.isPrimitive) field.set(instance, value)
    }
    return instance
}

/** Nulls come first, as in Firestore's ascending order. */
@Suppress("UNCHECKED_CAST")
internal fun compareFieldValues(a: Any?, b: Any?): Int =
    if (a is Number && b is Number) a.toDouble().compareTo(b.toDouble())
    else compareValues(a as Comparable<Any>?, b as Comparable<Any>?)

/**
 * Unlike Firestore, which maps public getters and fields, this reads private fields too.
 */
private fun instanceFields(type: Class<*>): List<Field> =
    generateSequence(type) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }
        .toList()

@Suppress("UNCHECKED_CAST")
private fun convert(value: Any?, type: Type): Any? {
    if (value == null) return null
    val raw = rawClass(type)
    return when {
        raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
        raw == Int::class.javaPrimitiveType || raw == Int::class.javaObjectType -> (value as Number).toInt()
        raw == Long::class.javaPrimitiveType || raw == Long::class.javaObjectType -> (value as Number).toLong()
        raw == Double::class.javaPrimitiveType || raw == Double::class.javaObjectType -> (value as Number).toDouble()
        raw == Float::class.javaPrimitiveType || raw == Float::class.javaObjectType -> (value as Number).toFloat()
        value is List<*> && Collection::class.java.isAssignableFrom(raw) -> {
            val elementType = (type as? ParameterizedType)?.actualTypeArguments?.first() ?: Any::class.java
            value.map { convert(it, elementType) }
        }
        value is Map<*, *> && raw != Any::class.java && !Map::class.java.isAssignableFrom(raw) ->
            decode(value as Map<String, Any?>, raw)
        else -> value
    }
}

private fun rawClass(type: Type): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> rawClass(type.rawType)
    is WildcardType -> rawClass(type.upperBounds.first())
    else -> Any::class.java
}
