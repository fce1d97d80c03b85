/*
 * Mutable record of a monster's chosen name, body, face and colour indices, plus its share URL.
 */
package com.example.branchmonsterfactorychinaandroid

data class MonsterProfile(
    var selectedName: String = "小怪兽",
    var selectedBodyIndex: Int = 0,
    var selectedFaceIndex: Int = 0,
    var selectedColor: Int = 0,

    var shareUrl:String = ""
)
