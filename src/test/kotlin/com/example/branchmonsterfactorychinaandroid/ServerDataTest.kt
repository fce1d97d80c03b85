/*
 * Checks that ServerData decodes from JSON with string body and face, and that a missing face
 * throws SerializationException, so face has no default.
 */
package com.example.branchmonsterfactorychinaandroid

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerDataTest {
    @Test
    fun decodesOnlyWithBodyAndFace() {
        assertEquals(ServerData("1", "2"), Json.decodeFromString<ServerData>("""{"body":"1","face":"2"}"""))
        try {
            Json.decodeFromString<ServerData>("""{"body":"1"}""")
            throw AssertionError("decoded without face")
        } catch (expected: SerializationException) {
        }
    }
}
