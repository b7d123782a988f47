/*
 * Loads a feature detail from the JSON asset named by a Features entry. The asset is parsed with
 * Gson into a raw model, and unwrap then converts it using the context. Any exception while
 * opening, parsing or unwrapping is caught and yields null, so callers must handle a missing
 * feature. The reader, once created, is closed in the finally block.
 */
package com.calsator.android.premium

import android.content.Context

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.calsator.android.data.ws.model.CalsaTorFeatureDetail
import com.calsator.android.data.ws.model.CalsaTorFeatureDetailRaw

import java.io.InputStreamReader

object FeatureDetailManager {

    // region Private methods

    private fun buildFeatureFromJson(json: String, context: Context): CalsaTorFeatureDetail? {
        var feature: CalsaTorFeatureDetail? = null
        var reader: JsonReader? = null

        try {
            val input = context.assets.open(json)
            reader = JsonReader(InputStreamReader(input, Charsets.UTF_8))
            val raw: CalsaTorFeatureDetailRaw = Gson().fromJson(reader, CalsaTorFeatureDetailRaw::class.java)
            feature = raw.unwrap(context)
        } catch (e: Exception) {
            /* Do nothing */
        } finally {
           reader?.close()
        }

        return feature
    }

    // endregion

    // region Public methods
    fun getFeature(feature: Features, context: Context): CalsaTorFeatureDetail? {
        return buildFeatureFromJson(feature.json, context)
    }

    // endregion
}
