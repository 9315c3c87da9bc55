package jvm

// Base of the project's function objects; the arity is what kotlin-stdlib's Lambda reports.
abstract class LambdaBase(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)
