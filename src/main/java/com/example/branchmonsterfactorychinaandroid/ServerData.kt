/*
 * Serializable pair of body and face strings, both required when decoding.
 */
package com.example.branchmonsterfactorychinaandroid

import kotlinx.serialization.Serializable

@Serializable
data class ServerData (val body: String, val face: String)
