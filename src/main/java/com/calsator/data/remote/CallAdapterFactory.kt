/*
 * Plugs error handling into Retrofit: for a service method whose return type is a Call, the
 * factory builds an adapter that wraps each call in an ErrorHandlingCall and reports the Call's
 * type argument as the body type.
 */
package com.calsator.data.remote

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Retrofit adapter that converts the Call into a [ErrorHandlingCall]. [ErrorHandlingCall] handles error.
 */
class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation?>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other factories for non-Call return types.
        if (Factory.getRawType(returnType) != Call::class.java) {
            return null
        }

        // The cast requires a parameterized Call; for Call<User>, index 0 gives User.
        val resultType = Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        return ErrorHandlingCallAdapter<Type>(resultType)
    }

    private class ErrorHandlingCallAdapter<T>(private val responseType: Type) : CallAdapter<T, ErrorHandlingCall<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): ErrorHandlingCall<T> {
            return ErrorHandlingCall(call)
        }
    }
}
